/*
 * Checks the app tab's inner ViewPager pages and sousuo against the server data. It covers row
 * counts after loading, load-more up to the end, each row's age label, icon and tag, tapping a row
 * as a member or a guest, and search results. Pages are taken from the pager's adapter, and rows
 * are found by their shown 标题 text.
 */
package com.miriren.apk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seven app category lists on zhuye's appe page, and app search (sousuo). */
public class AppListTest extends AppCase {
    /** One app of each category 1..6 (stand-in data), as the appe pages 1..6 should list them. */
    private static final String[] ONE_OF = {"", "葵花秘籍助手", "手电筒工具", "远程桌面", "影视大全", "漫画星球", "天气预报"};

    @Test
    public void eachCategoryPageListsItsOwnApps() throws Exception {
        zhuye z = startGuest();
        View all = page(z, 0);
        until(() -> count(all) == 4);
        // Page 0 lists every category and shows four rows first; pages 1 to 6 show three each.
        for (int i = 1; i <= 6; i++) {
            View p = page(z, i);
            until(() -> count(p) == 3);
            // Index 0 of ONE_OF is empty and skipped; on page i only ONE_OF[i] may appear, and the
            // assertion message names the app that broke it.
            for (int j = 1; j <= 6; j++) assertEquals(ONE_OF[j], i == j, texts(p).contains(ONE_OF[j]));
        }
    }

    @Test
    public void allAppsLoadMoreToTheEndThenRefresh() throws Exception {
        View p = page(startGuest(), 0);
        until(() -> count(p) == 4);
        assertEquals("葵花秘籍助手", text(row(list(p), 0), R.id.标题)); // the pinned app on top
        // Each load adds four rows: 4, 8, 12, 16, then 18 because only 18 exist, so want is min(n,
        // 18) for n = 8 to 20.
        for (int n = 8; n <= 20; n += 4) {
            final int want = Math.min(n, 18);
            loadMore(p);
            until(() -> count(p) == want);
        }
        // A load past 18 brings nothing: it shows the end toast and the count stays.
        loadMore(p);
        until(() -> "到底了".equals(toast()));
        assertEquals(18, count(p));
        // Back at the top, a pull down reloads page 1, which replaces the 18 rows with the first
        // 4.
        list(p).scrollToPosition(0);
        settle();
        pull(p, true);
        until(() -> count(p) == 4);
    }

    @Test
    public void rowOpensAppDetails() throws Exception {
        // A logged-in tap on the row's xxbj1 opens app_details with the app's id as a string
        // extra.
        View p = page(startLoggedIn(register()), 1);
        // row gives null until the row is laid out, so the test waits for it.
        until(() -> row(p, "游戏修改器") != null);
        row(p, "游戏修改器").findViewById(R.id.xxbj1).performClick();
        Intent i = nextIntent();
        assertEquals(app_details.class.getName(), i.getComponent().getClassName());
        assertEquals("102", i.getStringExtra("appid"));
    }

    @Test
    public void guestRowTapAsksToLogIn() throws Exception {
        View p = page(startGuest(), 1);
        until(() -> row(p, "游戏修改器") != null);
        row(p, "游戏修改器").findViewById(R.id.xxbj1).performClick();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("请登录后再进行操作", toast());
    }

    @Test
    public void rowAgeLabelFollowsTheAppTime() throws Exception {
        zhuye z = startGuest();
        View p1 = page(z, 1), p2 = page(z, 2);
        until(() -> count(p1) == 3 && count(p2) == 3);
        // Expected ages: 3 days, 1 year, 2 hours, 2 months; 手电筒工具's age is in minutes and moves
        // with the clock, so only its form is checked.
        assertEquals("15.6MB / 3天前", text(row(p1, "游戏修改器"), R.id.大小浏览));
        assertEquals("6.1MB / 1年前", text(row(p1, "极速清理大师"), R.id.大小浏览));
        assertEquals("3.4MB / 2小时前", text(row(p2, "二维码扫描器"), R.id.大小浏览));
        assertEquals("5.8MB / 2个月前", text(row(p2, "文件管理器"), R.id.大小浏览));
        assertTrue(text(row(p2, "手电筒工具"), R.id.大小浏览).matches("1\\.2MB / \\d+分钟前"));
    }

