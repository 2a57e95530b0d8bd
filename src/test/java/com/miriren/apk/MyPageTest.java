/*
 * Tests for the my page on its own tab: VIP state and the invite share text, exchanging points for
 * VIP days, the download switch stored in down.so, logout, and the daily point for staying on the
 * deals tab. A new zhuye is started after each change on the server side, so the page is reloaded
 * before it is checked. invited() registers n accounts with an invite code so the server credits
 * points. wait() polls against the real clock, because the daily point depends on real seconds
 * passing.
 */
package com.miriren.apk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPageTest extends AppCase {
    @Test
    public void vipStateInviteCodeAndShare() throws Exception {
        String[] account = register();
        // The account is marked paid on the server before the session starts, so the first load
        // already shows the VIP wording and an expiry date.
        AppServer.markPaid(account[0], 3);
        zhuye z = startLoggedIn(account);
        View my = z.ym[3];
        until(() -> texts(my).contains("我的邀请码:MR"));
        assertTrue(texts(my).contains("高级用户\n续费会员\n"));
        assertTrue(text(my, R.id.wb5).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d,会员到期"));
        assertEquals("续费会员", text(my, R.id.wb6));
        assertEquals("积分:0", text(my, R.id.wb19));
        my.findViewById(R.id.xxbj29).performClick();
        Intent share = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is main.邀请文本, then main.邀请地址, then the invite code. substring(6) strips
        // the six-character label 我的邀请码: from wb16.
        assertEquals(main.邀请文本 + main.邀请地址 + text(my, R.id.wb16).substring(6), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exchangeNeedsEnoughPoints() throws Exception {
        String[] account = register();
        zhuye z = startLoggedIn(account);
        until(() -> texts(z.ym[3]).contains("我的邀请码:MR"));
        // With 0 points, the neutral button tries to exchange and gets the 积分不足 toast.
        AlertDialog d = exchange(z, "0");
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        until(() -> "积分不足".equals(toast()));
        // Five accounts register with this user's code, giving 5 points. A new session is needed
        // before the page shows them.
        invited(zhuye.invite, 5);
        zhuye z2 = startLoggedIn(account);
        until(() -> texts(z2.ym[3]).contains("积分:5"));
        // Spending the 5 points adds one VIP day and brings the points back to 0.
        exchange(z2, "5").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "兑换成功，会员增加1天".equals(toast()));
        zhuye z3 = startLoggedIn(account);
        until(() -> texts(z3.ym[3]).contains("高级用户") && texts(z3.ym[3]).contains("积分:0"));
    }

    @Test
    public void guestIsSentToLogonToExchange() throws Exception {
        zhuye z = startGuest();
        z.ym[3].findViewById(R.id.xxbj32).performClick();
        assertEquals("请登录后再进行操作", toast());
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void downloadSwitchFlipsIconAndDownSo() throws Exception {
        zhuye z = startGuest();
        View sw = z.ym[3].findViewById(R.id.tx8), row = z.ym[3].findViewById(R.id.xxbj20);
        // The icons and the file are inverted: the switch off matches down.so "true", and the
        // switch on matches "false".
        assertEquals(R.mipmap.kaiguanguan, icon(sw));
        assertEquals("true", read("down.so"));
        row.performClick();
        assertEquals("已开启", toast());
        assertEquals(R.mipmap.kaiguankai, icon(sw));
        assertEquals("false", read("down.so"));
        row.performClick();
        assertEquals("已关闭", toast());
        assertEquals(R.mipmap.kaiguanguan, icon(sw));
        assertEquals("true", read("down.so"));
        // Writing the file before a new session starts shows that the icon is read from down.so at
        // startup.
        write("down.so", "false");
        assertEquals(R.mipmap.kaiguankai, icon(startGuest().ym[3].findViewById(R.id.tx8)));
    }

    @Test
    public void logoutAsksFirstThenRestartsAsGuest() throws Exception {
        zhuye z = startLoggedIn(register());
        z.ym[3].findViewById(R.id.xxbj14).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录？", shadowOf(d).getMessage().toString());
        // The negative button keeps the login, and token.so is still there afterwards.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(new File(main.file, "token.so").exists());
        z.ym[3].findViewById(R.id.xxbj14).performClick();
        // The positive button deletes email.so and token.so, finishes the page and starts main.
        // Opening main then leads to a guest zhuye.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(main.file, "email.so").exists() || new File(main.file, "token.so").exists());
        assertTrue(z.isFinishing());
        Intent i = nextIntent();
        assertEquals(main.class.getName(), i.getComponent().getClassName());
        open(i);
        zhuye g = next();
        assertTrue(texts(g.ym[3]).contains("点击 登录/注册"));
    }

    @Test
    public void thirtySecondsOnTheDealsTabEarnTheDailyPoint() throws Exception {
        zhuye z = startLoggedIn(register());
        TextView pts = z.ym[2].findViewById(R.id.xby_wb1);
        z.findViewById(R.id.xxbj4).performClick();
        assertEquals(View.VISIBLE, pts.getVisibility());
        // The countdown starts at 30 on entering the tab. Leaving through xxbj5 resets the label
        // to 30 seconds, and the settles that follow must not earn the point or write date.so.
        wait(5, () -> pts.getText().toString().equals("每日浏览29秒可以获得1积分，积分可以在“我的”界面兑换VIP！"));
        z.findViewById(R.id.xxbj5).performClick();
        assertEquals("每日浏览30秒可以获得1积分，积分可以在“我的”界面兑换VIP！", pts.getText().toString());
        for (int i = 0; i < 8; i++) settle();
        assertFalse(new File(main.file, "date.so").exists());
        z.findViewById(R.id.xxbj4).performClick();
        wait(5, () -> pts.getText().toString().startsWith("每日浏览29秒"));
        // Staying on the tab for the full count shows the reward toast, changes the label and
        // hides it. date.so then holds today as yyyyMMdd, so coming back the same day keeps the
        // label hidden.
        wait(35, () -> "领取成功，积分+1".equals(toast()));
        assertEquals("获得奖励！", pts.getText().toString());
        assertEquals(View.GONE, pts.getVisibility());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), read("date.so"));
        z.findViewById(R.id.xxbj5).performClick();
        z.findViewById(R.id.xxbj4).performClick();
        assertEquals(View.GONE, pts.getVisibility());
    }

    private static AlertDialog exchange(zhuye z, String points) throws Exception {
        z.ym[3].findViewById(R.id.xxbj32).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("兑换会员", shadowOf(d).getTitle().toString());
        // Only the message ending is checked, so the wording before the point count can change.
        assertTrue(shadowOf(d).getMessage().toString().endsWith("您当前有" + points + "积分"));
        return d;
    }

    /** n friends register with the invite code, as the server's invite rule credits it. */
    private static void invited(String invite, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Adding the loop index to the clock-based number keeps the n accounts apart even if
            // two nanoTime readings fall on the same remainder.
            String qq = "3000" + System.nanoTime() % 100000 + i;
            post("code.php", "email=" + qq);
            post("login.php", "email=" + qq + "@qq.com&code=" + AppServer.codeFor(qq) + "&invite=" + invite + "&imei=y");
        }
    }

    /**
     * Unlike until, this polls against the wall clock for the given number of seconds and settles
     * between checks. Past the deadline it fails with "timed out".
     */
    private static void wait(int seconds, Callable<Boolean> c) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!c.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
        }
    }


    private static int icon(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static String read(String name) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new File(main.file, name).toPath()), "UTF-8");
    }
}
