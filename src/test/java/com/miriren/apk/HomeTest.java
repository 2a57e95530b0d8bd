/*
 * Tests for the home page: the banner pages, the four-tool list, the watermark remover, the news
 * tabs with their paging, and the post details view. tool() finds a tool by the value the app
 * keeps with each row. banner() builds one banner page and clicks it. news() selects a tab by its
 * title and returns the list on the chosen page. browsed() insists that the next intent targets
 * Browserr and returns its address. Guests who tap tools or posts are expected to be sent to logon
 * with a toast.
 */
package com.miriren.apk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzj.gallery.library.views.BannerViewPager;

import cn.droidlover.xrichtext.XRichText;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class HomeTest extends AppCase {

    /** The tool of the home page's top list with this name (kept with the row, as the app reads it). */
    private static View tool(zhuye z, String name) throws Exception {
        RecyclerView tools = z.ym[0].findViewById(R.id.v7lb1);
        // The test waits for exactly four attached rows and searches only those. It returns each
        // row's xxbj1 child, which is the clickable part.
        until(() -> tools.getChildCount() == 4);
        for (int i = 0; i < 4; i++)
            if (name.equals(z.sj.lb(tools.getChildAt(i)).lbcfsj(-2))) return tools.getChildAt(i).findViewById(R.id.xxbj1);
        throw new AssertionError("no tool " + name);
    }

    /** Taps banner page i, as shown when the user has paged to it. */
    private static void banner(zhuye z, int i) throws Exception {
        // Child 0 of the BannerViewPager is its inner ViewPager. The wait for three pages guards
        // against the adapter being set before the banner data arrives.
        ViewPager pages = (ViewPager) ((BannerViewPager) z.ym[0].findViewById(R.id.v1)).getChildAt(0);
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        ((View) pages.getAdapter().instantiateItem(pages, i)).performClick();
    }

    /** Taps the news tab with this title; returns the list on its page. */
    private static RecyclerView news(zhuye z, String title) throws Exception {
        ViewPager news = z.ym[0].findViewById(R.id.hdct1);
        // find walks v2's view tree for a TextView whose text equals the title. Clicking it
        // changes the current item, which is then built to reach its list.
        find(z.ym[0].findViewById(R.id.v2), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(title)).performClick();
        RecyclerView rv = ((View) news.getAdapter().instantiateItem(news, news.getCurrentItem())).findViewById(R.id.v7lb1);
        until(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static String titles(RecyclerView rv) throws Exception {
        StringBuilder b = new StringBuilder();
        // Titles are joined with a space after each one, and trim drops the final space.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++)
            b.append(((TextView) row(rv, p).findViewById(R.id.标题)).getText()).append(' ');
        return b.toString().trim();
    }

    /** The address the app opens next in its browser. */
    private static String browsed() throws Exception {
        Intent i = nextIntent();
        assertEquals(Browserr.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("lj");
    }

    @Test
    public void bannerToolsAndWatermarkRemoverOpenTheirAddresses() throws Exception {
        zhuye z = startLoggedIn(register());
        banner(z, 0);
        // Banner page 0 opens id 3, page 1 opens id 2, and page 2 opens id 1, so the ids count
        // down as the pages go up.
        assertEquals(main.url + "frie_html.php?id=3", browsed());
        tool(z, "计算器").performClick();
        assertEquals(main.url + "calc.html", browsed());
        tool(z, "去水印").performClick();
        short_video v = next();
        EditText link = v.findViewById(R.id.bjk1);
        v.findViewById(R.id.wb2).performClick();
        // This toast is checked with no polling, so an empty link is refused at once without any
        // request.
        assertEquals("请输入分享链接", toast());
        link.setText("https://share.example.com/v/nope");
        v.findViewById(R.id.wb2).performClick();
        // A link the server can't parse gives an asynchronous failure toast. A known link then
        // opens the video address in the browser.
        until(() -> "解析失败".equals(toast()));
        link.setText("https://share.example.com/v/abc123");
        v.findViewById(R.id.wb2).performClick();
        assertEquals(main.url + "video/v1.mp4", browsed());
    }

    @Test
    public void guestWatermarkRemoverGoesToLogon() throws Exception {
        tool(startGuest(), "去水印").performClick();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("请登录后再进行操作", toast());
    }

    @Test
    public void bannerPagesOpenTheSitesInListOrder() throws Exception {
        zhuye z = startGuest();
        banner(z, 1);
        assertEquals(main.url + "frie_html.php?id=2", browsed());
        banner(z, 2);
        assertEquals(main.url + "frie_html.php?id=1", browsed());
    }

    @Test
    public void newsTabsListTheirOwnPosts() throws Exception {
        zhuye z = startGuest();
        // newest first
        assertEquals("服务器维护公告 新版本发布 会员价格调整", titles(news(z, "官方公告")));
        // A post can appear in more than one tab: 服务器维护公告 is in both 官方公告 and 全部线报.
        assertEquals("视频会员周卡 支付红包天天领 服务器维护公告 话费红包", titles(news(z, "全部线报")));
        assertEquals("支付红包天天领 话费红包 外卖红包", titles(news(z, "红包专区")));
        assertEquals("视频会员周卡 云盘扩容券 音乐会员体验", titles(news(z, "虚拟物品")));
    }

    @Test
    public void postDetailsShowTheTextAndOpenLinks() throws Exception {
        row(news(startLoggedIn(register()), "全部线报"), 0).findViewById(R.id.xxbj2).performClick();
        wrie_details w = next();
        TextView title = w.findViewById(R.id.wb1), time = w.findViewById(R.id.wb2);
        XRichText text = w.findViewById(R.id.v1);
        until(() -> title.getText().length() > 0);
        assertEquals("视频会员周卡 2024-06-03 20:00", title.getText() + " " + time.getText());
        assertTrue(text.getText().toString().startsWith("限时免费领取。\n查看详情"));
        Spanned s = (Spanned) text.getText();
        // The first URLSpan in the rich text is the post's link, and clicking it opens the address
        // in the browser.
        s.getSpans(0, s.length(), URLSpan.class)[0].onClick(text);
        assertEquals(main.url + "frie_html.php?id=1", browsed());
        // Every other ClickableSpan here is one of the two images. The order of the spans is not
        // fixed, so the two opened addresses are compared as a set.
        for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) if (!(c instanceof URLSpan)) c.onClick(text);
        // each of the two images opens its own address
        assertEquals(new HashSet<>(Arrays.asList(main.url + "img/post7.png", main.url + "img/post7b.png")),
                new HashSet<>(Arrays.asList(browsed(), browsed())));
    }

    @Test
    public void guestTappingAPostGoesToLogon() throws Exception {
        row(news(startGuest(), "官方公告"), 0).findViewById(R.id.xxbj2).performClick();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("请登录后再进行操作", toast());
    }

    @Test
    public void newsLoadsMoreUpToTheEndAndRefreshes() throws Exception {
        RecyclerView all = news(startGuest(), "全部线报");
        // The first page shows 4 items. Bringing the last row into place and pulling up adds the
        // next page: 4 becomes 8, then 8 becomes 9, so the last page holds 1.
        for (int n : new int[] {8, 9}) {
            row(all, all.getAdapter().getItemCount() - 1);
            pull((View) all.getParent(), false);
            until(() -> all.getAdapter().getItemCount() == n);
        }
        assertEquals("云盘扩容券", ((TextView) row(all, 4).findViewById(R.id.标题)).getText().toString());
        row(all, 8);
        // Pulling past item 9 gives the end toast and adds nothing.
        pull((View) all.getParent(), false);
        until(() -> "到底了".equals(toast()));
        assertEquals(9, all.getAdapter().getItemCount());
        row(all, 0);
        // A pull-down from the top replaces the 9 items with page 1 again, which is 4.
        pull((View) all.getParent(), true);
        until(() -> all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void shortNewsTabsEndAtTheirFirstLoadMore() throws Exception {
        zhuye z = startGuest();
        for (String tab : new String[] {"官方公告", "红包专区", "虚拟物品"}) {
            RecyclerView rv = news(z, tab);
            until(() -> rv.getAdapter().getItemCount() == 3);
            ShadowToast.reset();
            row(rv, 2);
            // Each of these tabs has 3 posts on page 1, and that is all of them.
            pull((View) rv.getParent(), false); // page 2 is empty
            until(() -> "到底了".equals(toast()));
        }
    }
}
