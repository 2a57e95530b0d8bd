/*
 * Drives the entries on zhuye's ym[3] page under Robolectric. Each test clicks an entry, opens the
 * started activity with next(), then fills bjk1, submits through xxbj9 and checks the toast,
 * dialog or started intent. The VIP tests read prices and membership text from Open, switch plan
 * tabs, and follow the pay sheet to the page address it builds from email, token, plan and payment
 * way.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, gift code, customer service, and opening VIP (my's entries). */
public class AccountTest extends AppCase {
    /**
     * The caller's declared type decides the cast, so opening the wrong screen fails with a
     * ClassCastException.
     */
    private static <T extends Activity> T entry(zhuye z, int id) throws Exception {
        z.ym[3].findViewById(id).performClick();
        return next();
    }

    /**
     * Returns the latest toast right after the click, so it only sees toasts raised at once;
     * server replies are awaited with until instead.
     */
    private static String send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.bjk1)).setText(text);
        a.findViewById(R.id.xxbj9).performClick();
        return toast();
    }

    /**
     * The \\A delimiter matches only at the start of input, so next() returns the whole body.
     */
    private static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Drawables are compared by the resource id they were created from, so tab marks can be
     * checked as R.mipmap ids.
     */
    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the pay sheet, picks a way to pay, and returns the page address it opens. */
    private static String pay(Open o, int way) throws Exception {
        o.findViewById(R.id.xxbj17).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(way).performClick();
        // Picking a way must also dismiss the sheet before Browserr is started.
        assertFalse(sheet.isShowing());
        Intent i = nextIntent();
        assertEquals(Browserr.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("lj");
    }

    @Test
    public void feedbackRefusesEmptyTextAndShowsTheServersAnswer() throws Exception {
        // Empty text is refused locally with a toast; real text waits for the server's dialog, and
        // tapping OK finishes the screen.
        feedback f = entry(startGuest(), R.id.xxbj18);
        assertEquals("请输入完整内容", send(f, ""));
        send(f, "下载太慢了");
        until(() -> "反馈成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(f::isFinishing);
    }

    @Test
    public void giftCodeShowsTheServersMsg() throws Exception {
        // Gift codes need a logged-in account, so a fresh one is registered first.
        carmy c = entry(startLoggedIn(register()), R.id.xxbj15);
        send(c, "VIP7DAYS");
        until(() -> "兑换成功，获得7天会员".equals(toast()));
        send(c, "NOPE");
        until(() -> "卡密无效".equals(toast()));
    }

    @Test
    public void customerServiceOpensTheServicePage() throws Exception {
        startGuest().ym[3].findViewById(R.id.xxbj16).performClick();
        Intent i = nextIntent();
        assertEquals(Browserr.class.getName(), i.getComponent().getClassName());
        assertEquals(main.客服区, i.getStringExtra("lj"));
    }

    @Test
    public void openVipPricesTabsAndPaySheet() throws Exception {
        String[] acc = register();
        Open o = entry(startLoggedIn(acc), R.id.xxbj9);
        // Prices arrive from the server, so the test waits for the last one before reading the
        // others.
        until(() -> text(o, R.id.wb11).equals("￥ 99"));
        assertEquals("￥ 9.9", text(o, R.id.wb2));
        assertEquals("￥ 29.9", text(o, R.id.wb5));
        until(() -> text(o, R.id.wb16).equals("普通用户"));
        // xxbj9 moves the selected mark to tx3, and the pay link then carries value=two.
        o.findViewById(R.id.xxbj9).performClick();
        assertEquals(R.mipmap.xz, image(o, R.id.tx3));
        assertEquals(R.mipmap.wxz, image(o, R.id.tx2));
        assertEquals(R.mipmap.wxz, image(o, R.id.tx4));
        String lj = pay(o, R.id.wx);
        // The link is built from the account's email and token plus the plan and way, and the page
        // answers 未支付 for an order not yet paid.
        assertEquals("http://127.0.0.1:18080/pay/?email=" + acc[0] + "&token=" + acc[1] + "&value=two&type=wxpay", lj);
        assertTrue(get(lj).contains("未支付"));
    }

    @Test
    public void payLinkTakesTheLastTabAndWayGuestsGoToLogin() throws Exception {
        zhuye z = startGuest();
        // A guest is sent to logon with a toast instead of reaching Open.
        z.ym[3].findViewById(R.id.xxbj9).performClick();
        assertEquals(logon.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("请登录后再进行操作", toast());
        String[] acc = register();
        // GIFT30 makes this account a member before Open loads, so wb16 shows the 高级用户 form with
        // an expiry.
        post("gift.php", "email=" + acc[0] + "&token=" + acc[1] + "&gift=GIFT30");
        Open o = entry(startLoggedIn(acc), R.id.xxbj9);
        until(() -> text(o, R.id.wb16).matches("高级用户  .+ 会员到期"));
        // With no tab tapped the plan is one; xxbj13 then selects three and xxbj5 returns to one,
        // and each link matches the last tab tapped.
        assertTrue(pay(o, R.id.qq).endsWith("&value=one&type=qqpay"));
        o.findViewById(R.id.xxbj13).performClick();
        assertEquals(R.mipmap.xz, image(o, R.id.tx4));
        assertTrue(pay(o, R.id.zfb).endsWith("&value=three&type=alipay"));
        o.findViewById(R.id.xxbj5).performClick();
        assertEquals(R.mipmap.xz, image(o, R.id.tx2));
        assertEquals(R.mipmap.wxz, image(o, R.id.tx4));
        assertTrue(pay(o, R.id.qq).endsWith("&value=one&type=qqpay"));
    }
}
