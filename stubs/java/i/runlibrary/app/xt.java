// Stand-in for the app builder's runtime: status bar, time texts, clipboard and device id.
package i.runlibrary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class xt {
    final Activity a;

    public xt(Activity a) {
        this.a = a;
    }

    public pm pm() {
        return new pm(a);
    }

    /** 2: today as yyyy-MM-dd; otherwise (4) the current time in milliseconds. */
    public String sj(int n) {
        if (n == 2) return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        return String.valueOf(System.currentTimeMillis());
    }

    public String sj(String fmt) {
        return String.format(fmt, new Date());
    }

    public void jqbxr(String s) {
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", s));
    }

    public sb sbxx() {
        return new sb(a);
    }

    public static class sb {
        final Activity a;

        sb(Activity a) {
            this.a = a;
        }

        public String id() {
            String s = Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID);
            return s != null ? s : "0000000000000000";
        }
    }

    public static class pm {
        final Activity a;
        /** Status-bar height in px (0 when unknown). */
        public int ztl;

        pm(Activity a) {
            this.a = a;
            int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ztl = id == 0 ? 0 : a.getResources().getDimensionPixelSize(id);
        }

        /** Status-bar colour with the content laid out under it; flag 1 = dark icons. */
        public void ztl(String colour, int flag) {
            Window w = a.getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.parseColor(colour));
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | (flag == 1 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        }
    }
}
