/*
 * Shows a paged product list fetched over HTTP inside a SmartRefreshLayout. onCreate inflates the
 * layout, then _$_viewAutomaticSettingEvent attaches a scroll listener and calls __layoutIsLoaded,
 * which builds the list adapter and binds pull-to-refresh to 刷新 and load-more to 加载. Both methods
 * sign a request for page ye of the explosive-goods-list endpoint, parse the JSON reply, pass
 * entries to spq.j unless zf.dy matches their couponPrice against "0", then end the matching
 * refresh or load-more indicator. ye is shared state: 刷新 sets it to 1 and 加载 raises it before each
 * request.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class quan_1 extends iActivity
{
	public v7lb lb;
	public v7lb.UserAdapter spq;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Page number sent as pageId; after a refresh the first load-more asks for page 2.
	 */
	public int ye=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quan_1);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final Activity activity, final View rootView)
	{
		// Adapter over the list view R.id.v7lb1 with quan_list rows; both request methods add rows
		// through it, so it has to exist before any refresh callback runs.
		spq = st.v7lb(rootView, R.id.v7lb1).v7lbspq(quan_list.class, R.layout.quan_list);
		refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.v1);
		// The first page arrives through the refresh listener registered just below, which is what
		// calls 刷新.
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh(RefreshLayout ref)
				{
					// Ends any pending load-more before restarting from page 1, so both indicators
					// are not left running at once.
					refreshLayout.finishLoadmore();
					刷新(lb, refreshLayout, rootView);
				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

				@Override
				public void onLoadmore(RefreshLayout ref)
				{
					加载();
				}
			});
	}
	public void 刷新(v7lb listView, SmartRefreshLayout layout, View rootView)
	{
		// spq.sc and the reset of ye happen on the calling thread, before the request thread reads
		// ye for the URL.
		spq.sc();
		ye=1;
		gj.xc(new Thread(){
			@Override
			public void run() {
				// The nonce and timer made here go into both the signed string and the query, so
				// the same values must appear in both.
				final long nonce=zf.sjs(100000,999999);
				String timer=xt.sj(4);
				String appKey = main.appkey;
				String appSecret = main.appsecret;
				// The signed input lists appKey, timer, nonce and the secret in that fixed order;
				// the secret goes only into the digest and never into the URL, and pageId,
				// pageSize and version are outside the signature.
				String signRan=zf.zhdx(sj.md5("appKey=" + appKey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + appSecret));
				String urls="?appKey=" + appKey + "&nonce=" + nonce + "&version=v1.0.0&pageId=" + ye + "&pageSize=20&signRan=" + signRan + "&timer=" + timer;
				urls=main.quanurl + "goods/explosive-goods-list" + urls;

				final String html= wl.hq(urls, "utf-8");
				gj.jmxc(new Runnable(){
						public void run() {
							zf.json json=zf.json(html);
							JSONObject js=json.json;
							Object msg=json.hq(js, "msg");
							// A reply whose msg equals the no-result text ends the refresh and
							// shows that server msg; any other reply is read through its data
							// list.
							if(zf.dy(msg, "未查询到对应信息")){
								refreshLayout.finishRefresh();
								gj.ts(msg);
							}
							else{
								Object data=json.hq(js, "data");
								json=zf.json(data);
								js=json.json;
								JSONArray arry= json.dxlb(js, "list");
								int leng= json.cd(arry);
								// A negative length skips the loop and only ends the refresh; zero
								// runs no iterations but still reaches spq.sx.
								if(leng>=0){
									// Walks from the last index down to 0, so rows go to spq.j in
									// reverse: with 3 entries the order is 2, 1, 0.
									while(leng>0){
										leng--;
										JSONObject j= json.dx(arry, leng);
										Object mainPic=json.hq(j, "mainPic");
										Object title=json.hq(j, "title");
										// String.valueOf turns a null value into the text null, so
										// the check below always compares a string.
										String couponPrice=String.valueOf(json.hq(j, "couponPrice"));
										Object actualPrice=json.hq(j, "actualPrice");
										Object shopType=json.hq(j, "shopType");
										Object couponLink=json.hq(j, "couponLink");
										Object goodsId=json.hq(j, "goodsId");
										Object cid=json.hq(j, "cid");
										if(!zf.dy(couponPrice, "0")){
											// The id array and value array pair by position and
											// both hold eight entries: tx1 takes mainPic, wb1 the
											// title, wb2 the price text, wb4 the coupon text,
											// while -1 to -4 carry shopType, couponLink, goodsId
											// and cid; keep both arrays aligned when editing.
											spq.j(new int[]{R.id.tx1, R.id.wb1, R.id.wb2, -1, -2, R.id.wb4,-3,-4}, new Object[]{mainPic, title, "抢购价:" + actualPrice, shopType, couponLink, "领" + couponPrice + "元券", goodsId, cid});
										}
									}
									gj.jmxc(new Runnable(){
											public void run() {
												spq.sx();
												refreshLayout.finishRefresh();
											}
										});
								}
								else refreshLayout.finishRefresh();
							}
						}
					});
			}
		});
	}
	public void 加载()
	{
		// Raised before the request thread starts, so the URL below carries the next page; it
		// stays raised even when that page returns nothing.
		ye++;
		gj.xc(new Thread(){
			@Override
			public void run() {
				final long nonce=zf.sjs(100000,999999);
				String timer=xt.sj(4);
				String appKey = main.appkey;
				String appSecret = main.appsecret;
				String signRan=zf.zhdx(sj.md5("appKey=" + appKey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + appSecret));
				String urls="?appKey=" + appKey + "&nonce=" + nonce + "&version=v1.0.0&pageId=" + ye + "&pageSize=20&signRan=" + signRan + "&timer=" + timer;
				urls=main.quanurl + "goods/explosive-goods-list" + urls;

				final String html= wl.hq(urls, "utf-8");
				gj.jmxc(new Runnable(){
						public void run() {
							zf.json json=zf.json(html);
							JSONObject js=json.json;
							Object msg=json.hq(js, "msg");
							// Unlike 刷新, the no-result case shows a fixed end-of-list message
							// rather than the server msg, and ends load-more instead of refresh.
							if(zf.dy(msg, "未查询到对应信息")){
								refreshLayout.finishLoadmore();
								gj.ts("已经到底了");

							}
							else{
								Object data=json.hq(js, "data");
								json=zf.json(data);
								js=json.json;
								JSONArray arry= json.dxlb(js, "list");
								int leng= json.cd(arry);
								if(leng>=0){
									while(leng>0){
										leng--;
										JSONObject j= json.dx(arry, leng);
										Object mainPic=json.hq(j, "mainPic");
										Object title=json.hq(j, "title");
										String couponPrice=String.valueOf(json.hq(j, "couponPrice"));
										Object actualPrice=json.hq(j, "actualPrice");
										Object shopType=json.hq(j, "shopType");
										Object couponLink=json.hq(j, "couponLink");
										Object goodsId=json.hq(j, "goodsId");
										Object cid=json.hq(j, "cid");
										if(!zf.dy(couponPrice, "0")){
											spq.j(new int[]{R.id.tx1, R.id.wb1, R.id.wb2, -1, -2, R.id.wb4,-3,-4}, new Object[]{mainPic, title, "抢购价:" + actualPrice, shopType, couponLink, "领" + couponPrice + "元券", goodsId, cid});
										}
									}
									gj.jmxc(new Runnable(){
											public void run() {
												spq.sx();
												refreshLayout.finishLoadmore();
											}
										});
								}
								else{
									// A negative length is treated like the no-result reply, with
									// the same end-of-list message.
									refreshLayout.finishLoadmore();
									gj.ts("已经到底了");
								}
							}
						}
					});
			}
		});
	
	}

	/**
	 * Forwards both scroll callbacks to the private handlers below, whose bodies are empty, so
	 * scrolling triggers no action here.
	 */
	private android.support.v7.widget.RecyclerView.OnScrollListener scrollListener = new android.support.v7.widget.RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy)
		{
			handleScrolled(recyclerView, dx, dy);
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState)
		{
			handleScrollStateChanged(recyclerView, newState);
		}
	};

	private void handleScrolled(RecyclerView recyclerView, int dx, int dy)
	{
	}

	private void handleScrollStateChanged(RecyclerView recyclerView, int newState)
	{
	}

	private void _$_viewAutomaticSettingEvent()
	{
		// Passes the activity content root, so the lookups that follow search the whole inflated
		// layout.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}

	/**
	 * Registers the scroll listener on R.id.v7lb1 before __layoutIsLoaded builds the adapter and
	 * starts the first refresh.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		((android.support.v7.widget.RecyclerView)findViewById(activity, view, R.id.v7lb1)).addOnScrollListener(scrollListener);
		__layoutIsLoaded(activity, view);
	}
	/**
	 * Two final references to this same instance under different names.
	 */
	public final quan_1 lei=this;
	public final quan_1 类=this;

}
