/*
 * Shows, in a pull-to-refresh list, one row per entry returned for a location read from main.file
 * + "downurl.so": a name, the full path and a size. onCreate binds the click handlers and prepares
 * spq1 and the SmartRefreshLayout. It leaves the first load to the refresh listener, which calls
 * 刷新. onRefreshClick calls wj.sc with true on each entry and then triggers the same refresh path,
 * so the list is rebuilt afterwards.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;

public class download extends iActivity {

public final download lei=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);
        _$_viewAutomaticSettingEvent();

        // ztl is read before the ztl call further down, run through sj.zh(...).pxzdp() and applied
        // to xxbj3 with a "dp" suffix.
        int xxbj3_ztl = xt.pm().ztl;
        int xxbj3_px=sj.zh(xxbj3_ztl).pxzdp();
        st.xxbj(R.id.xxbj3).g(""+xxbj3_px+"dp");

        // wb2 shows the same location string that 刷新 and onRefreshClick build: the file text with
        // "内部存储/" replaced by "%", passed to wj.hqml.
        st.wb(R.id.wb2).zf(wj.hqml(zf.th(wj.dqwb(""+main.file+"downurl.so"),"内部存储/","%")));

        xt.pm().ztl("#ffffff",1);
        // spq1 has to be assigned before any refresh fires, because 刷新 starts by calling
        // spq1.sc().
        spq1=st.v7lb(R.id.v7lb1).v7lbspq(down_list.class,R.layout.down_list);

        refreshLayout=(SmartRefreshLayout)lei.findViewById(R.id.v1);

        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新触发事件
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                refreshLayout.finishLoadmore();
                刷新();
            }
        });
    }
    	public SmartRefreshLayout refreshLayout;
	public i.runlibrary.app.v.v7lb lb;
	public i.runlibrary.app.v.v7lb.UserAdapter spq1;
	public int ye=1;



public final download 类=this;

/**
 * Clears spq1 first so repeated refreshes do not stack rows, then adds one row per entry and calls
 * sx once after the loop. 前缀 is cut from the location with "/" and null, and serves as the start
 * marker when zf.qc takes each display name up to ".apk".
 */
public void 刷新() {
    spq1.sc();

    String path = wj.dqwb(""+main.file+"downurl.so");

    String file = wj.hqml(zf.th(path,"内部存储/","%"));
            String  前缀 = zf.qc(file, "/", null);

            gj.sc(file);

            String[] list = wj.lb(file, false);

            gj.sc(list);


            // Rows are added only when the list differs from both null and "". finishRefresh runs
            // in both branches, so the refresh ends either way.
            if(!zf.dy(list, null) && !zf.dy(list, "")) {
                for (String path_temp : list) {

                    gj.sc(path_temp);

                    String name = zf.qc(path_temp, 前缀, ".apk");

                    gj.sc(name);

                    // The size value is divided by 1024 twice before sj.zh converts it; for
                    // 5242880 that gives 5, shown with an "M" suffix.
                    double sizeMb = sj.zh(wj.dx(path_temp)/1024/1024).zdouble();
                    String zxDx = String.valueOf(sizeMb);

                                        // Position 1 sends the full path with -1 instead of a view
                                        // id, while name and size go to wb1 and wb3.
                                        int[] vids = { R.id.wb1,-1,R.id.wb3 };
                                        String[] values = { name,path_temp,zxDx+"M" };
                                        spq1.j(vids, values);

                 }
                spq1.sx();

                refreshLayout.finishRefresh();

            } else {
        refreshLayout.finishRefresh();
            }
}

	private android.view.View.OnClickListener onRefreshClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onRefreshClick(view);
    }
};
private android.view.View.OnClickListener onDownListClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onDownListClick(view);
    }
};
private android.view.View.OnClickListener onBackClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onBackClick(view);
    }
};
private void onBackClick(View view) {
             gj.gb();
    
}
private void onDownListClick(View view) {
                                 gj.tz(down_lj.class);
    
}
/**
 * Unlike 刷新, this checks only for null and calls wj.lb without the false flag; autoRefresh then
 * reaches 刷新 through the listener.
 */
private void onRefreshClick(View view) {
    String path = wj.dqwb(""+main.file+"downurl.so");

            String file = wj.hqml(zf.th(path,"内部存储/","%"));

            String[] list = wj.lb(file);

            if(!zf.dy(list, null)) {
            for (String path_temp : list) {
                wj.sc(path_temp, true);
            }
            }
                                        
 refreshLayout.autoRefresh();
   
}


    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * Each view is cast to LinearLayout, so the layout must declare these ids with that type.
     * xxbj2 calls gj.gb, xxbj5 opens down_lj and xxbj4 runs onRefreshClick.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj2)).setOnClickListener(this.onBackClickListener);
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj5)).setOnClickListener(this.onDownListClickListener);
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj4)).setOnClickListener(this.onRefreshClickListener);
        __layoutIsLoaded(activity,view);
    }
}
