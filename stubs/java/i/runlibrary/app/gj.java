// Stand-in for the app builder's runtime: threads, toasts, starting and finishing activities, log.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;

public class gj {
    final Activity a;

    public gj(Activity a) {
        this.a = a;
    }

    public void xc(Thread t) {
        t.start();
    }

    public void jmxc(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void ts(Object o) {
        final String s = String.valueOf(o);
        Runnable r = new Runnable() {
            public void run() {
                Toast.makeText(a, s, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else jmxc(r);
    }

    public void tz(Class<?> c) {
        a.startActivity(new Intent(a, c));
    }

    public void tz(Class<?> c, String[] names, Object[] values) {
        Intent i = new Intent(a, c);
        for (int k = 0; k < names.length && k < values.length; k++)
            if (values[k] != null) i.putExtra(names[k], String.valueOf(values[k]));
        a.startActivity(i);
    }

    public void tz(String name, String[] names, Object[] values) {
        try {
            tz(Class.forName("com.miriren.apk." + name), names, values);
        } catch (ClassNotFoundException e) {
            sc(e);
        }
    }

    public void gb() {
        a.finish();
    }

    public void zt(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void sc(Object o) {
        Log.d("gj", o instanceof Object[] ? Arrays.toString((Object[]) o) : String.valueOf(o));
    }
}
