// Stand-in for the app builder's runtime: text helpers and the JSON wrapper zf.json.
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class zf {
    private static final Random R = new Random();

    /** Null-safe equality by text: a null equals only null. */
    public boolean dy(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return String.valueOf(a).equals(String.valueOf(b));
    }

    public boolean cz(Object s, String sub) {
        return String.valueOf(s).contains(sub);
    }

    /** Text between the first a and the next b after it (null a = start, null b = end); "" if not found. */
    public String qc(String s, String a, String b) {
        if (s == null) return "";
        int i = 0;
        if (a != null) {
            i = s.indexOf(a);
            if (i < 0) return "";
            i += a.length();
        }
        int j = b == null ? s.length() : s.indexOf(b, i);
        return j < 0 ? "" : s.substring(i, j);
    }

    public String[] fg(Object o, String sep) {
        return String.valueOf(o).split(Pattern.quote(sep));
    }

    public String th(String s, String a, String b) {
        return s == null ? null : s.replace(a, b);
    }

    public String zhdx(String s) {
        return s == null ? null : s.toUpperCase(Locale.ROOT);
    }

    public long sjs(int min, int max) {
        return min + (long) (R.nextDouble() * ((long) max - min + 1));
    }

    public json json(Object o) {
        return new json(o);
    }

    public int cd(Object o) {
        return String.valueOf(o).length();
    }

    public int dc(String s, String sub) {
        return s == null ? -1 : s.lastIndexOf(sub);
    }

    /** Parsed JSON object; field json is null when the input is not a JSON object. Never throws. */
    public static class json {
        public JSONObject json;

        public json(Object o) {
            if (o instanceof JSONObject) json = (JSONObject) o;
            else if (o != null) try {
                json = new JSONObject(String.valueOf(o));
            } catch (Exception e) {
            }
        }

        public Object hq(Object o, String key) {
            return o instanceof JSONObject ? ((JSONObject) o).opt(key) : null;
        }

        public JSONArray dxlb(Object o, String key) {
            return o instanceof JSONObject ? ((JSONObject) o).optJSONArray(key) : null;
        }

        public JSONObject dx(Object a, int i) {
            return a instanceof JSONArray ? ((JSONArray) a).optJSONObject(i) : null;
        }

        public int cd(Object a) {
            return a instanceof JSONArray ? ((JSONArray) a).length() : -1;
        }
    }
}
