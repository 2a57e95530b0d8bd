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

/**
 * Paged list loaded from app.php with the type it holds (0 here; app_2..app_7 set their own).
 * ye holds the last page requested.
 */
public class app_1 extends iActivity{
	
	public v7lb.UserAdapter spq1;
	public final app_1 lei = this;
	public final app_1 类 = this;
	
	//实例化下拉刷新及上拉加载控件
	public SmartRefreshLayout refreshLayout;
	public v7lb lb;
	/**
	 * Set to 1 by a refresh, and each load-more adds one before its request. The first load-more
	 * asks for page 2, then 3, and nothing lowers it afterwards.
	 */
	public int ye = 1;
	/** Category sent as type to app.php. */
	public int type = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_1);
		_$_viewAutomaticSettingEvent();
	}
	//该方法继承自i.app.iActivity，布局加载完成后调用
	@Override
	public void __layoutIsLoaded(final Activity p1, final View vv)
	{
		spq1 = st.v7lb(vv,R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
		refreshLayout = (SmartRefreshLayout) vv.findViewById(R.id.v1);
		//开局就自动刷新
		refreshLayout.autoRefresh();
		//下拉刷新
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					// Ends any load-more still running before the list is reloaded.
					app_1.this.refreshLayout.finishLoadmore();
					刷新(lb,app_1.this.refreshLayout,vv);
				}
			});
		//加载更多
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshLayout) {
					加载();
				}
			});
	}

	/**
	 * Resets ye and the list before the request, and the post always sends page=1 to match.
	 */
	public void 刷新(v7lb v7lb,SmartRefreshLayout refreshLayout,View vv){
		//重置页码
		ye = 1;
		//清空ListView内容
		spq1.sc();
		gj.xc(new Thread(){ 
				@Override
				public void run(){
					//请求地址
					String url = main.url+"app.php";
					//创建post
					String[] post = {"type="+type,"page=1"};
					
					//取得http请求返回值，传入网络地址，编码方式
					String back = wl.hq(url,post, "utf-8");
					//切换到界面线程处理从服务器获取到的数据
					gj.jmxc(new Runnable(){ 
							@Override
							public void run(){
								zf.json json = zf.json(back);
								JSONArray array = json.dxlb(json.json,"list");
								int cd = json.cd(array);
								if(cd > 0){
									// Walks the array from last index to first: a cd of 3 handles
									// indices 2, 1, 0. An empty or missing list takes the else
									// branch.
									while(cd > 0){
										cd--;
										JSONObject obj = json.dx(array,cd);
										
										Object name = json.hq(obj,"name");
										
										Object content = json.hq(obj,"content");
										
										Object size = json.hq(obj,"size");
										
										json.hq(obj,"wes");
										
										Object img = json.hq(obj,"img");
										
										Object mem = json.hq(obj,"mem");
										
										Object date = json.hq(obj,"date");
										
										Object appid = json.hq(obj,"appid");
										
										Object time = json.hq(obj,"time");
										// ID and value pair up by position: -1 with time, R.id.标题
										// with name, and so on through R.id.ID with appid. Keep
										// both at eight entries in the same order.
										int[]    ID = {-1,R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
										//传入所有值源码
										Object[] value = new Object[]{time,name,content,size,img,mem,date,appid};
										//将数值插入至界面
										gj.jmxc(new Runnable(){
												@Override
												public void run(){
													// Each item posts its own insert, so finishRefresh
													// runs once per item.
													spq1.j(ID,value);
													spq1.sx();
													refreshLayout.finishRefresh();}
											});
									}
								}else{
									refreshLayout.finishRefresh();
								}
							}
						});
				}
			});
	}
	public void 加载(){
		//追加页码
		ye += 1;
		gj.xc(new Thread(){ 
				@Override
				public void run(){
					//请求地址
					String url = main.url+"app.php";
					//创建post
					String[] post = {"type="+type,"page="+ye};
					
					//取得http请求返回值，传入网络地址，编码方式
					String back = wl.hq(url,post, "utf-8");
					//切换到界面线程处理从服务器获取到的数据
					gj.jmxc(new Runnable(){ 
							@Override
							public void run(){
								zf.json json = zf.json(back);
								JSONArray array = json.dxlb(json.json,"list");
								int cd = json.cd(array);
								if(cd > 0){
									// Same reverse walk as 刷新. An empty or missing list counts
									// as the end and shows "到底了".
									while(cd > 0){
										cd--;
										JSONObject obj = json.dx(array,cd);
										
										Object name = json.hq(obj,"name");
										
										Object content = json.hq(obj,"content");
										
										Object size = json.hq(obj,"size");
										
										json.hq(obj,"wes");
										
										Object img = json.hq(obj,"img");
										
										Object mem = json.hq(obj,"mem");
										
										Object date = json.hq(obj,"date");
										
										Object appid = json.hq(obj,"appid");
										
										Object time = json.hq(obj,"time");
										// Same position pairing as in 刷新.
										int[]    ID = {-1,R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
										//传入所有值源码
										Object[] value = new Object[]{time,name,content,size,img,mem,date,appid};
										//将数值插入至界面
										gj.jmxc(new Runnable(){
												@Override
												public void run(){
													spq1.j(ID,value);
													spq1.sx();
													refreshLayout.finishLoadmore();}
											});
									}
								}else{
									refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}
							}
						});
				}
			});
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,findViewById(android.R.id.content));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity p1, View p2){
		__layoutIsLoaded(p1,p2);
	}
}
