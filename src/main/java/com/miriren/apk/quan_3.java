/*
 * Shows a paged list of coupon goods from the goods/exclusive-goods-list path under main.quanurl
 * inside a SmartRefreshLayout. onCreate sets the layout and, through _$_viewAutomaticSettingEvent,
 * reaches __layoutIsLoaded, which registers the quan_list row layout, starts an automatic refresh
 * and wires pull-to-refresh to 刷新 and load-more to 加载. Both methods build a signed request for
 * page ye with 20 items and hand a Thread to gj.xc that fetches the response, then pass a Runnable
 * to gj.jmxc that parses it, adds each row whose coupon price is not "0", and closes the matching
 * indicator. The field ye is the shared page counter.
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

public class quan_3 extends iActivity
{
	public v7lb lb;
	public SmartRefreshLayout refreshLayout;
	public v7lb.UserAdapter spq;
	/**
	 * Page number sent as pageId; starts at 1, is set back to 1 by 刷新 and is raised by one in 加载
	 * before its request is built.
	 */
	public int ye=1;
	public final quan_3 lei=this;
	public final quan_3 类=this;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout must be set before _$_viewAutomaticSettingEvent looks up
		// android.R.id.content, or the view handed to __layoutIsLoaded would not hold R.id.v7lb1
		// and R.id.v1.
		setContentView(R.layout.quan_3);
		_$_viewAutomaticSettingEvent();}
		@Override
		public void __layoutIsLoaded(final Activity c,final View v)
{
	
		spq=st.v7lb(v,R.id.v7lb1)
		.v7lbspq(quan_list.class,R.layout.quan_list);//注册子布局
		refreshLayout=(SmartRefreshLayout)v.findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener(){
				@Override
				public void onRefresh(RefreshLayout p1)
				{
					
					// Closes any load-more still showing before the list is rebuilt from page 1.
					refreshLayout.finishLoadmore();
					刷新(lb,refreshLayout,v);
				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
				@Override
				public void onLoadmore(RefreshLayout p1)
				{
				  加载();
				}
			});
	
	
	
}
public void 刷新(final v7lb v7lb,final SmartRefreshLayout smart,View v){
	
	// These run before gj.xc receives the thread, so the URL built inside reads ye as 1.
	spq.sc();
	ye=1;
	gj.xc(new Thread(){public void run(){
			
			long nonce=zf.sjs(100000,999999);
			String timer=xt.sj(4);
			// request signature over appKey, timer, nonce and the app secret
			String signRan=zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timer+"&nonce="+nonce+"&key="+main.appsecret));
			// The query lists its fields in a different order from the signed string and never
			// carries the secret; the same nonce and timer go into both so they agree.
			String pram="?appKey="+main.appkey+"&nonce="+nonce+"&version=v1.0.0&pageId="+ye+"&pageSize=20&signRan="+signRan+"&timer="+timer;
			String url=main.quanurl + "goods/exclusive-goods-list"+pram;
			final String response=wl.hq(url,"utf-8");
			gj.jmxc(new Runnable(){
					@Override
					public void run()
					{
			  zf.json json =zf.json(response);	
	  JSONObject jo=json.json;		
		Object msg=json.hq(jo,"msg");
		// A msg equal to this text takes the early branch: the refresh indicator is closed and msg
		// itself is passed to gj.ts.
		if(zf.dy(msg,"未查询到对应信息")){
		refreshLayout.finishRefresh();
		gj.ts(msg);
		}else{
		Object data=json.hq(jo,"data");
			json=zf.json(data);
	JSONArray list=json.dxlb(json.json,"list");
  int pos=json.cd(list);
 if(pos>=0){
 // Walks the entries from the end: a value of 3 from json.cd reads indices 2, 1, 0, so rows reach
 // spq.j in reverse order. A value of 0 adds nothing but still reaches the finishing block below.
 while(pos>0){
 --pos;
jo=json.dx(list,pos);
Object mainPic=json.hq(jo,"mainPic");
Object title =json.hq(jo,"title");
 // String.valueOf turns a number into text so it can be compared with "0"; if hq gives null the
 // text is "null", which is not skipped.
 String couponPrice=String.valueOf(json.hq(jo,"couponPrice"));
 Object price=json.hq(jo,"actualPrice");
 Object shopType=json.hq(jo,"shopType");
 Object couponLink=json.hq(jo,"couponLink");
 Object goodsid=json.hq(jo,"goodsId");
 Object cid=json.hq(jo,"cid");
 if(!zf.dy(couponPrice,"0")){
 // Positions pair with contens: tx1 gets mainPic, wb1 the title, wb2 the price label, wb4 the
 // coupon label; shopType, couponLink, goodsid and cid go with -1 to -4.
 int[] ids={R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4};
	Object[] contens={mainPic,title,"抢购价:"+price,shopType,couponLink,"领"+couponPrice+"元券",goodsid,cid};
	spq.j(ids,contens);
 }
 }
// Placed after the loop, so spq.sx() and finishRefresh run once per page, not once per row.
gj.jmxc(new Runnable(){
		@Override
		public void run()
		{
		spq.sx();	
		refreshLayout.finishRefresh();
		}
	});	
 
 }else{
	 // A negative value from json.cd adds no rows and only closes the refresh indicator.
	 refreshLayout.finishRefresh();
	
 }
		}
				
			
					}
				});
			
			
			}});
		
	}
