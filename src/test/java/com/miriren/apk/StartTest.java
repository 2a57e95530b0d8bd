package com.miriren.apk;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppCase {
    @Test
    public void guestStartOpensZhuyeWithFourTabs() throws Exception {
        zhuye z = startGuest();
        ViewPager pager = z.findViewById(R.id.hdct1);
        assertEquals(4, pager.getAdapter().getCount());
        z.findViewById(R.id.xxbj4).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(z.ym[3]).contains("点击 登录/注册"));
    }

    @Test
    public void savedLoginShowsTheAccount() throws Exception {
        String[] account = register();
        zhuye z = startLoggedIn(account);
        until(() -> texts(z.ym[3]).contains(account[0]) && texts(z.ym[3]).contains("我的邀请码:"));
    }
}
