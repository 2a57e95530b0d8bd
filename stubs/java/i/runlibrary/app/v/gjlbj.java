// Stand-in for the app builder's runtime: Toolbar wrapper.
package i.runlibrary.app.v;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toolbar;

public class gjlbj extends vw<Toolbar> {
    public gjlbj(View v) {
        super(v);
    }

    /** The title bar's settings; from here on the toolbar is the activity's action bar, which shows its options menu. */
    public gjl gjl() {
        Activity a = (Activity) st.getContext();
        st.setTitle(a.getTitle()); // a toolbar with a title keeps the titles set here, not the window's
        a.setActionBar(st);
        return new gjl(st);
    }

    public void btys(String colour) {
        st.setTitleTextColor(Color.parseColor(colour));
        if (st.getOverflowIcon() != null) st.getOverflowIcon().mutate().setTint(Color.parseColor(colour)); // the menu button too
    }

    public void bt(String title) {
        st.setTitle(title);
    }

    /** The navigation (back) button. */
    public static class gjl {
        final Toolbar t;
        boolean on = true;

        gjl(Toolbar t) {
            this.t = t;
        }

        public void zanxs(boolean show) {
            if (show) zanxjt(true);
            else t.setNavigationIcon(null);
        }

        public void zanxjt(boolean arrow) {
            if (!arrow) return;
            int id = t.getResources().getIdentifier("abc_ic_ab_back_material", "drawable", t.getContext().getPackageName());
            t.setNavigationIcon(id != 0 ? id : android.R.drawable.ic_menu_revert);
        }

        public void zanky(boolean enabled) {
            on = enabled;
        }

        public void zanjtsj(final View.OnClickListener l) {
            t.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (on) l.onClick(v);
                }
            });
        }
    }
}
