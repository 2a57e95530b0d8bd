// Stand-in for the app builder's runtime: file helpers.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class wj {
    final Activity a;

    public wj(Activity a) {
        this.a = a;
    }

    /** Whole file as UTF-8 text; "" when it can't be read. */
    public String dqwb(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public void xrwb(String path, Object text) {
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(String.valueOf(text).getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }

    public boolean cz(String path) {
        return path != null && new File(path).exists();
    }

    public void sc(Object path) {
        new File(String.valueOf(path)).delete();
    }

    public void sc(String path, boolean all) {
        del(new File(path), all);
    }

    private static void del(File f, boolean all) {
        File[] fs = all ? f.listFiles() : null;
        if (fs != null) for (File c : fs) del(c, true);
        f.delete();
    }

    public void dk(Object path) {
        try {
            File f = new File(String.valueOf(path));
            String n = f.getName();
            String t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(n.substring(n.lastIndexOf('.') + 1).toLowerCase());
            if (n.endsWith(".apk")) t = "application/vnd.android.package-archive";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(f), t);
            a.startActivity(i);
        } catch (Exception e) {
        }
    }

    /** A leading "%" stands for the external storage root. */
    public String hqml(String p) {
        if (p == null || !p.startsWith("%")) return p;
        String r = p.substring(1);
        return Environment.getExternalStorageDirectory().getPath() + (r.startsWith("/") ? r : "/" + r);
    }

    public String[] lb(String dir) {
        return lb(dir, true);
    }

    /** Full paths of the entries, sorted, folders too only when asked; empty when dir is not a readable directory. */
    public String[] lb(String dir, boolean folders) {
        File[] fs = dir == null ? null : new File(dir).listFiles();
        if (fs == null) return new String[0];
        List<String> r = new ArrayList<>();
        for (File f : fs) if (folders || f.isFile()) r.add(f.getPath());
        Collections.sort(r);
        return r.toArray(new String[0]);
    }

    public long dx(String path) {
        return new File(path).length();
    }

    public void zy(String from, String to, boolean overwrite) {
        try {
            File t = new File(to);
            if (t.getParentFile() != null) t.getParentFile().mkdirs();
            if (overwrite) Files.move(new File(from).toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else Files.move(new File(from).toPath(), t.toPath());
        } catch (Exception e) {
        }
    }
}
