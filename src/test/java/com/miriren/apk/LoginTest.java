/*
 * Tests for the logon activity, which a guest reaches from the login row on the my page. The flow
 * must run in this order: request a code (a countdown and a one-per-window limit follow), type it,
 * then submit. AppServer.codeFor reads back the code the server issued. A new account gets a
 * dialog showing its account and password, which are also copied to the clipboard. An existing
 * account goes straight on with a new token. On success the activity starts zhuye with email,
 * token and user extras, writes token.so and email.so under main.file, and finishes.
 */
package com.miriren.apk;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppCase {
    @Test
    public void codeCountdownThenRegisterShowsTheAccountAndCopiesIt() throws Exception {
        logon l = openLogon();
        // Picking the number from the clock makes each run register a new account. The modulo
        // keeps the suffix to at most 5 digits.
        String qq = "2000" + System.nanoTime() % 100000;
        type(l, R.id.bjk1, qq);
        l.findViewById(R.id.xxbj3).performClick();
        TextView label = l.findViewById(R.id.wb2);
        until(() -> "180s".equals(label.getText().toString()));
        assertEquals("验证码已发送", toast());
        String code = AppServer.codeFor(qq);
        // A second request inside the window is refused with a toast, and the issued code stays
        // the same.
        l.findViewById(R.id.xxbj3).performClick();
        assertEquals("三分钟内只能获取一次验证码", toast());
        assertEquals(code, AppServer.codeFor(qq));

        // Appending a digit makes the code wrong. A failed submit must not write token.so.
        type(l, R.id.bjk2, code + "9");
        l.findViewById(R.id.xxbj5).performClick();
        until(() -> "验证码错误".equals(toast()));
        assertFalse(new File(main.file, "token.so").exists());

        type(l, R.id.bjk2, code);
        l.findViewById(R.id.xxbj5).performClick();
        until(() -> "温馨提醒".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String msg = shadowOf(d).getMessage().toString();
        // The password shown to a new account is the same string as its verification code.
        assertTrue(msg.contains("账号：" + qq + "\n") && msg.contains("密码：" + code + "\n"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent z = nextIntent();
        assertEquals(zhuye.class.getName(), z.getComponent().getClassName());
        assertEquals(qq + "@qq.com", z.getStringExtra("email"));
        assertEquals("false", z.getStringExtra("user"));
        assertEquals(z.getStringExtra("token"), read("token.so"));
        assertEquals(qq + "@qq.com", read("email.so"));
        ClipboardManager c = (ClipboardManager) l.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("账号：" + qq + "\n密码：" + code, c.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(l.isFinishing());
    }

    @Test
    public void existingAccountLogsInAtOnceAndReturnSendsTheAccount() throws Exception {
        String[] account = register();
        String qq = account[0].replace("@qq.com", "");
        logon l = openLogon();
        type(l, R.id.bjk1, qq);
        // xxbj6 asks the server to send the account details to the registered address, and a toast
        // confirms it.
        l.findViewById(R.id.xxbj6).performClick();
        until(() -> ("账号信息已发送至 " + account[0]).equals(toast()));
        l.findViewById(R.id.xxbj3).performClick();
        until(() -> "验证码已发送".equals(toast()));
        type(l, R.id.bjk2, AppServer.codeFor(qq));
        l.findViewById(R.id.xxbj5).performClick();
        Intent z = nextIntent();
        assertEquals(account[0], z.getStringExtra("email"));
        // A later login issues a token different from the registration one. No 温馨提醒 dialog is
        // shown for an existing account.
        assertNotEquals(account[1], z.getStringExtra("token"));
        assertEquals(z.getStringExtra("token"), read("token.so"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(d.isShowing());
        assertNotEquals("温馨提醒", String.valueOf(shadowOf(d).getTitle()));
        assertTrue(l.isFinishing());
    }

    /** As a user: the my page's login row, which sends a guest to logon. */
    private static logon openLogon() throws Exception {
        zhuye z = startGuest();
        z.ym[3].findViewById(R.id.xxbj4).performClick();
        assertEquals("请登录后再进行操作", toast());
        return next();
    }

    private static void type(logon l, int id, String text) {
        ((EditText) l.findViewById(id)).setText(text);
    }

    /**
     * This reads the named file under main.file as UTF-8, the same files the app writes its login
     * state to.
     */
    private static String read(String name) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new File(main.file, name).toPath()), "UTF-8");
    }
}
