// Stand-in for the app builder's runtime: base class of every screen, page and list row.
package i.app;

import android.app.Activity;
import android.view.View;

import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iActivity extends Activity {
    private static Activity next;
    private final Activity h = next != null ? next : this;
    public st st = new st(h);
    public sj sj = new sj(h);
    public gj gj = new gj(h);
    public wj wj = new wj(h);
    public wl wl = new wl(h);
    public xt xt = new xt(h);
    public zf zf = new zf();

    /** Creates a page or row instance whose helpers act on host (main thread only). */
    public static iActivity newHelper(Class<?> c, Activity host) {
        next = host;
        try {
            return (iActivity) c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            next = null;
        }
    }

    public void __layoutIsLoaded(Activity a, View v) {
    }

    public void _$_viewAutomaticSettingEvent(Activity a, View v) {
        __layoutIsLoaded(a, v);
    }

    public View findViewById(Activity a, View v, int id) {
        return v != null ? v.findViewById(id) : a.findViewById(id);
    }
}
