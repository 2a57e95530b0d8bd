// Stand-in for the app builder's runtime: HTTP requests and opening URLs.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class wl {
    final Activity a;

    public wl(Activity a) {
        this.a = a;
    }

    public String hq(String url, String enc) {
        return hq(url, null, enc);
    }

    /** POSTs the "k=v" pairs as a form (GET when params is null); "" on any failure. */
    public String hq(String url, String[] params, String enc) {
        HttpURLConnection c = null;
        try {
            if (enc == null) enc = "utf-8";
            StringBuilder u = new StringBuilder();
            for (int i = 0; i < url.length(); ) {
                int cp = url.codePointAt(i);
                String ch = new String(Character.toChars(cp));
                u.append(cp == ' ' ? "%20" : cp > 127 ? URLEncoder.encode(ch, "UTF-8") : ch);
                i += ch.length();
            }
            c = (HttpURLConnection) new URL(u.toString()).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (params != null) {
                StringBuilder b = new StringBuilder();
                for (String p : params) {
                    if (b.length() > 0) b.append('&');
                    int e = p.indexOf('=');
                    b.append(e < 0 ? p : p.substring(0, e + 1) + URLEncoder.encode(p.substring(e + 1), enc));
                }
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream o = c.getOutputStream();
                o.write(b.toString().getBytes(enc));
                o.close();
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            in.close();
            return new String(out.toByteArray(), enc);
        } catch (Exception e) {
            return "";
        } finally {
            if (c != null) c.disconnect();
        }
    }

    public void fw(String url) {
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }
}
