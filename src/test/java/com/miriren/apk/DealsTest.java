/*
 * Robolectric tests for the deals tab, run in a fresh guest session. deals() opens the tab, list()
 * builds one page of the coupon pager, and rows() waits until a list has attached rows. Each test
 * then clicks views and checks one of three things: the next started intent, the latest toast or
 * dialog, or the joined row texts. lj() checks which activity an intent targets before it hands
 * back the intent's address extra. The polling, text and intent helpers come from AppCase.
 */
package com.miriren.apk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The deals tab (wrie) with its five coupon lists, a coupon tap, and the deals search. */
@Config(qualifiers = "w360dp-h780dp")
public class DealsTest extends AppCase {
    /**
     * Every test in this class starts here: a new guest session with xxbj4 tapped. The returned
     * view is the root under which the tests look up the tab's ids.
     */
    private static View deals() throws Exception {
        zhuye z = startGuest();
        z.findViewById(R.id.xxbj4).performClick();
        return z.ym[2];
    }

    /** Page i of the coupon pager (the runtime's page views). */
    private static View list(View deals, int i) {
        // Asking the adapter for a page at any position, not just the current one, lets a test
        // read lists that are not on screen. The cast holds because this adapter's pages are
        // Views.
        ViewPager p = deals.findViewById(R.id.hdct1);
        return (View) p.getAdapter().instantiateItem(p, i);
    }

    /** The rows of the list once shown. */
    private static RecyclerView rows(View in) throws Exception {
        // Both overloads wait on getChildCount, which counts attached row views rather than
        // adapter items, so getChildAt(0) is never null afterwards.
        return rows((RecyclerView) in.findViewById(R.id.v7lb1));
    }

    private static RecyclerView rows(RecyclerView rv) throws Exception {
        until(() -> rv.getChildCount() > 0);
        return rv;
    }

