// Stand-in for the app builder's runtime: common part of the view wrappers.
package i.runlibrary.app.v;

import android.view.View;

public class vw<T extends View> {
    /** The wrapped view, typed. */
    public final T st;
    public final View v;
    public final ev sj;

    @SuppressWarnings("unchecked")
    public vw(View v) {
        this.st = (T) v;
        this.v = v;
        this.sj = new ev(v);
    }

    /** "gone", "invisible", anything else visible. */
    public void kjd(String s) {
        v.setVisibility("gone".equals(s) ? View.GONE : "invisible".equals(s) ? View.INVISIBLE : View.VISIBLE);
    }

    public void kjd(int visibility) {
        v.setVisibility(visibility);
    }

    public static class ev {
        final View v;

        ev(View v) {
            this.v = v;
        }

        public void dj(View.OnClickListener l) {
            v.setOnClickListener(l);
        }
    }
}
