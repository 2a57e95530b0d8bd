// Stands in for the tab helper xg.db: puts titles into a MagicIndicator as TextView tabs bound to a
// ViewPager. xg7 marks the selected tab with coloured bold text, xg8 with a filled pill.
package xg;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class db {
    private static final int ACCENT = 0xffff0045;

    public static void xg7(MagicIndicator indicator, ViewPager pager, String[] titles, Activity host) {
        bind(indicator, pager, titles, host, false);
    }

    public static void xg8(MagicIndicator indicator, ViewPager pager, String[] titles, Activity host) {
        bind(indicator, pager, titles, host, true);
    }

    private static void bind(final MagicIndicator indicator, final ViewPager pager, String[] titles, Activity host, final boolean pill) {
        final float dp = host.getResources().getDisplayMetrics().density;
        final LinearLayout row = new LinearLayout(host);
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(host);
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * dp), (int) (4 * dp), (int) (12 * dp), (int) (4 * dp));
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins((int) (4 * dp), 0, (int) (4 * dp), 0);
            row.addView(tab, lp);
        }
        indicator.removeAllViews();
        indicator.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(indicator, row, position, pill, dp);
            }
        });
        mark(indicator, row, pager.getCurrentItem(), pill, dp);
    }

    private static void mark(MagicIndicator indicator, LinearLayout row, int selected, boolean pill, float dp) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            boolean on = i == selected;
            tab.setSelected(on);
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            if (pill) {
                GradientDrawable bg = null;
                if (on) {
                    bg = new GradientDrawable();
                    bg.setColor(ACCENT);
                    bg.setCornerRadius(14 * dp);
                }
                tab.setBackground(bg);
                tab.setTextColor(on ? 0xffffffff : 0xff333333);
            } else {
                tab.setTextColor(on ? ACCENT : 0xff666666);
            }
        }
        View tab = row.getChildAt(selected);
        if (tab != null) indicator.smoothScrollTo(tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2, 0);
    }
}
