/*
 * Shows a paged product list from the nine/op-goods-list endpoint with version v2.0.0 and
 * nineCid=2. onCreate inflates R.layout.quan_2, and _$_viewAutomaticSettingEvent goes straight to
 * __layoutIsLoaded, which builds the adapter and binds pull-to-refresh to 刷新 and load-more to 加载.
 * Each method signs a request for page ye, parses the JSON list, adds rows through spq.j and then
 * ends its own indicator. 刷新 sets ye to 1 and 加载 raises it first, so the two share the page
 * counter.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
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

public class quan_2 extends iActivity
{
	public v7lb lb;
	public v7lb.UserAdapter spq;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Page number sent as pageId; after a refresh the first load-more requests page 2.
	 */
	public int ye=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quan_2);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final Activity activity, final View rootView)
	{
		// Adapter over R.id.v7lb1 with quan_list rows; both request methods add rows through it,
		// so it must exist before the first refresh callback.
		spq = st.v7lb(rootView, R.id.v7lb1).v7lbspq(quan_list.class, R.layout.quan_list);
		refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.v1); 
		// The first page comes from the refresh listener registered just below, which calls 刷新.
		refreshLayout.autoRefresh();
		
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh(RefreshLayout ref)
				{
					// Ends any pending load-more before restarting from page 1.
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
		// spq.sc and the reset of ye run on the calling thread, before the request thread reads
		// ye.
		spq.sc();
		ye=1;
		gj.xc(new Thread(){
			@Override
			public void run() {
				final long nonce=zf.sjs(100000,999999);
				String timer=xt.sj(4);
				String appKey = main.appkey;
				String appSecret = main.appsecret;
				// Signed input is appKey, timer, nonce and the secret in that order; the secret
				// stays out of the URL, and the nonce and timer must match the values in the
				// query.
				String signRan=zf.zhdx(sj.md5("appKey=" + appKey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + appSecret));
				// nineCid and pageSize sit outside the signature; 加载 lists them in the other
				// order, which sends the same set of parameters.
				String urls="?appKey=" + appKey + "&nonce=" + nonce + "&version=v2.0.0&pageId=" + ye + "&pageSize=20&nineCid=2&signRan=" + signRan + "&timer=" + timer;
				urls=main.quanurl + "goods/nine/op-goods-list" + urls;

				final String html= wl.hq(urls, "utf-8");
				gj.jmxc(new Runnable(){
						public void run() {
							zf.json json=zf.json(html);
							JSONObject js=json.json;
							Object msg=json.hq(js, "msg");
							// A no-result msg ends the refresh and shows the server text; other
							// replies are read through data.list.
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
								// A negative length only ends the refresh; zero skips the loop but
								// still reaches spq.sx.
								if(leng>=0){
									// Walks from the last index down, so with 3 entries rows are
									// added as 2, 1, 0.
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
											// Ids and values pair by position, eight each: tx1
											// mainPic, wb1 title, wb2 price text, wb4 coupon text,
											// and -1 to -4 carry shopType, couponLink, goodsId and
											// cid.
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
		// Raised before the request, so the URL carries the next page; it stays raised even if
		// that page is empty.
		ye++;
		gj.xc(new Thread(){
			@Override
			public void run() {
				final long nonce=zf.sjs(100000,999999);
				String timer=xt.sj(4);
				String appKey = main.appkey;
				String appSecret = main.appsecret;
				String signRan=zf.zhdx(sj.md5("appKey=" + appKey + "&timer=" + timer + "&nonce=" + nonce + "&key=" + appSecret));
				String urls="?appKey=" + appKey + "&nonce=" + nonce + "&version=v2.0.0&pageId=" + ye + "&nineCid=2&pageSize=20&signRan=" + signRan + "&timer=" + timer;
				urls=main.quanurl + "goods/nine/op-goods-list" + urls;

				final String html= wl.hq(urls, "utf-8");
				gj.jmxc(new Runnable(){
						public void run() {
							zf.json json=zf.json(html);
							JSONObject js=json.json;
							Object msg=json.hq(js, "msg");
							// Load-more shows a fixed end-of-list message rather than the server
							// msg.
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
									// A negative length is handled like the no-result reply.
									refreshLayout.finishLoadmore();
									gj.ts("已经到底了");
								}
							}
						}
					});
			}
		});

	
	}
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		// No scroll listener is attached here; setup goes directly to __layoutIsLoaded.
		__layoutIsLoaded(activity, view);
	}
	/**
	 * Two final references to this same instance under different names.
	 */
	public final quan_2 lei=this;
	public final quan_2 类=this;

}
