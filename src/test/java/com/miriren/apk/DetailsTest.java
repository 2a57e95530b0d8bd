/*
 * Tests for the app details activity, reached by tapping a row in the apps tab's full list.
 * details() finds a row by its text, taps it, and waits until the details either load or the
 * activity closes. The tests check the shown fields, related apps and links, turning the favourite
 * on and off, an apk download into shared storage, a VIP-only refusal dialog, and two cases where
 * the server is never asked: the download switch is on, or the login has gone stale. text, icon
 * and shown read a view's text, its drawable's resource id, and its visibility.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DetailsTest extends AppCase {

    private static View row(RecyclerView rv, String text) throws Exception {
        // This is a linear scan over adapter positions through the int overload of row. The first
        // row whose text contains the string wins, so a string that appears in two rows picks the
        // earlier one.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) if (texts(row(rv, p)).contains(text)) return row(rv, p);
        throw new AssertionError("no row " + text);
    }

    /** Taps the app's row in the all-apps list of the apps tab and waits for app_details to load or close. */
    private static app_details details(zhuye z, String name) throws Exception {
        RecyclerView apps = z.ym[1].findViewById(R.id.v7lb1);
        until(() -> apps.getAdapter().getItemCount() > 0);
        row(apps, name).findViewById(R.id.xxbj1).performClick();
        app_details d = next();
        // The wait accepts either outcome because a stale login finishes the activity instead of
        // loading it, as the last test shows. Waiting only on xxbj10 would time out in that case.
        until(() -> d.isFinishing() || d.findViewById(R.id.xxbj10).getVisibility() == View.GONE);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // getCreatedFromResId gives the resource id the drawable was built from, which the tests
        // compare against R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static Intent view() throws Exception {
        Intent i = nextIntent();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i;
    }

    @Test
    public void detailsShowTheAppRelatedAppsAndLinks() throws Exception {
        app_details d = details(startLoggedIn(register()), "文件管理器");
        assertEquals("106", d.getIntent().getStringExtra("appid"));
        // The five fields are joined with spaces so the whole header can be checked in one
        // comparison: name, size, the third field, category label and the summary.
        assertEquals("文件管理器 5.8MB 1102 #实用软件 管理手机文件",
                text(d, R.id.wb1) + " " + text(d, R.id.wb2) + " " + text(d, R.id.wb3) + " " + text(d, R.id.wb11) + " " + text(d, R.id.wb5));
        assertEquals(View.GONE, shown(d, R.id.tx4));
        assertEquals(R.mipmap.ic_shoucang, icon(d, R.id.tx5));
        RecyclerView related = d.findViewById(R.id.v7lb1);
        assertEquals("手电筒工具\n二维码扫描器\n", texts(related));
        // Tapping a related app opens its own details, carrying appid 104 instead of 106.
        row(related, "手电筒工具").findViewById(R.id.xxbj1).performClick();
        assertEquals("104", nextIntent().getStringExtra("appid"));
        d.findViewById(R.id.xxbj7).performClick();
        Intent img = nextIntent();
        assertEquals(Browserr.class.getName(), img.getComponent().getClassName());
        assertEquals(main.url + "img/app106.png", img.getStringExtra("lj"));
        d.findViewById(R.id.wb9).performClick();
        assertEquals(feedback.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void favouriteTurnsOnAndOff() throws Exception {
        zhuye z = startLoggedIn(register());
        // The favourite state must survive into a freshly opened details activity, so the server
        // has stored it, not just this activity.
        app_details d = details(z, "文件管理器");
        d.findViewById(R.id.xxbj11).performClick();
        until(() -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.ic_yishoucang, icon(d, R.id.tx5));
        app_details again = details(z, "文件管理器");
        assertEquals(R.mipmap.ic_yishoucang, icon(again, R.id.tx5));
        again.findViewById(R.id.xxbj11).performClick();
        until(() -> "取消收藏成功".equals(toast()));
        assertEquals(R.mipmap.ic_shoucang, icon(again, R.id.tx5));
    }

    @Test
    public void downloadSavesTheApkInTheDefaultFolderAndOpensIt() throws Exception {
        zhuye z = startLoggedIn(register());
        assertEquals("内部存储/Download/miriren/", ((TextView) z.ym[3].findViewById(R.id.wb13)).getText().toString());
        app_details d = details(z, "文件管理器");
        assertEquals(View.GONE, shown(d, R.id.kp4));
        // Tapping v1 writes the file under Download/miriren/ with the full 2048 bytes and leaves
        // no copy under temp/. It then fires a VIEW intent with the apk MIME type, and v1 reads
        // 100%.
        d.findViewById(R.id.v1).performClick();
        Intent open = view();
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/miriren/文件管理器.apk");
        assertEquals(Uri.fromFile(apk), open.getData());
        assertEquals("application/vnd.android.package-archive", open.getType());
        assertEquals(2048, apk.length());
        assertFalse(new File(apk.getParent(), "temp/文件管理器.apk").exists());
        assertEquals("100%", text(d, R.id.v1));
        app_details again = details(z, "文件管理器");
        // Once the file exists, new details for the app show kp4 and hide xxbj9 from the start.
        assertEquals(View.VISIBLE, shown(again, R.id.kp4));
        assertEquals(View.GONE, shown(again, R.id.xxbj9));
        // Opening another app's details in between must not change the file that the earlier
        // activity's kp4 opens.
        details(z, "葵花秘籍助手");
        again.findViewById(R.id.kp4).performClick(); // still this app's file after another app's details
        assertEquals(Uri.fromFile(apk), view().getData());
        z.ym[3].findViewById(R.id.xxbj25).performClick();
        RecyclerView listed = ((download) next()).findViewById(R.id.v7lb1);
        until(() -> listed.getAdapter().getItemCount() > 0);
        // The download list counts only apk rows, so the temp/ folder adds none.
        assertEquals(1, listed.getAdapter().getItemCount()); // the temp/ folder is no row
        assertEquals("文件管理器", text(row(listed, 0), R.id.wb1));
    }

    @Test
    public void vipOnlyAppRefusesANonVipDownloadWithADialog() throws Exception {
        String[] me = register();
        app_details d = details(startLoggedIn(me), "影视大全");
        d.findViewById(R.id.v1).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "获取下载链接失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该软件为会员专享，请开通会员后下载", shadowOf(a).getMessage().toString());
        // The positive button of the refusal dialog opens main.url with the account's email and
        // token and appid 110.
        a.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(main.url + "?email=" + me[0] + "&token=" + me[1] + "&appid=110", view().getDataString());
    }

    @Test
    public void categoryLabelAndVipMarkFollowTheApp() throws Exception {
        zhuye z = startLoggedIn(register());
        app_details free = details(z, "葵花秘籍助手");
        assertEquals("#葵花宝典", text(free, R.id.wb11));
        assertEquals(View.GONE, shown(free, R.id.tx4));
        app_details vip = details(z, "影视大全");
        assertEquals("#影视音乐", text(vip, R.id.wb11));
        assertEquals(View.VISIBLE, shown(vip, R.id.tx4));
    }

    @Test
    public void switchedOffDownloadOrStaleLoginSkipTheServer() throws Exception {
        String[] me = register();
        zhuye z = startLoggedIn(me);
        // With the switch on (toast 已开启), a download tap opens the page address with email, token
        // and appid directly instead of fetching a link.
        z.ym[3].findViewById(R.id.xxbj20).performClick();
        assertEquals("已开启", toast());
        details(z, "文件管理器").findViewById(R.id.v1).performClick();
        assertEquals(main.url + "?email=" + me[0] + "&token=" + me[1] + "&appid=106", view().getDataString());
        // Logging the same account in again from outside issues a new token, as LoginTest shows.
        // That leaves this session's token stale, so the next details activity finishes at once
        // with the re-login toast.
        String qq = me[0].replace("@qq.com", "");
        post("code.php", "email=" + qq);
        post("login.php", "email=" + me[0] + "&code=" + AppServer.codeFor(qq) + "&invite=&imei=y");
        app_details d = details(z, "文件管理器");
        assertTrue(d.isFinishing());
        assertEquals("登录已失效，请重新登录", toast());
    }
}