    /**
     * The test fails unless the intent's component is exactly class c, so the returned "lj" extra
     * is known to be meant for that activity.
     */
    private static String lj(Intent i, Class<?> c) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i.getStringExtra("lj");
    }

    @Test
    public void bannerAndCategoriesOpenTheBrowser() throws Exception {
        View w = deals();
        // The first child of v1 holds the banner pages, which fill in asynchronously, so the test
        // waits for a child before clicking.
        ViewGroup banner = (ViewGroup) ((ViewGroup) w.findViewById(R.id.v1)).getChildAt(0);
        until(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // banner page 0 is the last entry of youhui.txt
        assertEquals(main.url + "youhui3.html", lj(nextIntent(), Browserr.class));
        RecyclerView cats = rows(w);
        // Row 0 of the category list carries a single label, so its joined text is that label plus
        // one newline.
        assertEquals("家居\n", texts(cats.getChildAt(0)));
        cats.getChildAt(3).performClick();
        assertEquals(main.url + "leimu1.html", lj(nextIntent(), Browserr.class));
    }

    @Test
    public void fiveCouponListsAndACouponTapOpensBrowser1() throws Exception {
        View w = deals();
        // These are the expected first titles for pager pages 0 to 4 in order. Pages 1 and 2 open
        // with the same item, and so do pages 0 and 4.
        String[] first = {"纯棉四件套床上用品", "925银耳钉女", "925银耳钉女", "折叠户外露营椅", "纯棉四件套床上用品"};
        // rows come in reverse order of the answer's list
        for (int i = 0; i < 5; i++) assertTrue(texts(rows(list(w, i)).getChildAt(0)).startsWith(first[i]));
        // the 限时抢购 tab title switches the coupon pager
        ((ViewGroup) ((ViewGroup) w.findViewById(R.id.v2)).getChildAt(0)).getChildAt(3).performClick();
        // Clicking tab title 3 must move the pager to item 3. The test then still reads page 0,
        // which the adapter keeps building on request.
        assertEquals(3, ((ViewPager) w.findViewById(R.id.hdct1)).getCurrentItem());
        rows(list(w, 0)).getChildAt(0).performClick();
        Intent i = nextIntent();
        assertEquals("http://127.0.0.1:18081/coupon/600014", lj(i, Browser1.class));
        assertEquals("600014", i.getStringExtra("goodsId"));
        // open() starts the Browser1 activity from the intent. Its WebView must have loaded
        // exactly the address that the intent passed.
        Browser1 b = open(i);
        assertEquals(i.getStringExtra("lj"), shadowOf(b.llq.st).getLastLoadedUrl());
        // The WebViewClient takes over the custom scheme (returns true) but lets an https page
        // load in place (returns false).
        assertTrue(shadowOf(b.llq.st).getWebViewClient().shouldOverrideUrlLoading(b.llq.st, "tbopen://item"));
        assertFalse(shadowOf(b.llq.st).getWebViewClient().shouldOverrideUrlLoading(b.llq.st, "https://example.com/a"));
        // A finished page load raises an alert with message main.goapp. Its button -1
        // (DialogInterface.BUTTON_POSITIVE) starts an intent into another app's package.
        shadowOf(b.llq.st).getWebViewClient().onPageFinished(b.llq.st, b.llq.wz());
        assertEquals(main.goapp, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        assertEquals("com.taobao.taobao", nextIntent().getComponent().getPackageName());
    }

    @Test
    public void searchByHotWordKeywordAndEmptyKeyword() throws Exception {
        // xxbj2 on the deals page opens the search activity. next() returns that started activity.
        deals().findViewById(R.id.xxbj2).performClick();
        quansousuo s = next();
        RecyclerView hot = rows((RecyclerView) s.findViewById(R.id.v7lb2));
        assertEquals("连衣裙\n口红\n耳机\n零食\n纯棉\n", texts(hot));
        // Hot word 2 is 耳机. Tapping its kp1 runs a search for that word, and the result list fills
        // asynchronously.
        hot.getChildAt(2).findViewById(R.id.kp1).performClick();
        until(() -> texts(s.findViewById(R.id.v7lb1)).startsWith("蓝牙无线耳机降噪"));
        // The first page is showing, so this load-more asks for page 2. The end toast means page 2
        // came back empty.
        loadMore(s.findViewById(android.R.id.content));
        until(() -> "到底了".equals(toast()));
        ((EditText) s.findViewById(R.id.bjk1)).setText("纯棉"); // a new keyword after paging: its own first page
        s.findViewById(R.id.wb2).performClick();
        // A new search replaces the old results and does not append to them: the count must be
        // exactly 3, the size of this keyword's first page.
        until(() -> ((RecyclerView) s.findViewById(R.id.v7lb1)).getChildCount() == 3);
        assertTrue(texts(s.findViewById(R.id.v7lb1)).contains("纯棉短袖T恤男"));
        ((EditText) s.findViewById(R.id.bjk1)).setText("");
        // With an empty keyword, tapping xxbj4 shows the prompt toast, makes xxbj5 visible and
        // hides xxbj7.
        s.findViewById(R.id.xxbj4).performClick();
        until(() -> "请输入您要搜索的关键字".equals(toast()));
        assertEquals(View.VISIBLE, s.findViewById(R.id.xxbj5).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.xxbj7).getVisibility());
        ((EditText) s.findViewById(R.id.bjk1)).setText("没有这件");
        s.findViewById(R.id.wb2).performClick();
        until(() -> "未查询到对应信息".equals(toast()));
        assertEquals(View.VISIBLE, s.findViewById(R.id.xxbj5).getVisibility());
    }

    @Test
    public void pullsWithNoKeywordAskForOneEachTime() throws Exception {
        // key is a static field, so its value lasts across activity instances and tests. Setting
        // it to empty makes the search activity open with no keyword.
        quansousuo.key = "";
        deals().findViewById(R.id.xxbj2).performClick();
        View v = ((quansousuo) next()).findViewById(R.id.v1);
        // The pull order is up, up, down, down. Resetting the toast before each pull forces every
        // pull to raise its own prompt, instead of matching the toast from the pull before.
        for (boolean down : new boolean[] {false, false, true, true}) {
            ShadowToast.reset();
            pull(v, down);
            until(() -> "请输入您要搜索的关键字".equals(toast()));
        }
    }

    @Test
    public void rowLabelsZeroCouponDroppedAndListEnd() throws Exception {
        View w = deals();
        RecyclerView top = rows(list(w, 0));
        // A row label has five lines: title, shop type, category, price after 抢购价:, and the coupon
        // amount between 领 and 元券.
        assertEquals("纯棉四件套床上用品\n天猫\n家装家纺\n抢购价:139\n领60元券\n", texts(top.getChildAt(0)));
        assertEquals("大容量双肩包学生\n淘宝\n箱包\n抢购价:49\n领20元券\n", texts(top.getChildAt(1)));
        View nine = list(w, 1);
        RecyclerView rv = rows(nine);
        // 车载手机支架出风口 (9.9 list, couponPrice 0) is left out; a 2.5 coupon is kept
        assertEquals(3, rv.getAdapter().getItemCount());
        assertFalse(texts(rv).contains("车载手机支架"));
        assertTrue(texts(rv).contains("领2.5元券"));
        pull(nine, true); // refresh: cleared, then page 1 again, not added twice
        // The list is cleared at once when the refresh starts, so the count is 0 before page 1
        // arrives again. Seeing 3 afterwards, not 6, shows the rows were not added twice.
        assertEquals(0, rv.getAdapter().getItemCount());
        until(() -> rv.getAdapter().getItemCount() == 3);
        // Scrolling to the last of the 3 rows lets the pull-up load the next page. That page is
        // empty, so the test expects the end toast and an unchanged count.
        rv.scrollToPosition(2);
        settle();
        pull(nine, false);
        until(() -> "已经到底了".equals(toast()));
        assertEquals(3, rv.getAdapter().getItemCount());
    }
}
