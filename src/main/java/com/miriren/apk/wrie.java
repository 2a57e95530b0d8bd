/*
 * Builds a home screen from two JSON strings returned by wl.hq for main.url plus youhui.txt and
 * leimu.txt. The first fills a BannerViewPager with icons and 网站列表 with numbered urls, and the
 * second fills a horizontal RecyclerView with name, icon and url rows. A SeekBar follows the
 * list's horizontal scroll. _$_viewAutomaticSettingEvent attaches the click and scroll listeners,
 * then calls __layoutIsLoaded, which starts both requests. A banner tap hands its page to 点击按钮 and
 * clicks it, and that click opens Browserr with the url numbered the same in 网站列表.
 */
package com.miriren.apk;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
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

public class wrie extends iActivity {

	public tool uu;
	public BannerViewPager banner;
	public List<String> urlList;
	/**
	 * Holds entries of the form "[n]url[n]", each new entry put in front. The same n marks the
	 * banner page showing that item's icon.
	 */
	public String 网站列表="";
	public ProgressBar progressIndicator;
	public wb 点击按钮;
	public SeekBar jd;
	/**
	 * Scroll state kept between onScrolled calls. percentage is the scrolled share of
	 * totalDistanceX and stays 0 until the first call computes it.
	 */
	public int totalDistanceX;
	public float percentage;
	public float scrollX;
	public wb 网站ID;
	public v7lb lb;
	public final wrie lei = this;
	public final wrie 类 = this;

