/*
 * Fetches pages of goods from the goods/get-history-low-price-list endpoint and fills a
 * refreshable list with the entries that carry a coupon. Pull-to-refresh runs 刷新, which sets the
 * page counter ye back to 1, and pull-up runs 加载, which moves ye forward by one. Both build the
 * same signed query, read data.list from the reply, hand each kept entry to spq, and then end the
 * matching SmartRefreshLayout animation. __layoutIsLoaded must run first, because it creates spq
 * and refreshLayout, which both request paths use; onCreate reaches it through
 * _$_viewAutomaticSettingEvent.
 */
package com.miriren.apk;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class quan_5 extends iActivity {
    /**
     * lei and 类 both point at this same activity instance.
     */
    public final quan_5 lei = this;
    public final quan_5 类 = this;

    public SmartRefreshLayout refreshLayout;
    /**
     * Page number sent as pageId with pageSize=20; the request threads read it when they build the
     * URL, so each request uses whatever value ye holds at that moment.
     */
    public int ye = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quan_5);
        _$_viewAutomaticSettingEvent();//代码框架核心方法，不调用则“布局载入事件”的代码不执行。
    }


    @Override
    public void __layoutIsLoaded(final android.app.Activity $activity, final android.view.View $layout) {//界面加载事件

        // spq is built from quan_list.class and R.layout.quan_list, whose layout-load code reads
        // the negative-id values stored by 刷新 and 加载.
        spq = st.v7lb($layout, R.id.v7lb1).v7lbspq(quan_list.class, R.layout.quan_list);
        refreshLayout = (SmartRefreshLayout) $layout.findViewById(R.id.v1);
        refreshLayout.autoRefresh();
        // The listener is attached right after autoRefresh, and every later pull-down goes through
        // it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                // Ends any load-more state that is still open before the list is refreshed.
                refreshLayout.finishLoadmore();
                刷新(lb, refreshLayout, $layout);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                加载();
            }
        });
    }

    public void 刷新(final v7lb recyclerHelper, final SmartRefreshLayout layout, android.view.View $layout) {
        // ye goes back to 1 here, so a refresh always asks for the first page again, however far
        // 加载 had paged.
        spq.sc();
        ye = 1;
        gj.xc(new Thread() {
            @Override
            public void run() {
                // The sign input joins appKey, timer, nonce and key in that fixed order; the query
                // below lists the fields in a different order, leaves key out and sends the result
                // as signRan.
                long nonce = zf.sjs(100000, 999999);
                final String timer = xt.sj(4);
                String signRan = sj.md5("appKey=" + main.appkey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + main.appsecret);
                signRan = zf.zhdx(signRan);
                // Example: with ye at 1, the query carries pageId=1&pageSize=20 together with
                // nonce, timer and signRan.
                String extra = "?appKey=" + main.appkey + "&nonce=" + nonce
                        + "&version=v1.0.0&sort=0&pageId=" + ye + "&pageSize=20&signRan=" + signRan
                        + "&timer=" + timer;
                String path = main.quanurl + "goods/get-history-low-price-list" + extra;
                final String html = wl.hq(path, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        i.runlibrary.app.zf.json json = zf.json(html);
                        org.json.JSONObject j1 = json.json;

                        Object msg = json.hq(j1, "msg");
                        // When the reply carries this msg text, no rows are handled, the refresh
                        // ends and msg is shown through gj.ts.
                        if (zf.dy(msg, "未查询到对应信息")) {
                            refreshLayout.finishRefresh();
                            gj.ts(msg);
                        } else {
                            Object data = json.hq(j1, "data");
                            i.runlibrary.app.zf.json subjson = zf.json(data);

                            org.json.JSONArray dtdq = subjson.dxlb(subjson.json, "list");
                            int dq_cd = subjson.cd(dtdq);
                            // The else branch runs only when subjson.cd returns a negative count;
                            // it just ends the refresh.
                            if (dq_cd >= 0) {
                                while (dq_cd > 0) {
                                    // Decrementing first turns the count into a valid index. With
                                    // 3 entries, the loop reads indices 2, 1 and 0, so entries
                                    // reach spq.j from last to first.
                                    --dq_cd;//（必须先减）
                                    org.json.JSONObject obj = subjson.dx(dtdq, dq_cd);

                                    Object mainPic = subjson.hq(obj, "mainPic");
                                    Object title = subjson.hq(obj, "title");
                                    String couponPrice = String.valueOf(subjson.hq(obj, "couponPrice"));
                                    Object actualPrice = subjson.hq(obj, "actualPrice");
                                    Object shopType = subjson.hq(obj, "shopType");
                                    Object couponLink = subjson.hq(obj, "couponLink");
                                    Object goodsId = subjson.hq(obj, "goodsId");
                                    Object cid = subjson.hq(obj, "cid");

                                    // Entries whose couponPrice text is exactly "0" are skipped. A
                                    // null couponPrice becomes "null" through String.valueOf, so
                                    // such an entry is kept.
                                    if (!zf.dy(couponPrice, "0")) {
                                        //负数编号存放附加数据，供列表项通过lbcfsj读取
                                        int[] ids = {R.id.tx1, R.id.wb1, R.id.wb2, -1, -2, R.id.wb4, -3, -4};
                                        Object[] values = {mainPic, title, "抢购价:" + actualPrice, shopType, couponLink,
                                                "领" + couponPrice + "元券", goodsId, cid};
                                        spq.j(ids, values);
                                    }
                                }
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        // spq.sx runs once after the whole list has been walked,
                                        // and only then does the refresh animation end.
                                        spq.sx();
                                        refreshLayout.finishRefresh();
                                    }
                                });
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }
                });
            }
        });
    }

    public void 加载() {
        // ye is raised before the request and is not lowered when the reply is empty, so each
        // further pull asks for the next higher page.
        ye++;
        gj.xc(new Thread() {
            @Override
            public void run() {
                long nonce = zf.sjs(100000, 999999);
                final String timer = xt.sj(4);
                String signRan = sj.md5("appKey=" + main.appkey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + main.appsecret);
                signRan = zf.zhdx(signRan);
                String extra = "?appKey=" + main.appkey + "&nonce=" + nonce
                        + "&version=v1.0.0&sort=0&pageId=" + ye + "&pageSize=20&signRan=" + signRan
                        + "&timer=" + timer;
                String path = main.quanurl + "goods/get-history-low-price-list" + extra;
                final String html = wl.hq(path, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        i.runlibrary.app.zf.json json = zf.json(html);
                        org.json.JSONObject j1 = json.json;

                        Object msg = json.hq(j1, "msg");
                        // Load-more uses the same message check as 刷新, but it shows a fixed
                        // end-of-list notice instead of msg.
                        if (zf.dy(msg, "未查询到对应信息")) {
                            refreshLayout.finishLoadmore();
                            gj.ts("已经到底了");
                        } else {
                            Object data = json.hq(j1, "data");
                            i.runlibrary.app.zf.json subjson = zf.json(data);
                            org.json.JSONArray dtdq = subjson.dxlb(subjson.json, "list");
                            int dq_cd = subjson.cd(dtdq);
                            if (dq_cd >= 0) {
                                while (dq_cd > 0) {
                                    --dq_cd;//（必须先减）
                                    org.json.JSONObject obj = subjson.dx(dtdq, dq_cd);

                                    Object mainPic = subjson.hq(obj, "mainPic");
                                    Object title = subjson.hq(obj, "title");
                                    String couponPrice = String.valueOf(subjson.hq(obj, "couponPrice"));
                                    Object actualPrice = subjson.hq(obj, "actualPrice");
                                    Object shopType = subjson.hq(obj, "shopType");
                                    Object couponLink = subjson.hq(obj, "couponLink");
                                    Object goodsId = subjson.hq(obj, "goodsId");
                                    Object cid = subjson.hq(obj, "cid");

                                    if (!zf.dy(couponPrice, "0")) {
                                        //负数编号存放附加数据，供列表项通过lbcfsj读取
                                        int[] ids = {R.id.tx1, R.id.wb1, R.id.wb2, -1, -2, R.id.wb4, -3, -4};
                                        Object[] values = {mainPic, title, "抢购价:" + actualPrice, shopType, couponLink,
                                                "领" + couponPrice + "元券", goodsId, cid};
                                        spq.j(ids, values);
                                    }
                                }
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        spq.sx();
                                        // Ends the load-more animation, not the refresh one, once
                                        // the new page has been handled.
                                        refreshLayout.finishLoadmore();
                                    }
                                });
                            } else {
                                // A negative count is treated as the end of the data, and the same
                                // notice is shown.
                                refreshLayout.finishLoadmore();
                                gj.ts("已经到底了");
                            }
                        }
                    }
                });
            }
        });
    }

    private void _$_viewAutomaticSettingEvent() {
        // Passes the activity's content view as $parent, and that view becomes $layout in
        // __layoutIsLoaded.
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final android.app.Activity $activity, final android.view.View $parent) {
        __layoutIsLoaded($activity, $parent);
    }
    //变量预定义
    public v7lb.UserAdapter spq;
    /**
     * Passed to 刷新 as recyclerHelper.
     */
    public v7lb lb;
}
