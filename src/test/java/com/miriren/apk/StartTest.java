/*
 * Checks what main and zhuye do at launch. A guest lands on four tabs whose icons and label
 * colours follow the selected page. A saved email and token log in and fill the profile tab, and a
 * bad token sends the user to logon. A notice shows at most once a day, keyed by the date in
 * gg.so, and two back presses leave. Kept files are read back from main.file.
 */
package com.miriren.apk;

import android.app.AlertDialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppCase {
    @Test
    public void guestStartOpensZhuyeWithFourTabs() throws Exception {
        zhuye z = startGuest();
        ViewPager pager = z.findViewById(R.id.hdct1);
        assertEquals(4, pager.getAdapter().getCount());
        // ym holds the tab pages, and on index 3 a guest sees the login prompt.
        assertTrue(texts(z.ym[3]).contains("点击 登录/注册"));
        // These are parallel arrays indexed by tab number, so tab t pairs with icons[t],
        // labels[t], on[t] and off[t].
        int[] tabs = {R.id.xxbj2, R.id.xxbj3, R.id.xxbj4, R.id.xxbj5}, icons = {R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4},
                labels = {R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb4},
                on = {R.mipmap.ic_tab_main, R.mipmap.ic_tab_control, R.mipmap.ic_tab_quan, R.mipmap.ic_tab_mine},
                off = {R.mipmap.ic_tab_main_unselected, R.mipmap.ic_tab_control_unselected, R.mipmap.ic_tab_quan_unselected,
                        R.mipmap.ic_tab_mine_unselected};
        // The order 3, 1, 2, 0 makes every click land on a tab other than the current one, so each
        // check sees a real change.
        for (int t : new int[] {3, 1, 2, 0}) {
            z.findViewById(tabs[t]).performClick();
            assertEquals(t, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                // For example, with t = 1, icon 1 must show ic_tab_control and the other three
                // their _unselected images. Label 1 must be coloured #FF6007 and the rest #d8d8d8.
                assertEquals(i == t ? on[i] : off[i], icon(z.findViewById(icons[i])));
                assertEquals(Color.parseColor(i == t ? "#FF6007" : "#d8d8d8"), ((TextView) z.findViewById(labels[i])).getCurrentTextColor());
            }
        }
        assertEquals("登录后浏览可获取积分!", ((TextView) z.ym[2].findViewById(R.id.xby_wb1)).getText().toString());
        // This view is hidden for a guest; savedLoginShowsTheAccount expects it to be visible once
        // logged in.
        assertEquals(View.GONE, z.ym[3].findViewById(R.id.xxbj14).getVisibility());
    }

    @Test
    public void savedLoginShowsTheAccount() throws Exception {
        // account[0] goes in email.so and account[1] in token.so, as badSavedTokenGoesToLogon
        // writes them.
        String[] account = register();
        zhuye z = startLoggedIn(account);
        assertEquals("登录成功", toast());
        until(() -> texts(z.ym[3]).contains(account[0]) && texts(z.ym[3]).contains("我的邀请码:"));
        assertTrue(texts(z.ym[3]).contains("普通用户\n"));
        assertTrue(texts(z.ym[3]).contains("积分:0\n"));
        assertEquals(View.VISIBLE, z.ym[3].findViewById(R.id.xxbj14).getVisibility());
        // read returns the whole file unchanged, so token.so must still hold exactly the token
        // after login.
        assertEquals(account[1], read("token.so"));
    }

    @Test
    public void badSavedTokenGoesToLogon() throws Exception {
        String[] account = register();
        write("email.so", account[0]);
        // One extra character is enough for the saved token to fail.
        write("token.so", account[1] + "x");
        Robolectric.buildActivity(main.class).setup();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void noticeShowsOncePerDay() throws Exception {
        String[] account = register();
        startLoggedIn(account);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.wb2)).getText().toString().startsWith("欢迎使用！"));
        d.findViewById(R.id.xxbj4).performClick();
        assertFalse(d.isShowing());
        // Dismissing the notice stamps gg.so with today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), read("gg.so"));
        startLoggedIn(account);
        // With the same date in gg.so no new dialog is built, so the latest one is still d.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        // An older date in gg.so makes the next start show a fresh dialog.
        write("gg.so", "2000-01-01");
        startLoggedIn(account);
        assertNotSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void disclaimerOpensAndBackTwiceLeaves() throws Exception {
        zhuye z = startGuest();
        z.ym[3].findViewById(R.id.wb14).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.免责声明, ((TextView) d.findViewById(R.id.wb2)).getText().toString());
        d.findViewById(R.id.tx1).performClick();
        assertFalse(d.isShowing());
        // The first back press only toasts; the second, sent right after, finishes zhuye.
        z.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再返回一次即可退出！", toast());
        assertFalse(z.isFinishing());
        z.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(z.isFinishing());
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, using its Robolectric
     * shadow; a view that is not an ImageView throws ClassCastException.
     */
    static int icon(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static String read(String name) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new File(main.file, name).toPath()), "UTF-8");
    }
}
