/*
 * Launches single activities through Robolectric and asserts on their views: which image a button
 * puts in tx5, which screen or link a tap opens, and that plain screens hold only their title.
 * Every test reaches its activity through start, so views are read only after the full setup
 * lifecycle.
 */
package com.miriren.apk;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app starts, each started on its own. */
@Config(qualifiers = "w360dp-h780dp")
public class ScreensTest extends AppCase {
    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Reads the resource id that tx5's drawable was made from, using its Robolectric shadow, so it
     * can be compared with R.mipmap ids; tx5 must be an ImageView or the cast throws.
     */
    private static int image(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.tx5)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sponsorButtonsSwapTheCodeAndBackLeaves() throws Exception {
        Sponsor s = start(Sponsor.class);
        assertEquals(R.mipmap.zf_wx, image(s));
        s.findViewById(R.id.xxbj6).performClick();
        assertEquals(R.mipmap.zf_qq, image(s));
        s.findViewById(R.id.xxbj7).performClick();
        assertEquals(R.mipmap.zf_zfb, image(s));
        s.findViewById(R.id.xxbj5).performClick();
        assertEquals(R.mipmap.zf_wx, image(s));
        // xxbj3 leaves the screen: after the click the activity is finishing.
        s.findViewById(R.id.xxbj3).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void home1ShowsBannerAndAppsBannerOpensItsSite() throws Exception {
        home1 h = start(home1.class);
        RecyclerView apps = h.findViewById(R.id.v7lb1);
        // Rows are read only after until has seen all four in the list.
        until(() -> apps.getChildCount() == 4);
        // home1 shows size/views (its rows carry no time, so the age label that follows is not checked)
        assertTrue(texts(apps.getChildAt(0)).startsWith("葵花秘籍助手\n免费\n常用技巧合集，一键查看\n8.2MB/1520浏览"));
        ViewGroup banner = (ViewGroup) ((ViewGroup) h.findViewById(R.id.v1)).getChildAt(0);
        // The first child of v1 holds the banner pages, so the click waits until it has at least
        // one.
        until(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // The banner's link travels as the lj extra, built on main.url.
        assertEquals(main.url + "frie_html.php?id=3", nextIntent().getStringExtra("lj"));
        h.findViewById(R.id.xxbj4).performClick();
        assertEquals(sousuo.class.getName(), nextIntent().getComponent().getClassName());
        // Nothing in this test logs in, so tapping xxbj1 in a row leads to logon.
        apps.getChildAt(0).findViewById(R.id.xxbj1).performClick();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void pagesAndRowsStartOnTheirOwnContentView() {
        // The class name is the failure message, so a screen that finishes itself during setup is
        // named in the failure.
        for (Class<? extends Activity> c : java.util.Arrays.asList(app_1.class, app_push.class, down_list.class, home.class, my.class,
                quan_1.class, quan_2.class, quan_3.class, quan_4.class, quan_5.class, quan_list.class,
                wrie_1.class, wrie_2.class, wrie_3.class, wrie_4.class, wrie_list.class))
            assertFalse(c.getName(), start(c).isFinishing());
    }

    @Test
    public void plainScreensShowTheirTitle() throws Exception {
        // texts ends each string with a line break, so each screen must hold its title and no
        // other text.
        assertEquals("链接\n", texts(start(link.class).findViewById(android.R.id.content)));
        assertEquals("开通会员\n", texts(start(open_list.class).findViewById(android.R.id.content)));
        assertEquals("提示\n", texts(start(popup.class).findViewById(android.R.id.content)));
        assertEquals("线报\n", texts(start(wrie1.class).findViewById(android.R.id.content)));
    }
}
