/*
 * Runs the app's main screen: four outer tab pages in a pager, three of which hold their own
 * nested pager and title indicator, plus a login-dependent "my" page, a notice dialog, a
 * disclaimer dialog and a daily 30-second browsing reward. onCreate builds everything in order,
 * fills the account rows from stored values, and starts background requests whose Runnables update
 * the views. onRestart repeats the membership request. The static email, token and zt fields are
 * shared by the lifecycle methods, the page listener and the countdown threads; zt equal to
 * "false" stops a running countdown at its next check. The click and page listeners are field
 * initializers, so they exist before onCreate, and bindViewEvents attaches them right after
 * setContentView.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONObject;

import xg.db;

public class zhuye extends
        iActivity {
    /**
     * lei and 类 both refer to this activity; lei is what Glide.with and View.inflate receive as
     * their Context.
     */
    public final zhuye lei = this;
    public final zhuye 类 = this;
    /**
     * Back-press marker: null means there was no recent press. onKeyDown sets it to 0, and a
     * helper thread puts null back after gj.zt(1500), so a second press while it is still non-null
     * takes the exit path.
     */
    public Object out = null;
    /**
     * The third outer page, ym[2]. It is kept as a field because onStart and the page listener
     * look up the points text xby_wb1 inside it.
     */
    public View xby;
    public static hdct shouyeye;
    /**
     * Wraps the outer pager with id hdct1. The tab handlers pass an index to its zsjm, and onStart
     * reads the current position through zsjm().
     */
    public hdct hdct;
    /**
     * Text on the my page that shows the contents of downurl.so; onRestart reloads it.
     */
    public wb 我的文本;
    public static ViewPager vp;
    public static LinearLayout lin1;
    public static LinearLayout lin2;
    public static LinearLayout lin3;
    public static LinearLayout lin4;
    public static TextView t1;
    public static TextView t2;
    public static TextView t3;
    public static TextView t4;
    public static LottieAnimationView lottie1;
    public static LottieAnimationView lottie2;
    public static LottieAnimationView lottie3;
    public static LottieAnimationView lottie4;
    public static List<LinearLayout> tolinearlayout;
    public static List<TextView> totextview;
    public static List<LottieAnimationView> tolottie;
    /**
     * The outer page views returned by hdct.jm. onCreate names indices 0 to 3, and onRestart reads
     * index 3 again to find the my-page views.
     */
    public View[] ym;
    public tool uu;
    /**
     * Countdown flag shared with the reward threads. "false" makes a running countdown return at
     * its next check, and "true" is set just before a countdown starts. Any other value except
     * "false" lets onStart run the points logic; "other" makes onStart skip it.
     */
    public static String zt = "true";
    /**
     * Account values read from stored data in onCreate. Every login check treats both empty and
     * null as logged out, and the reward request sends email and token together.
     */
    public static String email = "";
    public static String token = "";
    /**
     * Points and invite code taken from a successful getinvite.php response; they keep 0 and the
     * empty string until then.
     */
    public static int cion = 0;
    public static String invite = "";

    public boolean useThemestatusBarColor = false;
    public boolean useStatusBarColor = true;
    /**
     * Order matters here: layout, then listeners, status bar spacing, the notice, the outer and
     * nested pagers, and finally the my page with its background requests.
     */
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zhuye);
        // Must follow setContentView, because it finds the tab, pager and notice views by id. The
        // tab handlers use the hdct field, which is assigned only further down, so tab clicks work
        // once onCreate has finished.
        this.bindViewEvents();
        // 状态栏
        xt.pm().ztl("#00000000", 1);// 透明状态栏
        int 状态栏高度;
        // The int read back from the same object's ztl field after the call above goes through
        // sj.zh(..).pxzdp(). That result plus "dp" (24 gives "24dp", for example) is handed to
        // view xxbj6 through g.
        状态栏高度 = xt.pm().ztl;
        int 状态栏dp = sj.zh(状态栏高度).pxzdp();
        st.xxbj(R.id.xxbj6).g(状态栏dp + "dp");
        uu = new tool();
        // 公告
        String 公告 = sj.hqtz("notice");
        if (!zf.dy(公告, "") && !zf.dy(公告, null)) {
            String fn = main.file + "gg.so";
            if (wj.cz(fn)) {
                String cz = wj.dqwb(fn);
                if (!zf.dy(cz, xt.sj(2))) {
                    st.wb(R.id.wb5).v.performClick();
                }
            } else {
                st.wb(R.id.wb5).v.performClick();
            }
        }
        // 底部导航栏
        hdct = st.hdct(R.id.hdct1);
        // The class array and the layout array are paired by index, and the code below takes ym[0]
        // to ym[3] in this order. Both arrays must keep the same length and order.
        Class[] 页面 = new Class[] { home.class, appe.class, wrie.class, my.class };
        int[] 页面布局 = new int[] { R.layout.home, R.layout.appe, R.layout.wrie, R.layout.my };
        ym = hdct.jm(页面, 页面布局);
        View 首页 = ym[0];
        View 软件页 = ym[1];
        xby = ym[2];
        View 我的页 = ym[3];
        // app
        hdct hdct_0 = st.hdct(软件页, R.id.hdct1);
        // Seven nested pages inside ym[1]. The seven titles in 软件标题 must line up with this class
        // array by index; the trailing comma in the title array does not add an eighth element.
        Class[] 软件 = new Class[] { app_1.class, app_7.class, app_3.class, app_4.class, app_5.class, app_2.class, app_6.class };
        int[] 软件布局 = new int[] { R.layout.app_1, R.layout.app_7, R.layout.app_3, R.layout.app_4, R.layout.app_5, R.layout.app_2, R.layout.app_6 };
        hdct_0.jm(软件, 软件布局);
        MagicIndicator indi = (MagicIndicator) 软件页.findViewById(R.id.v1);
        String 软件标题[] = new String[] { "全部软件", "葵花宝典", "实用软件", "电脑软件", "影视音乐", "漫画小说", "其他软件", };
        // db.xg7 receives the indicator, the nested hdct's st and the titles, so the title count
        // has to match the page count.
        db.xg7(indi, hdct_0.st, 软件标题, this);
        // 圈子
        hdct hdct_1 = st.hdct(首页, R.id.hdct1);
        Class[] 圈子页面 = new Class[] { wrie_2.class, wrie_1.class, wrie_3.class, wrie_4.class };
        int[] 圈子布局 = new int[] { R.layout.wrie_2, R.layout.wrie_1, R.layout.wrie_3, R.layout.wrie_4 };
        hdct_1.jm(圈子页面, 圈子布局);
        MagicIndicator vc = (MagicIndicator) 首页.findViewById(R.id.v2);
        String 圈子[] = new String[] { "官方公告", "全部线报", "红包专区", "虚拟物品", };
        db.xg7(vc, hdct_1.st, 圈子, this);
        // 红包
        hdct hdct_2 = st.hdct(xby, R.id.hdct1);
        Class[] 红包页面 = new Class[] { quan_1.class, quan_2.class, quan_3.class, quan_4.class, quan_5.class };
        int[] 红包布局 = new int[] { R.layout.quan_1, R.layout.quan_2, R.layout.quan_3, R.layout.quan_4, R.layout.quan_5 };
        hdct_2.jm(红包页面, 红包布局);
        MagicIndicator lm = (MagicIndicator) xby.findViewById(R.id.v2);
        String 活动[] = new String[] { "每日爆品", "9.9包邮", "实时优惠", "限时抢购", "超级低价" };
        db.xg8(lm, hdct_2.st, 活动, this);
        // 我的
        email = sj.hqtz("email");
        token = sj.hqtz("token");
        我的文本 = st.wb(我的页, R.id.wb13);
        我的文本.zf(wj.dqwb(main.file + "downurl.so"));
        wb hb2 = st.wb(我的页, R.id.wb2);// 邮箱
        wb hb3 = st.wb(我的页, R.id.wb3);// 会员文本
        wb hb5 = st.wb(我的页, R.id.wb5);// 会员到期
        wb hb4 = st.wb(我的页, R.id.wb4);// 续费vip状态
        wb hb6 = st.wb(我的页, R.id.wb6);// 续费
        tx down = st.tx(我的页, R.id.tx8);//下载分享
        // 下载分享
        if (wj.cz(main.file + "down.so")) {
            String ee = wj.dqwb(main.file + "down.so");
            if (zf.dy(ee, "true")) {
                down.tx(R.mipmap.kaiguanguan);
            } else {
                down.tx(R.mipmap.kaiguankai);
            }
        } else {
            wj.xrwb(main.file + "down.so", "true");
            down.tx(R.mipmap.kaiguanguan);
        }
        wb 邀请码 = st.wb(我的页, R.id.wb16);
        wb cion_u = st.wb(我的页, R.id.wb19);
        xxbj 退出登录 = st.xxbj(我的页, R.id.xxbj14);
        // Logged in means email and token are both neither empty nor null. Otherwise the outer
        // else fills the placeholder texts and hides the logout row with kjd("gone").
        if (!zf.dy(email, "") && !zf.dy(email, null) && !zf.dy(token, "") && !zf.dy(token, null)) {
            退出登录.kjd("visible");
            hb2.zf(email);
            String user1 = sj.hqtz("user");
            gj.sc("user" + user1);
            // The stored user flag and expiry time fill the membership rows at once. The network
            // check below may then overwrite them with the server's values.
            String vip1 = sj.hqtz("time");// 会员到期时间
            if (zf.dy(user1, "true")) {
                hb3.zf("高级用户");
                hb4.zf("续费会员");
                hb6.zf("续费会员");
                hb5.zf(new StringBuilder(String.valueOf(vip1)).append(",会员到期").toString());
            } else {
                hb3.zf("普通用户");
            }
            if (!zf.dy(email, "") && !zf.dy(email, null)) {
                // Posts email=<address> to getvip.php. The Thread given to gj.xc fetches the reply
                // through wl.hq and passes a Runnable to gj.jmxc, and only that Runnable touches
                // the views. The rows change only when code is "true"; any other reply leaves the
                // values set from stored data.
                String url = new StringBuilder(String.valueOf(main.url)).append("getvip.php").toString();
                String[] value = new String[] { "email=" + email };
                gj.xc(new Thread(  ) {
                        @Override
                        public void run() {
                            String  qw= wl.hq(url, value, "utf-8");
                            gj.jmxc(new Runnable(  ) {
                                    @Override
                                    public void run() {
                                        zf.json $json = zf.json(qw);//封装
                                       JSONObject  json = $json.json;
                                       Object  code = $json.hq(json, "code");
                                       Object  msg = $json.hq(json, "msg");
                                         if (zf.dy(code, "true")) {
                                            Object  user = $json.hq(json, "vip");
                                            if (zf.dy(user, "true")) {
                                               Object  vip = $json.hq(json, "viptime");
                                                hb3.zf("高级用户");
                                                hb4.zf("续费会员");
                                                hb6.zf("续费会员");
                                                hb5.zf(vip + ",会员到期");
                                            } else {
                                                hb3.zf("普通用户");
                                            }
                                        }
                                    }
                                });
                        }
                    });
            } else {
                hb2.zf("点击 登录/注册");
                hb3.zf("登录后畅享更多精彩！");
                邀请码.zf("获取邀请码");
                cion_u.zf("积分:0");
            }
            // Independent second request. On code "true" it sets the static invite and cion from
            // the reply; a cion of "15", for example, becomes 15 and is shown as 积分:15. Any other
            // code resets both texts to their placeholders.
            String iurl = main.url + "getinvite.php";
            String[] post=new  String[]{"email="+email};
                gj.xc(new Thread(  ) {
                        @Override
                        public void run() {
                           String  response= wl.hq(iurl, post, "utf-8");
                            gj.jmxc(new Runnable(  ) {
                                    @Override
                                    public void run() {
                                       zf.json parsed = zf.json(response);
                                       JSONObject  json = parsed.json;
                                       Object  code = parsed.hq(json, "code");
                                        Object  msg = parsed.hq(json, "msg");
                                        if (zf.dy(code, "true")) {
                                            invite = String.valueOf(parsed.hq(json, "invite"));
                                            cion = Integer.parseInt(String.valueOf(parsed.hq(json, "cion")));
                                            邀请码.zf("我的邀请码:"+invite);
                                            cion_u.zf("积分:"+cion);
                                        } else {
                                            邀请码.zf("获取邀请码");
                                            cion_u.zf("积分:0");
                                        }
                                    }
                                });
                        }
                    });
            // The image address embeds zf.qc(email, null, "@qq.com") as the nk parameter, with
            // size 640. The same address is loaded into three views: tx1 in ym[0], tx2 in ym[3]
            // and tx1 in xby.
            String qq = "http://q1.qlogo.cn/g?b=qq&nk=" + zf.qc(email, null, "@qq.com") + "&s=640";
            ImageView 头像 = (ImageView) 首页.findViewById(R.id.tx1);
            ImageView 头像2 = (ImageView) 我的页.findViewById(R.id.tx2);
            ImageView 头像3 = (ImageView) xby.findViewById(R.id.tx1);
            Glide.with(lei)
                .load(qq)
                .into(头像);
            Glide.with(lei)
                .load(qq)
                .into(头像2);
            Glide.with(lei)
                .load(qq)
                .into(头像3);
        } else {
            // Logged-out defaults; the same texts appear in onRestart's else branch.
            hb2.zf("点击 登录/注册");
            hb3.zf("登录后畅享更多精彩！");
            邀请码.zf("获取邀请码");
            cion_u.zf("积分:0");
            退出登录.kjd("gone");
        }
    }
    /**
     * Runs when the stopped activity returns. It refreshes the download text and the membership
     * rows but not the invite or points. It uses the static email left by onCreate and does not
     * re-read stored values.
     */
    public void onRestart() {
        super.onRestart();
        // Writes to the view the field already holds; the lookup below then reassigns the field to
        // wb13 inside ym[3].
        我的文本.zf(wj.dqwb(main.file + "downurl.so"));
        View 我的页 = ym[3];
        我的文本 = st.wb(我的页, R.id.wb13);
        wb hb2 = st.wb(我的页, R.id.wb2);// 邮箱
        wb hb3 = st.wb(我的页, R.id.wb3);// 会员文本
        wb 邀请码 = st.wb(我的页, R.id.wb16);
        wb cion = st.wb(我的页, R.id.wb19);
        // 判断是否登录
        wb hb4 = st.wb(我的页, R.id.wb4);// 续费vip状态
        wb hb6 = st.wb(我的页, R.id.wb6);// 续费
        wb hb5 = st.wb(我的页, R.id.wb5);// 会员到期
        // The same request and result handling as in onCreate. When email is empty or null the
        // placeholders are set instead, and the logout row's visibility is left unchanged.
        if (!zf.dy(email, "") && !zf.dy(email, null)) {
            String url = new StringBuilder(String.valueOf(main.url)).append("getvip.php").toString();
            String[] value = new String[] { "email=" + email };
            gj.xc(new Thread(  ) {
                    @Override
                    public void run() {
                        String qw = wl.hq(url, value, "utf-8");
                        gj.jmxc(new Runnable(  ) {
                                @Override
                                public void run() {
                                    zf.json $json = zf.json(qw);
                                    JSONObject  json = $json.json;
                                    Object  code = $json.hq(json, "code");
                                    Object  msg = $json.hq(json, "msg");
                                    if (zf.dy(code, "true")) {
                                       Object  user = $json.hq(json, "vip");
                                        if (zf.dy(user, "true")) {
                                           Object  vip = $json.hq(json, "viptime");
                                            hb3.zf("高级用户");
                                            hb4.zf("续费会员");
                                            hb6.zf("续费会员");
                                            hb5.zf(vip + ",会员到期");
                                        } else {
                                            hb3.zf("普通用户");
                                        }
                                    }
                                }
                            });
                    }
                });
        } else {
            hb2.zf("点击 登录/注册");
            hb3.zf("登录后畅享更多精彩！");
            邀请码.zf("获取邀请码");
            cion.zf("积分:0");
        }
    }
    @Override
    public void onStart() {
        // Runs after onCreate and after every onRestart. It decides whether the daily points text
        // is visible and starts the countdown only when the outer pager is on position 2.
        super.onStart();
        // 积分
        wb 积分文本 = st.wb(xby, R.id.xby_wb1);
        if (!zf.dy(email, "") && !zf.dy(token, "") && !zf.dy(email, null) && !zf.dy(token, null)) {
            // Setting zt to "false" first makes any countdown still looping from an earlier start
            // return at its next check, before this method decides whether to start a new one.
            if (!zf.dy(zt, "other")) {
                积分文本.zf("每日浏览30秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                zt =  "false";
                gj.zt(100);
                // zsjm() with no argument gives the outer pager's current position. Position 2 is
                // the page held in xby, the only page where the countdown runs.
                int position = hdct.zsjm();
                String fn = main.file + "date.so";
                // date.so holds the date string written after the last successful reward. If it
                // equals the current result of the same pattern, the reward was already collected
                // and the text is hidden. When date.so does not exist, this method does nothing
                // more; only the page listener handles that case.
                if (wj.cz(fn)) {
                   String date = xt.sj("%1$tY%1$tm%1$td");
                   String cz = wj.dqwb(fn);
                    if (zf.dy(cz, date)) {
                        积分文本.kjd("gone");
                    } else {
                        积分文本.kjd("visible");
                        if (position == 2) {
                            zt = "true";
                            gj.xc(new Thread(  ) {
                                    @Override
                                    public void run() {
                                        gj.sc(position);
                                        // Counts from 30 down to 0, which is 31 passes. Each pass
                                        // checks zt, calls gj.zt(1000), then posts the current
                                        // number to the text. On the pass with 0 the text shows
                                        // the reward message, is hidden, and the reward request is
                                        // sent. If zt becomes "false" earlier, the loop returns
                                        // and no request is sent.
                                        for (int seconds = 30; seconds >= 0; seconds--) {
                                            gj.sc(seconds);
                                            if (zf.dy(zt, "false")) {
                                                return;
                                            }
                                            gj.zt(1000);
                                           // A final copy is needed because the Runnable captures
                                           // it, while the loop variable keeps changing.
                                           final int shownSeconds = seconds;
                                            gj.jmxc(new Runnable(  ) {
                                                    @Override
                                                    public void run() {
                                                        积分文本.zf("每日浏览" + shownSeconds + "秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                                                        if (shownSeconds == 0) {
                                                            积分文本.zf("获得奖励！");
                                                            积分文本.kjd("gone");
                                                            // Posts email and token to reward_cion.php. On code
                                                            // "true" the current date string is written to
                                                            // date.so, so later checks hide the text for the
                                                            // rest of that date. Either way, the server's msg is
                                                            // shown through gj.ts.
                                                            String url = main.url + "reward_cion.php";
                                                            String[] value = new String[] { "email=" + email, "token=" + token };
                                                            gj.xc(new Thread(  ) {
                                                                    @Override
                                                                    public void run() {
                                                                      String response=  wl.hq(url, value, "utf-8");
                                                                        gj.jmxc(new Runnable(  ) {
                                                                                @Override
                                                                                public void run() {
                                                                                    zf.json parsed = zf.json(response);
                                                                                   JSONObject  json = parsed.json;
                                                                                   Object  code = parsed.hq(json, "code");
                                                                                   Object  msg = parsed.hq(json, "msg");
                                                                                    if (zf.dy(code, "true")) {
                                                                                        gj.ts(msg);
                                                                                        String date = xt.sj("%1$tY%1$tm%1$td");
                                                                                        wj.xrwb(fn, date);
                                                                                    } else {
                                                                                        gj.ts(msg);
                                                                                    }
                                                                                }
                                                                            });
                                                                    }
                                                                });
                                                        }
                                                    }
                                                });
                                        }
                                    }
                                });
                        } else {
                            // On any page other than 2, zt stays "false" and the wording is reset
                            // to 30 seconds, so a half-finished count is not left on screen.
                            zt = "false";
                            积分文本.zf("每日浏览30秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                        }
                    }
                }
            }
        } else {
            // Logged-out users only see this hint; no countdown or request runs.
            积分文本.zf("登录后浏览可获取积分!");
        }
    }
    /**
     * Back needs two presses: the first sets out to 0 and shows the hint, and a second press while
     * out is still non-null calls gj.gb. The method returns false for every key, back included, so
     * it never reports the event as handled.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (zf.dy(out, null)) {
                out = 0;
                gj.ts("再返回一次即可退出！");
                gj.xc(new Thread(  ) {
                        @Override
                        public void run() {
                            gj.zt(1500);
                            out = null;
                        }
                    });
            } else {
                gj.gb();
            }
        }
        return false;
    }
    /**
     * Each tab handler only passes its index to hdct.zsjm. The icon and text colors change in the
     * page listener, not here.
     */
    private void handleTab0Click(View e) {
        hdct.zsjm(0);
    }
    private void handleTab1Click(View e) {
        hdct.zsjm(1);

    }
    private void handleTab2Click(View e) {
        hdct.zsjm(2);

    }
    private void handleTab3Click(View e) {
        hdct.zsjm(3);

    }
    /**
     * A field initializer, so it exists before onCreate, when _$_viewAutomaticSettingEvent
     * attaches it to the hdct1 pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener=new  ViewPager.OnPageChangeListener(  ){
        // Highlights the selected tab: that tab's icon uses its selected image and its text turns
        // #FF6007, while the other three use their unselected images and #d8d8d8. Positions
        // outside 0 to 3 change nothing. The tx and wb views are looked up in the activity layout
        // on every call.
        private void handlePageSelected(int position) {
            tx xby_tx1 = st.tx(R.id.tx1);
            wb xby_wb1 = st.wb(R.id.wb1);
            tx xby_tx2 = st.tx(R.id.tx2);
            wb xby_wb2 = st.wb(R.id.wb2);
            tx xby_tx3 = st.tx(R.id.tx3);
            wb xby_wb3 = st.wb(R.id.wb3);
            tx xby_tx4 = st.tx(R.id.tx4);
            wb xby_wb4 = st.wb(R.id.wb4);
            if (position == 0) {
                xby_tx1 .tx (R.mipmap.ic_tab_main);
                xby_wb1 .zfys("#FF6007");
                xby_tx2 .tx (R.mipmap.ic_tab_control_unselected);
                xby_wb2 .zfys("#d8d8d8");
                xby_tx3 .tx (R.mipmap.ic_tab_quan_unselected);
                xby_wb3 .zfys("#d8d8d8");
                xby_tx4 .tx (R.mipmap.ic_tab_mine_unselected);
                xby_wb4 .zfys("#d8d8d8");

            } else if (position == 1) {
                xby_tx1.tx (R.mipmap.ic_tab_main_unselected);
                xby_wb1 .zfys("#d8d8d8");
                xby_tx2 .tx(R.mipmap.ic_tab_control);
                xby_wb2 .zfys("#FF6007");
                xby_tx3 .tx (R.mipmap.ic_tab_quan_unselected);
                xby_wb3 .zfys("#d8d8d8");
                xby_tx4 .tx (R.mipmap.ic_tab_mine_unselected);
                xby_wb4 .zfys("#d8d8d8");

            } else if (position == 2) {
                xby_tx1.tx (R.mipmap.ic_tab_main_unselected);
                xby_wb1 .zfys("#d8d8d8");
                xby_tx2 .tx  (R.mipmap.ic_tab_control_unselected);
                xby_wb2 .zfys("#d8d8d8");
                xby_tx3 .tx (R.mipmap.ic_tab_quan);
                xby_wb3 .zfys("#FF6007");
                xby_tx4 .tx  (R.mipmap.ic_tab_mine_unselected);
                xby_wb4 .zfys("#d8d8d8");

            } else if (position == 3) {
                xby_tx1.tx (R.mipmap.ic_tab_main_unselected);
                xby_wb1 .zfys("#d8d8d8");
                xby_tx2 .tx (R.mipmap.ic_tab_control_unselected);
                xby_wb2 .zfys("#d8d8d8");
                xby_tx3 .tx (R.mipmap.ic_tab_quan_unselected);
                xby_wb3 .zfys("#d8d8d8");
                xby_tx4 .tx (R.mipmap.ic_tab_mine);
                xby_wb4 .zfys("#FF6007");

            }
            //积分部分
            wb 积分文本 = st.wb(xby, R.id.xby_wb1);
            if (!zf.dy(email, "") && !zf.dy(token, "") && !zf.dy(email, null) && !zf.dy(token, null)) {
                //发现日期变化代码
                String fn = main.file + "date.so";
                if (wj.cz(fn)) {//判断是否存在该文件
                    final String date = xt.sj("%1$tY%1$tm%1$td");
                   final String cz = wj.dqwb(fn);
                    if (zf.dy(cz, date)) {//如果存储的时间和现在获取的时间相同，则隐藏。
                        积分文本.kjd("gone");//隐藏
                    } else {
                        积分文本.kjd("visible");//显示积分文本
                        // Selecting page 2 sets zt to "true" and starts a fresh countdown;
                        // selecting any other page sets it to "false". For example, if the count
                        // reaches 12 and the user switches to page 0, the loop returns at its next
                        // check and no reward request is sent.
                        if (position == 2) {
                            zt = "true";
                            gj.xc(new Thread(  ) {
                                    @Override
                                    public void run() {
                                        gj.sc(position);
                                        for (int seconds = 30; seconds >= 0; seconds--) {
                                            gj.sc(seconds);
                                            if (zf.dy(zt, "false")) {
                                                return;
                                            }
                                            gj.zt(1000);
                                         final int shownSeconds = seconds;

                                            gj.jmxc(new Runnable(  ) {
                                                    @Override
                                                    public void run() {
                                                        积分文本.zf("每日浏览" + shownSeconds + "秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                                                        if (shownSeconds == 0) {
                                                            积分文本.zf("获得奖励！");
                                                            //关闭积分显示
                                                            积分文本.kjd("gone");
                                                            String url = main.url + "reward_cion.php";
                                                            String[] value = new String[] { "email=" + email, "token=" + token };
                                                            gj.xc(new Thread(  ) {
                                                                    @Override
                                                                    public void run() {
                                                                        String  response=wl.hq(url, value, "utf-8");
                                                                        gj.jmxc(new Runnable(  ) {
                                                                                @Override
                                                                                public void run() {
                                                                                    zf.json parsed = zf.json(response);
                                                                                   JSONObject  json = parsed.json;
                                                                                   Object  code = parsed.hq(json, "code");
                                                                                   Object  msg = parsed.hq(json, "msg");
                                                                                    if (zf.dy(code, "true")) {
                                                                                        gj.ts(msg);
                                                                                        String date = xt.sj("%1$tY%1$tm%1$td");
                                                                                        wj.xrwb(fn, date);

                                                                                    } else {
                                                                                        gj.ts(msg);
                                                                                    }
                                                                                }
                                                                            });
                                                                    }
                                                                });

                                                        }
                                                    }
                                                });
                                        }
                                    }
                                });
                        } else {
                            zt = "false";
                            积分文本.zf("每日浏览30秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                        }
                    }
                } else {
                    // No date.so means no stored date to compare, so the text is always shown.
                    积分文本.kjd("visible");//显示积分文本
                    if (position == 2) {
                        zt = "true";
                        gj.xc(new Thread(  ) {
                                @Override
                                public void run() {
                                    gj.sc(position);
                                    for (int seconds = 30; seconds >= 0; seconds--) {
                                        gj.sc(seconds);
                                        if (zf.dy(zt, "false")) {
                                            return;
                                        }
                                        gj.zt(1000);
                                        final int shownSeconds = seconds;
                                        gj.jmxc(new Runnable(  ) {
                                                @Override
                                                public void run() {
                                                    积分文本.zf("每日浏览" + shownSeconds + "秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                                                    if (shownSeconds == 0) {
                                                        积分文本.zf("获得奖励！");
                                                        //关闭积分显示
                                                        积分文本.kjd("gone");
                                                        String url = main.url + "reward_cion.php";
                                                        String[] value = new String[] { "email=" + email, "token=" + token };
                                                        gj.xc(new Thread(  ) {
                                                                @Override
                                                                public void run() {
                                                                    String  response=wl.hq(url, value, "utf-8");
                                                                    gj.jmxc(new Runnable(  ) {
                                                                            @Override
                                                                            public void run() {
                                                                                zf.json parsed = zf.json(response);
                                                                                JSONObject  json = parsed.json;
                                                                                Object  code = parsed.hq(json, "code");
                                                                                Object  msg = parsed.hq(json, "msg");
                                                                                if (zf.dy(code, "true")) {
                                                                                    gj.ts(msg);
                                                                                    String date = xt.sj("%1$tY%1$tm%1$td");
                                                                                    wj.xrwb(fn, date);
                                                                                } else {
                                                                                    gj.ts(msg);
                                                                                }
                                                                            }
                                                                        });
                                                                }
                                                            });
                                                    }
                                                }
                                            });
                                    }
                                }
                            });
                    } else {
                        zt = "false";
                        积分文本.zf("每日浏览30秒可以获得1积分，积分可以在“我的”界面兑换VIP！");
                    }
                }
            } else {
                积分文本.zf("登录后浏览可获取积分!");
            }
        }
        // The scroll and scroll-state callbacks do nothing; only onPageSelected drives the
        // highlighting and the points logic.
        private void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

    @Override
    public void onPageSelected(int position) {
        handlePageSelected( position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        handlePageScrolled( position, positionOffset, positionOffsetPixels);
    }

    @Override
        public void onPageScrollStateChanged(int state) {

        }

    };
    /**
     * Shows the stored notice in a dialog built from the gg layout. Touching outside does not
     * close it. Each of its three buttons closes it and writes xt.sj(2) to gg.so, which onCreate
     * compares against before opening the notice by itself.
     */
    private void handleNoticeClick(final View e) {
        View gg = View.inflate(lei, R.layout.gg, null);
        final AlertDialog dialog = st.tc(null, gg);
        // A ColorDrawable created without a color has color 0, which is fully transparent, so only
        // the gg layout's own drawing shows.
        ColorDrawable color = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(color);
        dialog.setCanceledOnTouchOutside(false);
        wb text = st.wb(gg, R.id.wb2);
        text.zf(sj.hqtz("notice"));
        final String fn = main.file + "gg.so";
        // xxbj5, xxbj4 and xxbj2 are looked up inside gg, not in the activity layout, where the
        // same ids are tab buttons.
        xxbj vc = st.xxbj(gg, R.id.xxbj5);
        vc.sj.dj(new View.OnClickListener(  ) {
                @Override
                public void onClick(View view) {
                    // This button also calls tool.QQ加群 with main.官方群聊 before it closes the dialog
                    // and records the value.
                    tool.QQ加群(main.官方群聊);
                    dialog.dismiss();
                    wj.xrwb(fn, xt.sj(2));
                }
            });
        vc = st.xxbj(gg, R.id.xxbj4);
        vc.sj.dj(new View.OnClickListener(  ) {
                @Override
                public void onClick(View p1) {
                    dialog.dismiss();
                    wj.xrwb(fn, xt.sj(2));
                }
            });
        vc = st.xxbj(gg, R.id.xxbj2);
        vc.sj.dj(new View.OnClickListener(  ) {
                @Override
                public void onClick(View p1) {
                    dialog.dismiss();
                    wj.xrwb(fn, xt.sj(2));
                }
            });
    }
    /**
     * Shows main.免责声明 in a dialog built from the mzsm layout, closed by tx1. Nothing is written to
     * a file, so it opens every time mz_wb6 is clicked.
     */
    private void handleDisclaimerClick(View e) {
        View mzsm = View.inflate(lei, R.layout.mzsm, null);
        final AlertDialog dialog = st.tc(null, mzsm);
        ColorDrawable color = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(color);
        dialog.setCanceledOnTouchOutside(false);
        wb text = st.wb(mzsm, R.id.wb2);
        text.zf(main.免责声明);
        tx vc = st.tx(mzsm, R.id.tx1);
        vc.sj.dj(new View.OnClickListener(  ) {
                @Override
                public void onClick(View p1) {
                    dialog.dismiss();
                }
            });

    }
    /**
     * These listener fields only forward to the private handlers, so _$_viewAutomaticSettingEvent
     * can attach them by id.
     */
    private View.OnClickListener tab0ClickListener=new  View.OnClickListener(  ){
        @Override
        public void onClick(View v) {
            handleTab0Click( v);
        }

    };

    private View.OnClickListener tab1ClickListener=new  View.OnClickListener(  ){
        @Override
        public void onClick(View v) {
            handleTab1Click( v);
        }
    };

    private View.OnClickListener tab2ClickListener=new  View.OnClickListener(  ){
        @Override
        public void onClick(View v) {
            handleTab2Click( v);

        }
    };

    private View.OnClickListener tab3ClickListener=new  View.OnClickListener(  ){
        @Override
        public void onClick(View v) {
            handleTab3Click( v);

        }
    };
    private View.OnClickListener noticeClickListener=new  View.OnClickListener(  ){
        @Override
        public void onClick(View v) {
            handleNoticeClick( v);

        }
    };
    private View.OnClickListener disclaimerClickListener=new  View.OnClickListener(  ){
        @Override
        public void onClick(View v) {
           handleDisclaimerClick( v);
        }
    };

    /**
     * Passes this activity and a null view to _$_viewAutomaticSettingEvent.
     */
    private void bindViewEvents() {
        this._$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * Binds xxbj2 to xxbj5 to tabs 0 to 3, the hdct1 pager to pageChangeListener, wb5 to the
     * notice and mz_wb6 to the disclaimer. Each cast requires the view with that id to be of that
     * type. __layoutIsLoaded is called last, after every listener is set.
     */
    public void _$_viewAutomaticSettingEvent(Activity activity, View vThis) {
        ((LinearLayout) findViewById(activity, vThis, R.id.xxbj2)).setOnClickListener(tab0ClickListener);
        ((LinearLayout) findViewById(activity, vThis, R.id.xxbj3)).setOnClickListener(tab1ClickListener);
        ((LinearLayout) findViewById(activity, vThis, R.id.xxbj4)).setOnClickListener(tab2ClickListener);
        ((LinearLayout) findViewById(activity, vThis, R.id.xxbj5)).setOnClickListener(tab3ClickListener);
        ((ViewPager) findViewById(activity, vThis, R.id.hdct1)).setOnPageChangeListener(pageChangeListener);
        ((TextView) findViewById(activity, vThis, R.id.wb5)).setOnClickListener(noticeClickListener);
        ((TextView) findViewById(activity, vThis, R.id.mz_wb6)).setOnClickListener(disclaimerClickListener);
        this.__layoutIsLoaded(activity, vThis);
    }

}
