/*
 * Runs a coupon-goods search screen. It queries the goods/get-dtk-search-goods endpoint under
 * main.quanurl by keyword and turns each item of the reply's data.list into a row of the result
 * list spq. When the screen opens it also requests category/get-top100 and fills a second list
 * with hot words; tapping one of them starts a search for it. The Enter key and two clickable
 * views search for the text in bt. Pull-to-refresh reloads page 1 of the current key, and
 * load-more asks for the next page. All these paths share the static key, the page counter ye and
 * the adapter spq, and they read ye after handing a Thread to gj.xc.
 */
package com.miriren.apk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every search path repeats the same request-and-parse block. A change to the query string, the
 * item fields or the row layout must be made in each of the five copies: hot-word tap, 刷新, 加载,
 * onKeywordKey, onSearchBoxClick and onSearchClick.
 */
public class quansousuo extends iActivity {
	public final quansousuo 类 = this;
	public SmartRefreshLayout refreshLayout;
	public v7lb lb;
	/**
	 * Result-list adapter that receives one row per item through spq.j. The search handlers
	 * replace it with whatever lb.v7lbspq returns before they call spq.sc.
	 */
	public v7lb.UserAdapter spq;
	/**
	 * Page number sent as pageId. The four keyword paths reset it to 1 and 加载 raises it by one
	 * before each request, so after two load-mores from a fresh search the next request carries
	 * pageId=3.
	 */
	public int ye = 1;
	/**
	 * Static, so the last keyword is shared by every instance and outlives this activity while the
	 * class stays loaded. 刷新 and 加载 reuse it without reading bt again.
	 */
	public static String key = "";
	public final quansousuo lei = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quansousuo);
		// The listener wiring looks views up in the layout, so it has to follow setContentView.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		int ztl = xt.pm().ztl;
		xxbj xxbj1 = st.xxbj(R.id.xxbj1);
		// The int ztl is read after the ztl(String,int) call with the color string, and the
		// converted value is passed as a dp string. For example, if sj.zh(ztl).pxzdp() gives 24,
		// xxbj1.g receives "24dp".
		int x = sj.zh(ztl).pxzdp();
		xxbj1.g(String.valueOf(x)+"dp");
		bt = st.bjk(R.id.bjk1);
		lb = st.v7lb(R.id.v7lb1);
		// This adapter backs the result list. The search handlers ask lb for it again (the runtime
		// hands back this one) before clearing it.
		spq = lb.v7lbspq(quan_list.class, R.layout.quan_list);
		v7lb v7lb2 = st.v7lb(R.id.v7lb2);
		// Hot-word list. Each row stores the same word twice, once for view wb1 and once in slot
		// -1, and the click handler below reads slot -1 back to get the keyword.
		final v7lb.UserAdapter adapter2 = v7lb2.v7lbspq(quanso_list.class, R.layout.quanso_list, new v7lb.OnUserAdapterView(){
				@Override
				public void getView(v7lb.UserAdapter userAdapter, int position, View view) {
					st.kp(view, R.id.kp1).sj.dj(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// key is built from the tapped row's slot -1 value with
							// String.valueOf. A null there therefore becomes the text "null"
							// rather than a null key.
							quansousuo.key = String.valueOf(sj.lb(view).lbcfsj(-1));
							spq.sc();//清空列表
							ye = 1; // so that load-more asks for page 2 next
							final xxbj xxbj5 = st.xxbj(R.id.xxbj5);
							final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
							// xxbj5 is hidden before the request starts. On a successful hot-word
							// search this path never touches xxbj5 again, so it stays hidden.
							xxbj5.kjd("gone");
							gj.xc(new Thread(){
								@Override
								public void run() {
									// The nonce and timestamp are created once per request. The
									// same pair must go into both the signRan input and the query
									// string.
									long nonceStr = zf.sjs(100000,999999);
									String timestamp = xt.sj(4);
									gj.sc(key);
									if(zf.dy(key,"") || zf.dy(key,null)){
										gj.jmxc(new Runnable() {
											@Override
											public void run(){
												spq.sc();
												gj.ts("请输入您要搜索的关键字");
												xxbj5.kjd("visible");
												xxbj7.kjd("gone");
											}
										});
									} else {
										// signRan is derived from appKey, timer, nonce and
										// main.appsecret in that order. The secret itself goes
										// into the signed text only, never into the query.
										String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
										// A hot-word tap asks for page 1 with 20 items, as ye now
										// holds.
										String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v2.1.2&pageId=1&pageSize=20&signRan="+sign+"&timer="+timestamp+"&keyWords="+Uri.encode(key);
										String url = main.quanurl + "goods/get-dtk-search-goods" + postString;
										// The response is taken inside the Thread passed to gj.xc.
										// The parsing and the view changes that follow are handed
										// to gj.jmxc.
										final String response = wl.hq(url,"utf-8");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												zf.json s = zf.json(response);
												JSONObject o = s.json;
												Object msg = s.hq(o,"msg");
												// Only the exact message text "未查询到对应信息" takes the
												// no-result branch. Any other msg value, including
												// none, goes on to read data.list.
												if(zf.dy(msg,"未查询到对应信息")){
													gj.ts(msg);
													xxbj5.kjd("visible");
													xxbj7.kjd("gone");
												} else {
													Object data = s.hq(o,"data");
													zf.json y = zf.json(data);
													JSONArray list = y.dxlb(y.json,"list");
													int listsize = y.cd(list);
													// A count of 0 passes this test, adds no rows and
													// still runs the refresh callback. Only a negative
													// count takes the else branch that shows xxbj5.
													if(listsize >= 0){
														// The loop walks the array from its last index down
														// to 0, so rows are added in reverse of the server's
														// order. For three items the indices visited are 2,
														// 1 and 0.
														while(listsize > 0){
															listsize -= 1;
															JSONObject odata = y.dx(list,listsize);
															
															Object mainPic = y.hq(odata,"mainPic");
															Object title = y.hq(odata,"title");
															// couponPrice goes through String.valueOf so the
															// test below always sees a String. A missing value
															// becomes "null" and passes the test.
															String couponPrice = String.valueOf(y.hq(odata,"couponPrice"));
															Object actualPrice = y.hq(odata,"actualPrice");
															Object shopType = y.hq(odata,"shopType");
															Object couponLink = y.hq(odata,"couponLink");
															Object goodsId = y.hq(odata,"goodsId");
															Object cid = y.hq(odata,"cid");
															
															// Items whose couponPrice compares as "0" are not
															// added.
															if(!zf.dy(couponPrice,"0")){
																// The two arrays match by position: tx1 gets
																// mainPic, wb1 the title, wb2 the price text, and
																// wb4 the coupon text. The ids -1 to -4 carry
																// shopType, couponLink, goodsId and cid. For an
																// actualPrice of 9.9 and a couponPrice of 5, the row
																// shows "抢购价:9.9" and "领5元券".
																spq.j(new int[]{R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4},new Object[]{mainPic,title,"抢购价:"+actualPrice,shopType,couponLink,"领"+couponPrice+"元券",goodsId,cid});
															}
														}
														// spq.sx and the xxbj7 change run in a further
														// gj.jmxc callback, after every row of this page has
														// been passed to spq.j.
														gj.jmxc(new Runnable() {
															@Override
															public void run() {
																spq.sx();
																xxbj7.kjd("visible");
															}
														});
													} else {
														xxbj5.kjd("visible");
														xxbj7.kjd("gone");
													}
												}
											}
										});
									}
								}
							});
						}
					});
				}
			});
		// Loads the hot words once, when the screen is created. The hot-word request carries no
		// page or keyword, and version v1.0.1 instead of the search's v2.1.2.
		gj.xc(new Thread(){
			@Override
			public void run() {
				long nonceStr = zf.sjs(100000,999999);
				String timestamp = xt.sj(4);
				String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
				String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v1.0.1&signRan="+sign+"&timer="+timestamp;
				final String url = main.quanurl + "category/get-top100" + postString;
				final String response = wl.hq(url,"utf-8");
				
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						zf.json s = zf.json(response);
						JSONObject o = s.json;
						Object msg = s.hq(o,"msg");
						if(zf.dy(msg,"未查询到对应信息")){
							gj.ts(msg);
						} else {
							Object data = s.hq(o,"data");
							zf.json y = zf.json(data);
							// The hot words come from data.hotWords. zf.fg splits that array with
							// ",", and zf.qc processes each piece with the quote character before
							// the piece becomes a row.
							JSONArray list = y.dxlb(y.json,"hotWords");
							int listsize = y.cd(list);
							if(listsize >= 0){
								for(final String wz : zf.fg(list, ",")){
									String hotWord = zf.qc(wz,"\"","\"");
									adapter2.j(new int[]{R.id.wb1,-1},new String[]{hotWord,hotWord});
								}
								
								gj.jmxc(new Runnable() {
									@Override
									public void run() {
										adapter2.sx();
										// The layout manager is set after the rows are in and
										// arranges the hot words in 5 vertical staggered columns.
										v7lb2.st.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
									}
								});
							}
						}
					}
				});
			}
		});
		refreshLayout = (SmartRefreshLayout)findViewById(R.id.v1);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout p1) {
					// Any load-more still running is finished before the refresh starts, so the
					// two indicators never run together.
					refreshLayout.finishLoadmore();
					刷新(lb, refreshLayout);
				}
			});
		// Load-more never clears spq, so the rows from earlier pages stay and the new page's rows
		// follow them.
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout p1) {
					加载();
				}
			});
	}
	
	
	
	
	 //--------↙………………下拉刷新…………………↙--------//
	public void 刷新(v7lb loda, SmartRefreshLayout layout){
		// Refresh always restarts from page 1 of the stored key. The request below reads ye after
		// this reset.
		spq.sc();//清空列表
		ye = 1;
		final xxbj xxbj5 = st.xxbj(R.id.xxbj5);
		final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
		gj.xc(new Thread(){
			@Override
			public void run() {
				long nonceStr = zf.sjs(100000,999999);
				String timestamp = xt.sj(4);
				gj.sc(key);
				// With an empty or null key no request is sent. The list is cleared, a prompt is
				// shown, and the refresh indicator is stopped.
				if(zf.dy(key,"") || zf.dy(key,null)){
					gj.jmxc(new Runnable() {
						@Override
						public void run(){
							gj.ts("请输入您要搜索的关键字");
							xxbj5.kjd("visible");
							spq.sc();
							xxbj7.kjd("gone");
							refreshLayout.finishRefresh();
						}
					});
				} else {
					String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
					// Uri.encode percent-encodes the keyword, so spaces and non-ASCII text survive
					// in the query; for example, "a b" is sent as "a%20b".
					String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v2.1.2&pageId="+ye+"&pageSize=20&signRan="+sign+"&timer="+timestamp+"&keyWords="+Uri.encode(key);
					String url = main.quanurl + "goods/get-dtk-search-goods" + postString;
					final String response = wl.hq(url,"utf-8");
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							gj.sc(response);
							
							zf.json s = zf.json(response);
							JSONObject o = s.json;
							Object msg = s.hq(o,"msg");
							// Every branch of this callback, including the nested success
							// callback, ends with finishRefresh. Without that call the
							// pull-to-refresh indicator keeps spinning.
							if(zf.dy(msg,"未查询到对应信息")){
								gj.ts(msg);
								xxbj5.kjd("visible");
								refreshLayout.finishRefresh();
								xxbj7.kjd("gone");
							} else {
								Object data = s.hq(o,"data");
								zf.json y = zf.json(data);
								JSONArray list = y.dxlb(y.json,"list");
								int listsize = y.cd(list);
								if(listsize >= 0){
									while(listsize > 0){
										listsize -= 1;
										JSONObject odata = y.dx(list,listsize);
										
										Object mainPic = y.hq(odata,"mainPic");
										Object title = y.hq(odata,"title");
										String couponPrice = String.valueOf(y.hq(odata,"couponPrice"));
										Object actualPrice = y.hq(odata,"actualPrice");
										Object shopType = y.hq(odata,"shopType");
										Object couponLink = y.hq(odata,"couponLink");
										Object goodsId = y.hq(odata,"goodsId");
										Object cid = y.hq(odata,"cid");
										
										if(!zf.dy(couponPrice,"0")){
											spq.j(new int[]{R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4},new Object[]{mainPic,title,"抢购价:"+actualPrice,shopType,couponLink,"领"+couponPrice+"元券",goodsId,cid});
										}
									}
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											spq.sx();
											xxbj5.kjd("gone");
											refreshLayout.finishRefresh();
											xxbj7.kjd("visible");
										}
									});
								} else {
									xxbj5.kjd("visible");
									refreshLayout.finishRefresh();
									xxbj7.kjd("gone");
								}
							}
						}
					});
				}
			}
		});
	}
	 //--------↙………………上拉加载…………………↙--------//
	public void 加载(){
		// ye goes up before the request, so a load-more after a fresh search asks for pageId=2.
		// The counter stays raised even when the reply has no items.
		ye += 1;
		final xxbj xxbj5 = st.xxbj(R.id.xxbj5);
		final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
		gj.xc(new Thread(){
			@Override
			public void run() {
				long nonceStr = zf.sjs(100000,999999);
				String timestamp = xt.sj(4);
				gj.sc(key);
				if(zf.dy(key,"") || zf.dy(key,null)){
					gj.jmxc(new Runnable() {
						@Override
						public void run(){
							gj.ts("请输入您要搜索的关键字");
							xxbj5.kjd("visible");
							spq.sc();
							xxbj7.kjd("gone");
							refreshLayout.finishLoadmore();
						}
					});
				} else {
					String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
					String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v2.1.2&pageId="+ye+"&pageSize=20&signRan="+sign+"&timer="+timestamp+"&keyWords="+Uri.encode(key);
					String url = main.quanurl + "goods/get-dtk-search-goods" + postString;
					final String response = wl.hq(url,"utf-8");
					
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							gj.sc(response);
							
							zf.json s = zf.json(response);
							JSONObject o = s.json;
							Object msg = s.hq(o,"msg");
							// For load-more, the no-result message means there are no further
							// pages. The user sees "到底了", and xxbj5 and xxbj7 are left unchanged.
							if(zf.dy(msg,"未查询到对应信息")){
								gj.ts("到底了");
								refreshLayout.finishLoadmore();
							} else {
								Object data = s.hq(o,"data");
								zf.json y = zf.json(data);
								JSONArray list = y.dxlb(y.json,"list");
								int listsize = y.cd(list);
								if(listsize >= 0){
									while(listsize > 0){
										listsize -= 1;
										JSONObject odata = y.dx(list,listsize);
										
										Object mainPic = y.hq(odata,"mainPic");
										Object title = y.hq(odata,"title");
										String couponPrice = String.valueOf(y.hq(odata,"couponPrice"));
										Object actualPrice = y.hq(odata,"actualPrice");
										Object shopType = y.hq(odata,"shopType");
										Object couponLink = y.hq(odata,"couponLink");
										Object goodsId = y.hq(odata,"goodsId");
										Object cid = y.hq(odata,"cid");
										
										if(!zf.dy(couponPrice,"0")){
											spq.j(new int[]{R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4},new Object[]{mainPic,title,"抢购价:"+actualPrice,shopType,couponLink,"领"+couponPrice+"元券",goodsId,cid});
										}
									}
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											spq.sx();
											xxbj5.kjd("gone");
											refreshLayout.finishLoadmore();
											xxbj7.kjd("visible");
										}
									});
								} else {
									// A negative count also ends the load-more with "到底了" and
									// leaves the rows already shown in place.
									refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Static handle on the keyword field bjk1, which _$_viewAutomaticSettingEvent treats as an
	 * EditText. It is set in onCreate and read by the three keyword handlers.
	 */
	public static bjk bt = null;
	/**
	 * Returns false every time, so the EditText still receives each key, including the Enter it
	 * reacts to.
	 */
	private boolean onKeywordKey(View view, int key_code, KeyEvent event) {
		// Only an Enter key event that zf.cz matches against "action=ACTION_DOWN" starts a search.
		if(key_code==KeyEvent.KEYCODE_ENTER && zf.cz(event,"action=ACTION_DOWN")){
			spq = lb.v7lbspq(quan_list.class, R.layout.quan_list);
			spq.sc();//清空列表
			ye = 1; // a new keyword starts at its first page
			final xxbj xxbj5 = st.xxbj(R.id.xxbj5);
			final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
			gj.xc(new Thread(){
				@Override
				public void run() {
					long nonceStr = zf.sjs(100000,999999);
					String timestamp = xt.sj(4);
					// key is read from bt inside the Thread passed to gj.xc, not when the key was
					// pressed.
					key = bt.zf();
					gj.sc(key);
					if(zf.dy(key,"") || zf.dy(key,null)){
						gj.jmxc(new Runnable() {
							@Override
							public void run(){
								spq.sc();
								gj.ts("请输入您要搜索的关键字");
								xxbj5.kjd("visible");
								xxbj7.kjd("gone");
							}
						});
					} else {
						String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
						// ye was just reset to 1, so this first request always carries pageId=1
						// and pageSize=20.
						String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v2.1.2&pageId="+ye+"&pageSize=20&signRan="+sign+"&timer="+timestamp+"&keyWords="+Uri.encode(key);
						String url = main.quanurl + "goods/get-dtk-search-goods" + postString;
						final String response = wl.hq(url,"utf-8");
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								zf.json s = zf.json(response);
								JSONObject o = s.json;
								Object msg = s.hq(o,"msg");
								if(zf.dy(msg,"未查询到对应信息")){
									gj.ts(msg);
									xxbj5.kjd("visible");
									xxbj7.kjd("gone");
								} else {
									Object data = s.hq(o,"data");
									zf.json y = zf.json(data);
									JSONArray list = y.dxlb(y.json,"list");
									int listsize = y.cd(list);
									if(listsize >= 0){
										while(listsize > 0){
											listsize -= 1;
											JSONObject odata = y.dx(list,listsize);
											Object mainPic = y.hq(odata,"mainPic");
											Object title = y.hq(odata,"title");
											String couponPrice = String.valueOf(y.hq(odata,"couponPrice"));
											Object actualPrice = y.hq(odata,"actualPrice");
											Object shopType = y.hq(odata,"shopType");
											Object couponLink = y.hq(odata,"couponLink");
											Object goodsId = y.hq(odata,"goodsId");
											Object cid = y.hq(odata,"cid");
											if(!zf.dy(couponPrice,"0")){
												spq.j(new int[]{R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4},new Object[]{mainPic,title,"抢购价:"+actualPrice,shopType,couponLink,"领"+couponPrice+"元券",goodsId,cid});
											}
										}
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												spq.sx();
												xxbj5.kjd("gone");
												xxbj7.kjd("visible");
											}
										});
									} else {
										xxbj5.kjd("visible");
										xxbj7.kjd("gone");
									}
								}
							}
						});
					}
				}
			});
		}
		return false;
	}


	/**
	 * Runs a search when view xxbj4 is clicked. It follows the same steps as onKeywordKey, minus
	 * the key check.
	 */
	private void onSearchBoxClick(View view) {
		spq = lb.v7lbspq(quan_list.class, R.layout.quan_list);
		spq.sc();//清空列表
		ye = 1; // a new keyword starts at its first page
		final xxbj xxbj5 = st.xxbj(R.id.xxbj5);
		final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
		gj.xc(new Thread(){
			@Override
			public void run() {
				long nonceStr = zf.sjs(100000,999999);
				String timestamp = xt.sj(4);
				key = bt.zf();
				gj.sc(key);
				if(zf.dy(key,"") || zf.dy(key,null)){
					gj.jmxc(new Runnable() {
						@Override
						public void run(){
							gj.ts("请输入您要搜索的关键字");
							xxbj5.kjd("visible");
							spq.sc();
							xxbj7.kjd("gone");
						}
					});
				} else {
					String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
					String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v2.1.2&pageId="+ye+"&pageSize=20&signRan="+sign+"&timer="+timestamp+"&keyWords="+Uri.encode(key);
					String url = main.quanurl + "goods/get-dtk-search-goods" + postString;
					final String response = wl.hq(url,"utf-8");
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							gj.sc(response);
							
							zf.json s = zf.json(response);
							JSONObject o = s.json;
							Object msg = s.hq(o,"msg");
							if(zf.dy(msg,"未查询到对应信息")){
								gj.ts(msg);
								xxbj5.kjd("visible");
								xxbj7.kjd("gone");
							} else {
								Object data = s.hq(o,"data");
								zf.json y = zf.json(data);
								JSONArray list = y.dxlb(y.json,"list");
								int listsize = y.cd(list);
								if(listsize >= 0){
									while(listsize > 0){
										listsize -= 1;
										JSONObject odata = y.dx(list,listsize);
										Object mainPic = y.hq(odata,"mainPic");
										Object title = y.hq(odata,"title");
										String couponPrice = String.valueOf(y.hq(odata,"couponPrice"));
										Object actualPrice = y.hq(odata,"actualPrice");
										Object shopType = y.hq(odata,"shopType");
										Object couponLink = y.hq(odata,"couponLink");
										Object goodsId = y.hq(odata,"goodsId");
										Object cid = y.hq(odata,"cid");
										if(!zf.dy(couponPrice,"0")){
											spq.j(new int[]{R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4},new Object[]{mainPic,title,"抢购价:"+actualPrice,shopType,couponLink,"领"+couponPrice+"元券",goodsId,cid});
										}
									}
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											spq.sx();
											xxbj5.kjd("gone");
											xxbj7.kjd("visible");
										}
									});
								} else {
									xxbj5.kjd("visible");
									xxbj7.kjd("gone");
								}
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Runs a search when view wb2 is clicked, with the same reset, request and row-building as
	 * onSearchBoxClick.
	 */
	private void onSearchClick(View view) {
		spq = lb.v7lbspq(quan_list.class, R.layout.quan_list);
		spq.sc();//清空列表
		ye = 1; // a new keyword starts at its first page
		final xxbj xxbj5 = st.xxbj(R.id.xxbj5);
		final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
		gj.xc(new Thread(){
			@Override
			public void run() {
				long nonceStr = zf.sjs(100000,999999);
				String timestamp = xt.sj(4);
				key = bt.zf();
				gj.sc(key);
				if(zf.dy(key,"") || zf.dy(key,null)){
					gj.jmxc(new Runnable() {
						@Override
						public void run(){
							gj.ts("请输入您要搜索的关键字");
							xxbj5.kjd("visible");
							spq.sc();
							xxbj7.kjd("gone");
						}
					});
				} else {
					String sign = zf.zhdx(sj.md5("appKey="+main.appkey+"&timer="+timestamp+"&nonce="+nonceStr+"&key="+main.appsecret));
					String postString = "?appKey="+main.appkey+"&nonce="+nonceStr+"&version=v2.1.2&pageId="+ye+"&pageSize=20&signRan="+sign+"&timer="+timestamp+"&keyWords="+Uri.encode(key);
					String url = main.quanurl + "goods/get-dtk-search-goods" + postString;
					final String response = wl.hq(url,"utf-8");
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							gj.sc(response);
							zf.json s = zf.json(response);
							JSONObject o = s.json;
							Object msg = s.hq(o,"msg");
							if(zf.dy(msg,"未查询到对应信息")){
								gj.ts(msg);
								xxbj5.kjd("visible");
								xxbj7.kjd("gone");
							} else {
								Object data = s.hq(o,"data");
								zf.json y = zf.json(data);
								JSONArray list = y.dxlb(y.json,"list");
								int listsize = y.cd(list);
								if(listsize >= 0){
									while(listsize > 0){
										listsize -= 1;
										JSONObject odata = y.dx(list,listsize);
										Object mainPic = y.hq(odata,"mainPic");
										Object title = y.hq(odata,"title");
										String couponPrice = String.valueOf(y.hq(odata,"couponPrice"));
										Object actualPrice = y.hq(odata,"actualPrice");
										Object shopType = y.hq(odata,"shopType");
										Object couponLink = y.hq(odata,"couponLink");
										Object goodsId = y.hq(odata,"goodsId");
										Object cid = y.hq(odata,"cid");
										if(!zf.dy(couponPrice,"0")){
											spq.j(new int[]{R.id.tx1,R.id.wb1,R.id.wb2,-1,-2,R.id.wb4,-3,-4},new Object[]{mainPic,title,"抢购价:"+actualPrice,shopType,couponLink,"领"+couponPrice+"元券",goodsId,cid});
										}
									}
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											spq.sx();
											xxbj5.kjd("gone");
											xxbj7.kjd("visible");
										}
									});
								} else {
									xxbj5.kjd("visible");
									xxbj7.kjd("gone");
								}
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Returning false leaves every touch on the result list to RecyclerView's own handling.
	 */
	private boolean onResultListInterceptTouchEvent(RecyclerView view, MotionEvent event) 
	{
		return false;
	}

	private void onResultListTouchEvent(RecyclerView view, MotionEvent event) 
	{
	}


	private void onResultListRequestDisallowInterceptTouchEvent(boolean disallow) 
	{
	}

	/**
	 * Forwards each RecyclerView item-touch callback to the three methods above. It is attached to
	 * v7lb1 in _$_viewAutomaticSettingEvent.
	 */
	private android.support.v7.widget.RecyclerView.OnItemTouchListener resultListTouchListener = new android.support.v7.widget.RecyclerView.OnItemTouchListener(){
		@Override
		public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) 
		{
			return onResultListInterceptTouchEvent(view, event);
		}

		@Override
		public void onTouchEvent(RecyclerView view, MotionEvent event) 
		{
			onResultListTouchEvent(view, event);
		}


		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallow) 
		{
			onResultListRequestDisallowInterceptTouchEvent(disallow);
		}

	};
	private View.OnClickListener searchBoxClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) 
		{
			onSearchBoxClick(view);
		}

	};
	/**
	 * Sends key events from bjk1 to onKeywordKey and returns its result to Android as the consumed
	 * flag.
	 */
	private View.OnKeyListener keywordKeyListener = new View.OnKeyListener(){
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) 
		{
			return onKeywordKey(view, keyCode, event);
		}

	};
	private View.OnClickListener searchClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) 
		{
			onSearchClick(view);
		}

	};
	/**
	 * Binds the listeners for this activity; the null rootView means the views are looked up with
	 * the activity as their source.
	 */
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	/**
	 * Attaches keywordKeyListener to bjk1, searchBoxClickListener to xxbj4, searchClickListener to
	 * wb2 and resultListTouchListener to v7lb1. After that it calls __layoutIsLoaded.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,View rootView){
		((EditText)findViewById(activity,rootView,R.id.bjk1)).setOnKeyListener(keywordKeyListener);
		((LinearLayout)findViewById(activity,rootView,R.id.xxbj4)).setOnClickListener(searchBoxClickListener);
		((TextView)findViewById(activity,rootView,R.id.wb2)).setOnClickListener(searchClickListener);
		((RecyclerView)findViewById(activity,rootView,R.id.v7lb1)).addOnItemTouchListener(resultListTouchListener);
		__layoutIsLoaded(activity,rootView);
	}
}
