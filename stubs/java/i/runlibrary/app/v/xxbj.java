// Stand-in for the app builder's runtime: LinearLayout wrapper.
package i.runlibrary.app.v;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class xxbj extends vw<LinearLayout> {
    public xxbj(View v) {
        super(v);
    }

    /** Height such as "24dp" (or plain px). */
    public void g(String h) {
        String s = h.trim();
        float n = Float.parseFloat(s.replaceAll("[a-zA-Z]+$", ""));
        g(s.endsWith("dp") || s.endsWith("dip")
                ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n, v.getResources().getDisplayMetrics()))
                : Math.round(n));
    }

    public void g(int px) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        lp.height = px;
        v.setLayoutParams(lp);
    }

    public void bj(int res) {
        v.setBackgroundResource(res);
    }

    public View fkj() {
        return (View) v.getParent();
    }
}
