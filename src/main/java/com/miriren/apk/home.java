/*
 * Loads two remote feeds once the layout is ready: banner images from main.url + "frie.php" and a
 * horizontal row list from main.url + "home.txt". Each request runs on a Thread passed to gj.xc
 * and applies its result in a Runnable passed to gj.jmxc. Banner ids are kept in 网站列表, keyed by
 * banner position. A banner tap passes the position to 点击按钮.zf and clicks that view; onSiteClick
 * then reads 点击按钮.zf() back, looks up the id and opens Browserr.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzj.gallery.library.views.BannerViewPager;
import com.qt.box.tool;

import i.app.iActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class home extends iActivity {

public final home lei=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        _$_viewAutomaticSettingEvent();
    }
    
    
    public BannerViewPager banner;
    public List<String> urlList;
    public tool uu;
    
    public i.runlibrary.app.v.wb 网站ID;
    public String 网站列表="";
    public i.runlibrary.app.v.wb 点击按钮;
    public i.runlibrary.app.v.v7lb lb;
    
    
    
public final home 类=this;
	private android.view.View.OnClickListener onQqGroupClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onQqGroupClick(view);
    }
};
private android.view.View.OnClickListener onEmptyClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onEmptyClick(view);
    }
};
private android.view.View.OnClickListener onSiteClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onSiteClick(view);
    }
};
private android.view.View.OnClickListener onSearchClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onSearchClick(view);
    }
};
private void onSearchClick(View view) {
                                 gj.tz(sousuo.class);
    
}
private void onSiteClick(View view) {
    String 跳转id = 点击按钮.zf();
    // The position is wrapped as "[n]" and passed as both markers to zf.qc over 网站列表, matching the
    // "[n]id[n]" segments built in __layoutIsLoaded.
    String id = zf.qc(网站列表,"["+跳转id+"]","["+跳转id+"]");

    
    // The id is appended to frie_html.php?id= and handed to Browserr under the key "lj".
    gj.tz(Browserr.class,new String[]{"lj",},new String[]{""+main.url+"frie_html.php?id="+id});
    
   
    
}
private void onEmptyClick(View view) {
    
}
private void onQqGroupClick(View view) {
    tool.QQ加群(main.官方群聊);
    
}

    
    /**
     * Runs with the content root as view, so view.findViewById can reach v1, 点击按钮 and v7lb1. The
     * two requests are independent and fill different views and fields.
     */
    @Override
    public void __layoutIsLoaded(Activity activity, View view) {

uu=new tool();
banner=(BannerViewPager)view.findViewById(R.id.v1);

                             // urlList is created before the worker starts, so the banner callback
                             // always has a list to fill.
                             urlList = new ArrayList<>();  

         点击按钮 = st.wb(view,R.id.点击按钮);

        gj.xc(new Thread() {

            public void run() {

                String url = ""+main.url+"frie.php";

                final String frwy = wl.hq(url, "utf-8");

                gj.jmxc(new Runnable() {

                    public void run() {
                                
                        i.runlibrary.app.zf.json parsed = zf.json(frwy);
                        JSONObject jLB = parsed.json;

                        Object code = parsed.hq(jLB, "code");

                        // Only a code equal to "true" fills urlList and configures the banner;
                        // otherwise the banner is left unconfigured.
                        if(zf.dy(code, "true")){

                            JSONArray jlbResourceArr = parsed.dxlb(jLB, "list");
                            int length = parsed.cd(jlbResourceArr);

                            // Elements are visited from last to first while i counts up from 0, so
                            // urlList position i and marker [i] refer to the same element.
                            int i = -1;
                            while (length > 0) {
                                length -= 1;

                                JSONObject jO = parsed.dx(jlbResourceArr, length);

                                String icon = String.valueOf(parsed.hq(jO, "icon"));

                                urlList.add(icon);

                                Object id = parsed.hq(jO, "id");

                                i++;
                                // Each new segment is prepended, and segments are separated by a
                                // literal backslash followed by n, not a newline. For a list A, B,
                                // C the visits go C, B, A. That gives urlList the icons of C, B, A
                                // and gives 网站列表 "[2]A[2]\n[1]B[1]\n[0]C[0]\n", so banner position
                                // 0 maps to C.
                                网站列表="["+i+"]"+id+"["+i+"]"+"\\n"+网站列表;

                                }

                            // Banner setup is posted through another gj.jmxc only after urlList is
                            // complete, and finishConfig follows all the add* calls.
                            gj.jmxc(new Runnable() {
                                    public void run() {

banner.initBanner(urlList, true);
banner.addPageMargin(1, 0);
banner.addPoint(7);
banner.addStartTimer(5);
banner.addPointBottom(10);
banner.addRoundCorners(15);


banner.finishConfig();
                                            banner.addBannerListener(new BannerViewPager.OnClickBannerListener() {

                                                    @Override
                                                    public void onBannerClick(int i) {
                                                        // Tapping banner i passes i to 点击按钮.zf and clicks
                                                        // its view, which runs onSiteClick for that
                                                        // position.
                                                        点击按钮.zf(i);                                                       
                                                        点击按钮.v.performClick();
                                                    }
                                                });
                                    }});


}
                    }});

            }});

    {
        // lb is taken from the same root view, and nested scrolling is switched off on lb.st.
        lb=st.v7lb(view,R.id.v7lb1);

         { lb.st.setNestedScrollingEnabled(false); } 

final i.runlibrary.app.v.v7lb.UserAdapter adapter=lb.v7lbspq(home_top_list.class,R.layout.home_top_list);

                        gj.xc(new Thread() {

            public void run() {

                String url = ""+main.url+"home.txt";

                final String response = wl.hq(url, "utf-8");

                gj.jmxc(new Runnable() {

                    public void run() {
        i.runlibrary.app.zf.json parsed = zf.json(response);
        JSONObject jLB = parsed.json;
        JSONArray jlbResourceArr = parsed.dxlb(jLB, "list");
        int length = parsed.cd(jlbResourceArr);
        // Elements of "list" are visited from last to first; unlike the banner request, this one
        // checks no "code" field.
        while (length > 0) {
            length -= 1;
            
            JSONObject jO = parsed.dx(jlbResourceArr, length);
            
           
                        Object name = parsed.hq(jO, "name");
                        Object icon = parsed.hq(jO, "icon");
                        Object url = parsed.hq(jO, "url");
 
                        // name and url go in with -2 and -1 instead of view ids, while icon is
                        // paired with tx1.
                        int[] vids = { -2,R.id.tx1,-1 };
                        Object[] values = { name,icon,url };
                        adapter.j(vids, values);

        }

                // sx runs once, after all rows are added.
                adapter.sx();
                    }});

                                        }});
                        
        // 设置滚动方向
        lb.st.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    }

    /**
     * Passes the content root rather than null, which __layoutIsLoaded needs for its
     * view.findViewById calls.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj4)).setOnClickListener(this.onSearchClickListener);
         ((TextView)this.findViewById(activity,view,R.id.点击按钮)).setOnClickListener(this.onSiteClickListener);
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj11)).setOnClickListener(this.onEmptyClickListener);
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj13)).setOnClickListener(this.onQqGroupClickListener);
        __layoutIsLoaded(activity,view);
    }
}
