/*
 * Keeps the current keyword and the last page that brought rows. The search button stores the
 * trimmed keyword and asks for page 1; pull-to-refresh asks for page 1 again, and load-more asks
 * for ye + 1 of the same keyword. Each request runs on a worker thread. When it returns, both
 * refresh animations stop, page 1 clears the list, and the rows are appended.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App search: posts the keyword from bjk1 to search.php and lists the matches as app_list rows,
 * filled like app_1. Load-more asks for the next page of the same keyword.
 */
public class sousuo extends iActivity {

	public final sousuo lei = this;
	public final sousuo 类 = this;

	/**
	 * Built in __layoutIsLoaded, which _$_viewAutomaticSettingEvent runs last, so it exists before
	 * any click can reach 请求.
	 */
	public v7lb.UserAdapter spq1;
	public SmartRefreshLayout refreshLayout;
	// 当前关键词与页码
	public String key = "";
	/**
	 * ye advances only when a page brings rows. Example: page 1 loads (ye = 1), load-more asks for
	 * 2 and gets none, so ye stays 1 and the next load-more asks for 2 again.
	 */
	public int ye = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sousuo);
		_$_viewAutomaticSettingEvent();
		st.xxbj(R.id.xxbj3).g(sj.zh(xt.pm().ztl).pxzdp()+"dp");
		xt.pm().ztl("#ffffff",1);
	}

	@Override
	public void __layoutIsLoaded(Activity p1, View vv) {
		spq1 = st.v7lb(R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.v1);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout r) {
				请求(1);
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout r) {
				请求(ye + 1);
			}
		});
	}

	private void 返回(View p1) {
		gj.gb();
	}

	private void 搜索(View p1) {
		String k = st.bjk(R.id.bjk1).zf().trim();
		if (k.length() == 0) {
			gj.ts("请输入关键词");
			return;
		}
		// key is replaced only after the empty check, so refresh and load-more keep using the last
		// accepted keyword.
		key = k;
		请求(1);
	}

	// 请求第 page 页；page 为 1 时先清空列表
	public void 请求(final int page) {
		// The final copy lets the thread send the keyword current at call time, even if a new
		// search changes key meanwhile.
		final String k = key;
		// Before any search, a refresh or load-more gesture only stops its animation and sends
		// nothing.
		if (k.length() == 0) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
			return;
		}
		gj.xc(new Thread(){
			@Override
			public void run(){
				String back = wl.hq(main.url+"search.php",new String[]{"key="+k,"page="+page},"utf-8");
				gj.jmxc(new Runnable(){
					@Override
					public void run(){
						// Both animations are stopped whichever gesture started the request.
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadmore();
						// Clearing after the reply keeps the old rows visible while waiting;
						// resetting ye means an empty first page leaves ye at 1.
						if (page == 1) {
							spq1.sc();
							ye = 1;
						}
						zf.json json = zf.json(back);
						JSONArray array = json.dxlb(json.json,"list");
						int cd = json.cd(array);
						// An empty first page reports no match, while an empty later page reports
						// the end and keeps the rows already shown.
						if (cd <= 0) {
							gj.ts(page == 1 ? "没有找到相关软件" : "到底了");
						} else {
							ye = page;
						}
						// 与 app_1 相同：从最后一项往前添加，ID 与 obj2 按位置对应
						while (cd > 0) {
							cd--;
							JSONObject obj = json.dx(array,cd);
							int[] ID = {-1,R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
							Object[] obj2 = new Object[]{json.hq(obj,"time"),json.hq(obj,"name"),json.hq(obj,"content"),json.hq(obj,"size"),json.hq(obj,"img"),json.hq(obj,"mem"),json.hq(obj,"date"),json.hq(obj,"appid")};
							spq1.j(ID,obj2);
						}
						// spq1.sx() is called once, after every row has been added, rather than
						// once per row.
						spq1.sx();
					}
				});
			}
		});
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View parent){
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj2))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				返回(p1);
			}
		});
		findViewById(activity,parent,R.id.wb2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				搜索(p1);
			}
		});
		__layoutIsLoaded(activity,parent);
	}
}