    @Test
    public void rowShowsPinnedOrNewIconAndVipOrFreeTag() throws Exception {
        zhuye z = startGuest();
        View p1 = page(z, 1), p2 = page(z, 2);
        until(() -> count(p1) == 3 && count(p2) == 3);
        // Expected tx2 marks: zhiding for a pinned app, jt for a new one, hidden otherwise; pinned
        // wins over new.
        assertIcon(row(p1, "葵花秘籍助手"), R.mipmap.zhiding); // new and pinned: pinned wins
        assertIcon(row(p2, "文件管理器"), R.mipmap.zhiding);
        assertIcon(row(p2, "手电筒工具"), R.mipmap.jt);
        // 0 means tx2 must be hidden, and assertIcon then skips the drawable check.
        assertIcon(row(p2, "二维码扫描器"), 0);
        assertTag(row(p2, "二维码扫描器"), "会员", R.mipmap.bg_shape_vip);
        assertTag(row(p2, "手电筒工具"), "免费", R.mipmap.bg_shape_mf);
    }

    @Test
    public void searchListsMatchingApps() throws Exception {
        // The keyword 助手 matches two apps.
        sousuo s = search(startGuest(), "助手");
        until(() -> count(s.findViewById(R.id.v1)) == 2);
        String shown = texts(s.findViewById(R.id.v7lb1));
        assertTrue(shown.contains("葵花秘籍助手") && shown.contains("翻译助手"));
    }

    @Test
    public void emptySearchKeywordIsRefused() throws Exception {
        // The blank keyword is refused before any request; after settling, no other toast has
        // replaced it and the list is still empty.
        sousuo s = search(startGuest(), "  ");
        assertEquals("请输入关键词", toast());
        settle();
        assertEquals("请输入关键词", toast());
        assertEquals(0, count(s.findViewById(R.id.v1)));
    }

    @Test
    public void searchLoadsMoreToTheEndAndReportsNoMatch() throws Exception {
        // 器 matches five apps: four on page 1, one more on page 2, then the end toast.
        sousuo s = search(startGuest(), "器");
        View p = s.findViewById(R.id.v1);
        until(() -> count(p) == 4);
        loadMore(p);
        until(() -> count(p) == 5);
        loadMore(p);
        until(() -> "到底了".equals(toast()));
        assertEquals(5, count(p));
        ((EditText) s.findViewById(R.id.bjk1)).setText("没有这个软件");
        // A new search with no match shows the no-match toast and leaves the list empty, since
        // page 1 clears it.
        s.findViewById(R.id.wb2).performClick();
        until(() -> "没有找到相关软件".equals(toast()));
        assertEquals(0, count(p));
    }

    /** Page i of the app tab's inner ViewPager, as the runtime built it. */
    private static View page(zhuye z, int i) {
        ViewPager vp = z.ym[1].findViewById(R.id.hdct1);
        vp.setCurrentItem(i);
        // The cast holds only if the adapter's items are the page views themselves.
        return (View) vp.getAdapter().instantiateItem(vp, i);
    }

    /** The shown row whose title is name, or null. */
    private static View row(View p, String name) {
        RecyclerView rv = list(p);
        // Only attached children are searched, so a row scrolled off screen gives null.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (name.equals(text(rv.getChildAt(i), R.id.标题))) return rv.getChildAt(i);
        return null;
    }

    private static void assertIcon(View row, int res) {
        ImageView icon = row.findViewById(R.id.tx2);
        // For 0 only hidden is checked; otherwise the drawable must come from res.
        assertEquals(res != 0, icon.getVisibility() == View.VISIBLE);
        if (res != 0) assertEquals(res, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static void assertTag(View row, String tag, int bg) {
        // The tag's text sits in wb2 and its background on xxbj5.
        assertEquals(tag, text(row, R.id.wb2));
        assertEquals(bg, shadowOf(row.findViewById(R.id.xxbj5).getBackground()).getCreatedFromResId());
    }

    private static sousuo search(zhuye z, String key) throws Exception {
        // xxbj4 on the app tab opens sousuo, and the search is submitted through wb2 as a user
        // would.
        z.ym[1].findViewById(R.id.xxbj4).performClick();
        sousuo s = next();
        ((EditText) s.findViewById(R.id.bjk1)).setText(key);
        s.findViewById(R.id.wb2).performClick();
        return s;
    }
}
