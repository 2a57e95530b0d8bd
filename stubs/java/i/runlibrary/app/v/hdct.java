// Stand-in for the app builder's runtime: ViewPager wrapper.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import i.app.iActivity;

public class hdct extends vw<ViewPager> {
    final Activity host;

    public hdct(View v, Activity host) {
        super(v);
        this.host = host;
    }

    /** Inflates each page, runs its class bound to the host, and shows them all; returns the pages. */
    public View[] jm(Class<?>[] cls, int[] layouts) {
        final View[] pages = new View[cls.length];
        for (int i = 0; i < cls.length; i++) {
            pages[i] = LayoutInflater.from(host).inflate(layouts[i], st, false);
            iActivity.newHelper(cls[i], host)._$_viewAutomaticSettingEvent(host, pages[i]);
        }
        st.setOffscreenPageLimit(Math.max(1, cls.length));
        st.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public Object instantiateItem(ViewGroup c, int p) {
                if (pages[p].getParent() == null) c.addView(pages[p]);
                return pages[p];
            }

            @Override
            public void destroyItem(ViewGroup c, int p, Object o) {
                c.removeView((View) o);
            }
        });
        return pages;
    }

    public int zsjm() {
        return st.getCurrentItem();
    }

    public void zsjm(int i) {
        st.setCurrentItem(i);
    }
}