	@Override
	public void __layoutIsLoaded(final Activity _activity, final View _view) {
		uu=new tool();
		banner = (BannerViewPager)_view.findViewById(R.id.v1);
		urlList=new ArrayList<String>();
		点击按钮 = st.wb(_view,R.id.点击按钮);
		// The Thread given to gj.xc calls wl.hq, and the result is handled in the Runnable given
		// to gj.jmxc.
		gj.xc(new Thread(){
				public void run(){
					final String frwy = wl.hq( main.url+"youhui.txt", "utf-8" );
					gj.jmxc(new Runnable(){
							public void run(){
								zf.json parsed = zf.json( frwy );
								JSONObject json = parsed.json;
								// Only a code value matching "true" through zf.dy fills urlList
								// and configures the banner. Otherwise the banner is left as laid
								// out.
								if( zf.dy(parsed.hq(json, "code") , "true")){
									JSONArray list = parsed.dxlb(json, "list");
									int size = parsed.cd(list);
									int ii=-1;
									// Counts down, so items are read last to first. For list
									// A,B,C: C gets ii=0, then B gets 1, then A gets 2. urlList
									// ends as icons C,B,A and 网站列表 as
									// "[2]A[2]\n[1]B[1]\n[0]C[0]\n" (the \n is a literal backslash
									// and n), so page 0 and marker [0] both mean C.
									while( size>0 ){
										size--;
										JSONObject  item = parsed.dx(list, size);
										String  icon = String.valueOf(parsed.hq(item, "icon" ));
										urlList.add(icon);
										String  url = String.valueOf(parsed.hq(item, "url" ));
										ii++;
										网站列表="["+ii+"]"+url+"["+ii+"]\\n"+网站列表;
									}
									// Runs only after the loop, so initBanner gets the complete
									// urlList.
									gj.jmxc(new Runnable(){
											public void run(){
												banner.initBanner(urlList, true);
												banner.addPageMargin(1, 0);
												banner.addPoint(7);
												banner.addStartTimer(5);
												banner.addPointBottom(10);
												banner.addRoundCorners(10);
												banner.finishConfig();
												banner.addBannerListener(new com.lzj.gallery.library.views.BannerViewPager.OnClickBannerListener(){
														// poi is the banner page, equal to the [n] of the
														// same item in 网站列表. performClick then runs the 点击按钮
														// listener.
														public void onBannerClick(int poi){
															点击按钮.zf(poi);
															点击按钮.v.performClick();
														}
													});
											}});}}});}});

		//对recyclerview 进行设置，
		lb = st.v7lb(_view, R.id.v7lb1);

		jd=st.tdt(_view,R.id.tdt1).st;
		//初始化recyclerview
		lb.st.setNestedScrollingEnabled(false);

		// Each row pairs R.id.wb1 with name, R.id.tx1 with icon and -1 with url. The pairs go to
		// adapter.j.
		final v7lb.UserAdapter adapter=lb.v7lbspq(item.class, R.layout.item);
		gj.xc(new Thread(){
				public void run(){
					final String response = wl.hq( main.url+"leimu.txt", "utf-8" );
					gj.jmxc(new Runnable(){
							public void run(){
								zf.json parsed = zf.json( response );
								JSONArray list = parsed.dxlb(parsed.json, "list");

								int size = parsed.cd(list);
								// Rows go to the adapter from the last list element to the first,
								// and adapter.sx() runs once after all of them.
								while( size>0 ){
									size--;
									JSONObject  item = parsed.dx(list, size);
									Object  name = parsed.hq(item, "name" );
									Object  icon = parsed.hq(item, "icon" );
									Object  url = parsed.hq(item, "url" );

									int[] ids = {R.id.wb1,R.id.tx1,-1};
									Object[] vas = {name,icon,url};
									adapter.j(ids,vas);}
								adapter.sx();
							}});}});

		//初始化布局规则
		lb.st.setLayoutManager (new LinearLayoutManager(wrie.this,LinearLayoutManager.HORIZONTAL,false));
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view){
		((LinearLayout)findViewById(_activity,_view,R.id.xxbj2)).setOnClickListener(new android.view.View.OnClickListener(){
				public void onClick(View _v){
					gj.tz (quansousuo.class);
				}});
		((LinearLayout)findViewById(_activity,_view,R.id.xxbj11)).setOnClickListener(new android.view.View.OnClickListener(){
				public void onClick(View _v){
				}});
		((LinearLayout)findViewById(_activity,_view,R.id.xxbj13)).setOnClickListener(new android.view.View.OnClickListener(){
				public void onClick(View _v){
					tool.QQ加群(main.官方群聊);
				}});
		((TextView)findViewById(_activity,_view,R.id.点击按钮)).setOnClickListener(new android.view.View.OnClickListener(){
				public void onClick(View _v){
					String 序号;
					// After a banner tap this returns whatever follows the 点击按钮.zf(poi) call made
					// there.
					序号 = 点击按钮.zf();
					// Both delimiters are "[序号]", the same form the banner parse wrote around each
					// url.
					String 网站地址 = zf.qc(网站列表,"["+序号+"]","["+序号+"]");
					{
						String[] 参数名 = {"lj"};
						String[] 参数值 = {网站地址};
						// Browserr gets the url under the parameter name lj.
						gj.tz(Browserr.class,参数名,参数值);
					}
				}});

		((RecyclerView)findViewById(_activity,_view,R.id.v7lb1)).addOnScrollListener(new RecyclerView.OnScrollListener(){

				// Example: range 1000 and extent 400 give totalDistanceX 600. If scrolledX is 150
				// and percentage is still 0, percentage becomes 0.25. With dx 30, scrollX is 180,
				// percentage becomes 0.3, and the SeekBar gets max 600 and progress 255.
				public void onScrolled(RecyclerView v7lb,int dx,int dy) {
					//获取RecyclerView当前已经消耗的水平距离
					int scrolledX = v7lb.computeHorizontalScrollOffset();
					//获取RecyclerView内部水平方向的内容,也就是所有子View的宽度的总和,再 减去RecyclerView本身的宽度,就得到总的滑动距离
					totalDistanceX = v7lb.computeHorizontalScrollRange() - v7lb.computeHorizontalScrollExtent();

					//percentage表示当前已经滑动的距离占总距离的比例，只在为0时初始化
					if(percentage==0){
						// Seeds percentage from the real offset only once. Later calls build on
						// the stored share instead.
						percentage=scrolledX*1f/totalDistanceX;
					}

					// Adds this call's dx to the position implied by the stored share.
					scrollX =percentage*totalDistanceX+dx;//滑过的距离
					if (scrolledX == 0) {
						//移动到最左端时归零
						scrollX = 0;
					}
					//移动到最右端时取总滑动距离
					if (scrolledX == totalDistanceX) {
						scrollX = scrolledX;
					}
					//同样设置percentage为当前已经滑动的距离占总距离的比例
					percentage=scrollX*1.0f/totalDistanceX;
					jd.setMax(totalDistanceX);
					// Progress is offset by an eighth of the range, e.g. 180 + 600/8 = 255.
					jd.setProgress((int) scrollX + totalDistanceX/8);
				}

				public void onScrollStateChanged(RecyclerView v7lb,int ab) {
				}

			});
		// Runs last, so every listener is attached before __layoutIsLoaded starts the requests.
		__layoutIsLoaded(_activity,_view);
	}
}
