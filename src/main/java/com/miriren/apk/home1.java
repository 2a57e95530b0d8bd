/*
 * Builds a home screen from two server replies. One worker, started through gj.xc, passes main.url
 * plus frie.php to wl.hq; when the reply's code matches "true", each list entry's icon goes into
 * urlList, its id is tagged by position into 网站列表, and the banner is then set up from urlList. A
 * banner tap stores its position in 点击按钮 and fires that view's click, so onSiteClick reads the
 * position back and finds the id by its tag. A second worker posts type and page to app.php and
 * hands each entry of its list to the adapter of R.id.v7lb1 as one row. Other blocks pass sousuo
 * to gj.tz, pass main.官方群聊 to tool, or reach an empty handler.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzj.gallery.library.views.BannerViewPager;
import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class home1 extends iActivity {

    public final home1 lei = this;
    public final home1 类 = this;

    // Entries are stored as "[index]id[index]" so a clicked index can be looked up again
    public String 网站列表 = "";
    /**
     * Gets its pages and click listener only after the frie.php reply arrives; before that it is
     * found in __layoutIsLoaded but left unconfigured.
     */
    public BannerViewPager banner;
    /**
     * Holds the last banner position as its text and is the view whose click reaches onSiteClick;
     * its listener is bound in _$_viewAutomaticSettingEvent before __layoutIsLoaded assigns this
     * field.
     */
    public wb 点击按钮;
    public wb 网站ID;
    /**
     * Icon values, as strings, in banner order, so urlList index p lines up with the [p] tag in
     * 网站列表.
     */
    public List<String> urlList;
    public tool uu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home1);
        // The overload binds the click listeners and then calls __layoutIsLoaded, so both server
        // requests start from onCreate.
        _$_viewAutomaticSettingEvent();
    }
    @Override
    public void __layoutIsLoaded(Activity $thisActivity, View contentView) {
        uu = new tool();
        banner = (BannerViewPager) contentView.findViewById(R.id.v1);
        urlList = new ArrayList<>();
        点击按钮 = st.wb(contentView,R.id.点击按钮);
        gj.xc(new Thread() {
            public void run() {
                final String frwy = wl.hq(main.url + "frie.php","utf-8");
                gj.jmxc(new Runnable() {
                    public void run() {
                        zf.json jo = zf.json(frwy);
                        final JSONObject json = jo.json;
                        Object code = jo.hq(json,"code");
                        // If zf.dy does not hold for code and "true", the banner is never
                        // initialised and 网站列表 stays empty.
                        if (zf.dy(code,"true")) {
                            JSONArray list = jo.dxlb(json,"list");
                            int size = jo.cd(list);
                            // Starting at -1 makes the first tag [0], matching urlList index 0;
                            // both grow by one per entry.
                            int i = -1;
                            // The list is walked from its last entry to its first. With entries A,
                            // B, C: C is read first and gets tag [0] and urlList index 0, then B
                            // gets [1] and A gets [2]; each tag is prepended, so 网站列表 lists
                            // [2]A[2] first and [0]C[0] last.
                            while (size > 0) {
                                size--;
                                JSONObject list2 = jo.dx(list,size);
                                String image = String.valueOf(jo.hq(list2,"icon"));
                                urlList.add(image);
                                Object id = jo.hq(list2,"id");
                                i++;
                                网站列表 = "[" + i + "]" + id + "[" + i + "]\\n" + 网站列表;
                            }
                            gj.jmxc(new Runnable() {
                                public void run() {
                                    banner.initBanner(urlList,true);
                                    banner.addPageMargin(1,0);
                                    banner.addPoint(7);
                                    banner.addStartTimer(5);
                                    banner.addPointBottom(10);
                                    banner.addRoundCorners(15);
                                    banner.finishConfig();
                                    // Banner position p is also urlList index p and tag [p], which
                                    // is what lets the position stand in for the entry's id.
                                    banner.addBannerListener(new BannerViewPager.OnClickBannerListener() {

                                        @Override
                                        public void onBannerClick(int position) {
                                            // Store the clicked index and let the button's click handler open the page
                                            点击按钮.zf(position);
                                            点击按钮.v.performClick();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
        // spq is made before the app.php worker starts and is captured by the row runnables below,
        // built from app_list and R.layout.app_list.
        v7lb.UserAdapter spq = st.v7lb(contentView,R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
        gj.xc(new Thread() {
            public void run() {
                // Only page 1 of type 0 is posted; no later page is requested anywhere in this
                // class.
                final String[] post = {"type=0","page=1"};
                final String response = wl.hq(main.url + "app.php",post,"utf-8");
                gj.jmxc(new Runnable() {
                    public void run() {
                        zf.json jo = zf.json(response);
                        final JSONObject json = jo.json;
                        gj.sc(json);
                        JSONArray app = jo.dxlb(json,"list");
                        int size = jo.cd(app);
                        gj.sc(size);
                        if (size >= 0) {
                            // Rows are added from the last list entry to the first, the same
                            // reverse walk as the banner list; an empty list adds nothing.
                            while (size > 0) {
                                size--;
                                JSONObject app2 = jo.dx(app,size);
                                final Object 标题 = jo.hq(app2,"name");
                                final Object 内容 = jo.hq(app2,"content");
                                final Object 大小 = jo.hq(app2,"size");
                                final Object 浏览 = jo.hq(app2,"wes");
                                final Object 图片 = jo.hq(app2,"img");
                                final Object 会员 = jo.hq(app2,"mem");
                                final Object 时间 = jo.hq(app2,"date");
                                final Object ID = jo.hq(app2,"appid");
                                // ids and vus are parallel, so vus[k] goes with view ids[k]. The
                                // third value merges two fields: size 12MB and wes 300 give
                                // 12MB/300浏览 under R.id.大小浏览.
                                final int[] ids = {R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
                                final Object[] vus = {标题,内容,"" + 大小 + "/" + 浏览 + "浏览",图片,会员,时间,ID};
                                // Each row is posted in its own runnable, so spq.j and spq.sx run
                                // once per row, in the reverse order built here.
                                gj.jmxc(new Runnable() {

                                    public void run() {
                                        spq.j(ids,vus);
                                        spq.sx();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the activity's android.R.id.content view as the root for the lookups and for
     * __layoutIsLoaded.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity $thisActivity, View contentView) {
        LinearLayout xxbj4 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj4);
        xxbj4.setOnClickListener(searchClickListener);
        // 点击按钮 in __layoutIsLoaded is bound to this same id, which is how a banner tap reaches
        // onSiteClick.
        TextView 点击1 = (TextView) findViewById($thisActivity, contentView , R.id.点击按钮);
        点击1.setOnClickListener(siteClickListener);
        LinearLayout xxbj11 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj11);
        xxbj11.setOnClickListener(emptyClickListener);
        LinearLayout xxbj13 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj13);
        xxbj13.setOnClickListener(qqGroupClickListener);
        // Runs after every listener is set, so the click listener on R.id.点击按钮 already exists when
        // a banner tap calls performClick.
        __layoutIsLoaded($thisActivity, contentView);
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSearchClick(view);
        }
    };

    private void onSearchClick(View view) {
        gj.tz(sousuo.class);
    }


    private View.OnClickListener siteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSiteClick(view);
        }
    };

    /**
     * For a stored position "2", both delimiters passed with 网站列表 are "[2]", matching the tags
     * written in __layoutIsLoaded. The result is sent as id to frie_html.php, and the page opens
     * in Browserr under the key "lj".
     */
    private void onSiteClick(View view) {
        // The text of 点击按钮 is the only link between the banner tap and this method; the tag is
        // rebuilt from it on each side.
        final String 点击 = 点击按钮.zf();
        String 后缀 = zf.qc(网站列表, "[" + 点击 + "]", "[" + 点击 + "]");
        gj.tz(Browserr.class, new String[]{"lj"}, new String[]{main.url + "frie_html.php?id=" + 后缀});
    }


    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onEmptyClick(view);
        }
    };

    private void onEmptyClick(View view) {

    }


    private View.OnClickListener qqGroupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onQqGroupClick(view);
        }
    };

    private void onQqGroupClick(View view) {
        tool.QQ加群(main.官方群聊);
    }
}
