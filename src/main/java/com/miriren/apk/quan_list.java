/*
 * Code that quan_5 hands to its list together with R.layout.quan_list, so it runs for each row of
 * that list. On layout load it reads the extra values that quan_5 stored under negative ids and
 * turns shopType and cid into label text. A click on the row container sends a signed request for
 * the row's goodsId and passes the returned couponClickUrl, with the goodsId, to gj.tz together
 * with Browser1.class. _$_viewAutomaticSettingEvent attaches the click listener first and then
 * runs __layoutIsLoaded.
 */
package com.miriren.apk;

import android.os.Bundle;

import i.app.iActivity;

public class quan_list extends iActivity {
    public final quan_list lei = this;
    public final quan_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quan_list);
        _$_viewAutomaticSettingEvent();//代码框架核心方法，不调用则“点击事件”，“布局载入事件”的代码不执行。
    }

    @Override
    public void __layoutIsLoaded(final android.app.Activity $activity, final android.view.View $layout) {//界面加载事件
        i.runlibrary.app.sj.lb _lb = sj.lb($layout);
        // -1 holds shopType and -4 holds cid, matching quan_5's ids array; a null value becomes
        // the text "null".
        String shopType = String.valueOf(_lb.lbcfsj(-1));
        String cid = String.valueOf(_lb.lbcfsj(-4));

        i.runlibrary.app.v.wb wb3 = st.wb($layout, R.id.wb3);
        // Only the exact text "0" selects 淘宝; every other value, "null" included, shows 天猫.
        if (zf.dy(shopType, "0")) {
            wb3.zf("淘宝");
        } else {
            wb3.zf("天猫");
        }

        i.runlibrary.app.v.wb wb5 = st.wb($layout, R.id.wb5);
        // Each of "1" to "14" selects one label, for example "7" gives 文娱车品; any other cid leaves
        // wb5 as the layout set it.
        if (zf.dy(cid, "1")) {
            wb5.zf("女装");
        } else if (zf.dy(cid, "2")) {
            wb5.zf("母婴");
        } else if (zf.dy(cid, "3")) {
            wb5.zf("美妆");
        } else if (zf.dy(cid, "4")) {
            wb5.zf("居家用品");
        } else if (zf.dy(cid, "5")) {
            wb5.zf("鞋品");
        } else if (zf.dy(cid, "6")) {
            wb5.zf("美食");
        } else if (zf.dy(cid, "7")) {
            wb5.zf("文娱车品");
        } else if (zf.dy(cid, "8")) {
            wb5.zf("数码家电");
        } else if (zf.dy(cid, "9")) {
            wb5.zf("男装");
        } else if (zf.dy(cid, "10")) {
            wb5.zf("内衣");
        } else if (zf.dy(cid, "11")) {
            wb5.zf("箱包");
        } else if (zf.dy(cid, "12")) {
            wb5.zf("配饰");
        } else if (zf.dy(cid, "13")) {
            wb5.zf("户外运动");
        } else if (zf.dy(cid, "14")) {
            wb5.zf("家装家纺");
        }
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    /**
     * itemClickListener is an instance field set during construction, so it already holds the
     * listener here even though it is declared further down.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(final android.app.Activity $activity, final android.view.View $parent) {
        ((android.widget.LinearLayout) findViewById($activity, $parent, R.id.quan_list_v)).setOnClickListener(itemClickListener);
        __layoutIsLoaded($activity, $parent);
    }

    private android.view.View.OnClickListener itemClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View $v) {
            onItemClick($v);
        }
    };

    // 获取商品的领券链接后打开浏览页
    private void onItemClick(final android.view.View $v) {
        // goodsId is read from -3 on the clicked view before the thread starts and is held final
        // so the inner classes can use it.
        i.runlibrary.app.sj.lb _lb = sj.lb($v);
        final Object goodsId = _lb.lbcfsj(-3);

        gj.xc(new Thread() {
            @Override
            public void run() {
                long nonce = zf.sjs(100000, 999999);
                final String timer = xt.sj(4);
                String signRan = sj.md5("appKey=" + main.appkey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + main.appsecret);
                signRan = zf.zhdx(signRan);
                // The sign is built exactly as in quan_5, but this query sends version v1.3.1 and
                // goodsId instead of the paging fields.
                String extra = "?appKey=" + main.appkey + "&nonce=" + nonce + "&version=v1.3.1&goodsId="+goodsId
                        + "&signRan=" + signRan + "&timer=" + timer;
                final String html = wl.hq(main.quanurl + "tb-service/get-privilege-link" + extra, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        i.runlibrary.app.zf.json json = zf.json(html);
                        org.json.JSONObject j1 = json.json;
                        Object data = json.hq(j1, "data");
                        i.runlibrary.app.zf.json json2 = zf.json(data);
                        org.json.JSONObject j2 = json2.json;
                        // couponClickUrl is taken from the data object of the reply.
                        final Object couponClickUrl = json2.hq(j2, "couponClickUrl");
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                // Keys and values pair by index: "lj" with couponClickUrl and
                                // "goodsId" with goodsId, so a key added to one array needs a
                                // value at the same position in the other.
                                String[] n = new String[]{
                                        "lj", "goodsId"
                                };
                                Object[] v = new Object[]{
                                        couponClickUrl, goodsId
                                };
                                gj.tz(Browser1.class, n, v);
                            }
                        });
                    }
                });

            }
        });
    }

}
