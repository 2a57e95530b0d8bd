/*
 * Covers colle and the download screen. Favourites are saved on the server for a new account, then
 * listed, paged and cleared. For downloads, real files are written into the folder named in
 * downurl.so, then listed with size and date and deleted singly or all at once. The folder is then
 * changed in down_lj, and a pull down on the still-open download screen lists the new folder.
 */
package com.miriren.apk;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourites (colle), and downloads: the download screen and its folder (down_lj). */
public class CollectionTest extends AppCase {
    @Test
    public void favouritesListAndLoadMore() throws Exception {
        // Five favourites load as four, then one more, then the end toast.
        colle c = favourites("101", "102", "104", "105", "110");
        View p = c.findViewById(R.id.v1);
        until(() -> count(p) == 4);
        // Each row's 大小浏览 text joins size and view count, followed by the age.
        assertTrue(texts(p).contains("8.2MB/1520浏览 / "));
        loadMore(p);
        until(() -> count(p) == 5);
        loadMore(p);
        until(() -> "到底了".equals(toast()));
        assertEquals(5, count(p));
    }

    @Test
    public void clearEmptiesFavourites() throws Exception {
        colle c = favourites("101", "102");
        View p = c.findViewById(R.id.v1);
        until(() -> count(p) == 2);
        // Clearing empties the list at once, and a pull down afterwards brings nothing back from
        // the server.
        c.findViewById(R.id.xxbj4).performClick();
        until(() -> "已清空收藏".equals(toast()));
        assertEquals(0, count(p));
        pull(p, true);
        settle();
        assertEquals(0, count(p));
    }

    @Test
    public void guestFavouritesEntryAsksToLogIn() throws Exception {
        startGuest().ym[3].findViewById(R.id.xxbj19).performClick();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("请登录后再进行操作", toast());
    }

    @Test
    public void downloadsListFilesWithSizeAndDate() throws Exception {
        // The 内部存储/ prefix in downurl.so is shown in wb2 as the real path under external storage.
        write("downurl.so", "内部存储/Download/mr/");
        File real = apks();
        download d = downloads();
        View p = d.findViewById(R.id.v1);
        until(() -> row(p, "真的") != null);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/mr") + "/", text(d.getWindow().getDecorView(), R.id.wb2));
        View big = row(p, "大"), app = row(p, "真的");
        // 3 MiB of zeros shows as 3.0M; it is not a package, so its date is empty, while the real
        // package shows its file's modified time.
        assertEquals("3.0M", text(big, R.id.wb3));
        assertEquals("", text(big, R.id.wb2)); // not a package: no date
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(real.lastModified())), text(app, R.id.wb2));
    }

    @Test
    public void deleteThenClearAllDeletesDownloads() throws Exception {
        write("downurl.so", "内部存储/Download/mr/");
        File real = apks();
        download d = downloads();
        View p = d.findViewById(R.id.v1);
        until(() -> count(p) == 2);
        // tx2 on a row deletes that file; xxbj4 then deletes the rest, leaving the folder empty.
        row(p, "大").findViewById(R.id.tx2).performClick();
        until(() -> count(p) == 1);
        assertFalse(new File(real.getParentFile(), "大.apk").exists());
        d.findViewById(R.id.xxbj4).performClick();
        until(() -> count(p) == 0);
        assertEquals(0, real.getParentFile().list().length);
    }

    @Test
    public void clearAllWithNoFolderYetListsNothing() throws Exception {
        download d = downloads();
        // The default folder was never created, so clearing all must neither fail nor list
        // anything.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/miriren").exists());
        d.findViewById(R.id.xxbj4).performClick();
        settle();
        assertEquals(0, count(d.findViewById(R.id.v1)));
    }

    @Test
    public void downloadFolderIsSetInDownLj() throws Exception {
        File real = apks();
        download d = downloads();
        d.findViewById(R.id.xxbj5).performClick();
        down_lj l = next();
        EditText path = l.findViewById(R.id.bjk1);
        path.setText("Download/mr");
        // A path without the 内部存储/ prefix is refused and downurl.so keeps main's default; one with
        // the prefix is saved with a trailing slash added.
        l.findViewById(R.id.xxbj9).performClick();
        assertEquals("请输入 “内部存储/” + 自定义路径", toast());
        assertEquals("内部存储/Download/miriren/", new String(Files.readAllBytes(new File(main.file, "downurl.so").toPath()), "UTF-8"));
        path.setText("内部存储/Download/mr");
        l.findViewById(R.id.xxbj9).performClick();
        assertEquals("设置成功", toast());
        assertEquals("内部存储/Download/mr/", new String(Files.readAllBytes(new File(main.file, "downurl.so").toPath()), "UTF-8"));
        View p = d.findViewById(R.id.v1);
        // The download screen still open behind down_lj re-reads the folder on a pull down and now
        // lists the two files.
        pull(p, true);
        until(() -> count(p) == 2 && row(p, "真的") != null);
    }

    /** Saves favourites for a new account (set-up through the server), logs in and opens colle from appe's tx1. */
    private static colle favourites(String... appids) throws Exception {
        String[] a = register();
        for (String id : appids) post("app_colle.php", "email=" + a[0] + "&token=" + a[1] + "&appid=" + id);
        // tx1 on the app tab opens colle.
        startLoggedIn(a).ym[1].findViewById(R.id.tx1).performClick();
        return next();
    }

    /** Opens the download screen from my's entry. */
    private static download downloads() throws Exception {
        startGuest().ym[3].findViewById(R.id.xxbj25).performClick();
        return next();
    }

    /** Puts a 3 MiB non-package 大.apk and a real package 真的.apk into Download/mr; returns the latter. */
    private static File apks() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/mr");
        // Wiping first keeps files from another test out of the list; wipe also removes dir
        // itself, hence mkdirs afterwards.
        wipe(dir);
        dir.mkdirs();
        Files.write(new File(dir, "大.apk").toPath(), new byte[3 * 1024 * 1024]);
        File real = new File(dir, "真的.apk");
        Files.copy(Paths.get("target/resources.ap_"), real.toPath());
        return real;
    }

    private static View row(View p, String name) {
        RecyclerView rv = list(p);
        // wb1 shows the file name without .apk, so rows are matched by names like 大.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (name.equals(text(rv.getChildAt(i), R.id.wb1))) return rv.getChildAt(i);
        return null;
    }
}