public void 加载(){
	// Raised before the thread starts, so the URL built inside asks for the next page.
	ye=ye+1;
gj.xc(new Thread(){public void run(){
			long nonce=zf.sjs(100000,999999);
			String timer=xt.sj(4);
			// request signature over appKey, timer, nonce and the app secret
			String signRan=zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timer+"&nonce="+nonce+"&key="+main.appsecret));
			String pram="?appKey="+main.appkey+"&nonce="+nonce+"&version=v1.0.0&pageId="+ye+"&pageSize=20&signRan="+signRan+"&timer="+timer;
			String url=main.quanurl + "goods/exclusive-goods-list"+pram;
			final String response=wl.hq(url,"utf-8");
			gj.jmxc(new Runnable(){
					@Override
					public void run()
					{
			  zf.json json =zf.json(response);	
	  JSONObject jo=json.json;		
		Object msg=json.hq(jo,"msg");
		// Unlike 刷新, the server's msg is not passed on; a fixed end-of-list text goes to gj.ts,
		// the same as in the negative-count branch.
		if(zf.dy(msg,"未查询到对应信息")){
		refreshLayout.finishLoadmore();
		gj.ts("已经到底了");
		}else{
		Object data=json.hq(jo,"data");
			json=zf.json(data);
	JSONArray list=json.dxlb(json.json,"list");
  int pos=json.cd(list);
 if(pos>=0){
 // Same reverse walk and coupon filter as in 刷新, but there is no spq.sc() call on this path, so
 // the new rows join those already held.
 while(pos>0){
 --pos;
jo=json.dx(list,pos);
Object mainPic=json.hq(jo,"mainPic");
Object title =json.hq(jo,"title");
 String couponPrice=String.valueOf(json.hq(jo,"couponPrice"));
 Object price=json.hq(jo,"actualPrice");
 Object shopType=json.hq(jo,"shopType");
 Object couponLink=json.hq(jo,"couponLink");
 Object goodsid=json.hq(jo,"goodsId");
 Object cid=json.hq(jo,"cid");
 if(!zf.dy(couponPrice,"0")){
 int[] ids={R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4};
	Object[] contens={mainPic,title,"抢购价:"+price,shopType,couponLink,"领"+couponPrice+"元券",goodsid,cid};
	spq.j(ids,contens);
 }
 }
gj.jmxc(new Runnable(){
		@Override
		public void run()
		{
		spq.sx();	
		refreshLayout.finishLoadmore();
		}
	});	
 
 }else{
	    refreshLayout.finishLoadmore();
		gj.ts("已经到底了");
	
 }
		}
				
			
					}
				});
			
			
			}});
		
}

private void _$_viewAutomaticSettingEvent(){
	// Passes the activity's content root, so __layoutIsLoaded searches the views set by
	// setContentView in onCreate.
	_$_viewAutomaticSettingEvent(this,findViewById(android.R.id.content));
}

@Override
public void _$_viewAutomaticSettingEvent(Activity activity,View view){
	// The only step between onCreate and the list setup in __layoutIsLoaded.
	__layoutIsLoaded(activity,view);
}

}
