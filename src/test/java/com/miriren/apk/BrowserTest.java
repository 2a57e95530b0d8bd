/*
 * Opens Browserr through the customer service entry and checks its WebView (llq.st) and toolbar.
 * It covers the loaded address and the overflow menu's copy, refresh and open-outside items. It
 * also checks that back steps through history before leaving, and which link schemes stay inside
 * the page.
 */
package com.miriren.apk;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ActionMenuView;
import android.widget.ImageButton;
import android.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser (Browserr), opened from my's customer service entry. */
public class BrowserTest extends AppCase {
    private static Browserr browser() throws Exception {
        startGuest().ym[3].findViewById(R.id.xxbj16).performClick();
        return next();
    }

    private static void back(Browserr b) {
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void opensTheAddressWithCopyRefreshOpenOutsideAndBack() throws Exception {
        Browserr b = browser();
        // The shadow records loads and reloads, so the first address and the refresh count can be
        // read back.
        ShadowWebView web = shadowOf(b.llq.st);
        assertEquals(main.客服区, web.getLastLoadedUrl());
        Toolbar bar = b.findViewById(R.id.gjlbj1);
        assertEquals("浏览器", bar.getTitle().toString());
        // the bar's overflow (⋮) button opens the menu, as a user would
        find(bar, v -> v instanceof ImageButton && v.getParent() instanceof ActionMenuView).performClick();
        until(bar::isOverflowMenuShowing);
        // The copy item is fired through the toolbar's own menu; the clipboard and toast must both
        // show the address.
        bar.getMenu().performIdentifierAction(R.id.复制, 0);
        ClipboardManager clip = (ClipboardManager) b.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.客服区, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());
        shadowOf(b).clickMenuItem(R.id.刷新);
        assertEquals(1, web.getReloadInvocations());
        shadowOf(b).clickMenuItem(R.id.打开);
        Intent out = nextIntent();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse(main.客服区), out.getData());
        // a followed link goes back in the page first; at the first page back leaves
        web.pushEntryToHistory(main.客服区);
        web.pushEntryToHistory(main.url + "card.html");
        back(b);
        assertFalse(b.isFinishing());
        assertEquals(main.客服区, b.llq.wz());
        back(b);
        assertTrue(b.isFinishing());
    }

    @Test
    public void webLinksStayInsideOtherSchemesGoToTheirApp() throws Exception {
        Browserr b = browser();
        WebView v = b.llq.st;
        // false lets the WebView load an http(s) link itself; true means Browserr handled it by
        // starting a BROWSABLE ACTION_VIEW intent for the other scheme.
        assertFalse(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "https://example.com/a"));
        assertTrue(shadowOf(v).getWebViewClient().shouldOverrideUrlLoading(v, "weixin://dl/business"));
        Intent out = nextIntent();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://dl/business", out.getDataString());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
