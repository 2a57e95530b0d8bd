// Stand-in for the app builder's runtime: intent extras, conversions, md5 and list-row values.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

public class sj {
    final Activity a;

    public sj(Activity a) {
        this.a = a;
    }

    /** The host's intent extra as text; null when missing. */
    public String hqtz(String name) {
        Intent i = a.getIntent();
        Object o = i == null || i.getExtras() == null ? null : i.getExtras().get(name);
        return o == null ? null : String.valueOf(o);
    }

    public zh zh(Object o) {
        return new zh(a, o);
    }

    public String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
                b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Values of the list row holding v (the row root carries them as its tag); empty when none. */
    public lb lb(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Object t = ((View) p).getTag();
            if (t instanceof lb) return (lb) t;
        }
        return new lb(Collections.<Integer, Object>emptyMap());
    }

    public static class lb {
        final Map<Integer, Object> m;

        public lb(Map<Integer, Object> m) {
            this.m = m;
        }

        public Object lbcfsj(int id) {
            return m.get(id);
        }
    }

    public static class zh {
        final Activity a;
        final Object o;

        zh(Activity a, Object o) {
            this.a = a;
            this.o = o;
        }

        public int pxzdp() {
            return Math.round((float) zdouble() / a.getResources().getDisplayMetrics().density);
        }

        public long zlong() {
            try {
                return Long.parseLong(String.valueOf(o).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double zdouble() {
            try {
                return Double.parseDouble(String.valueOf(o).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
