/*
 * Same paged list as wrie_1, but it requests wrie.php with type=1 and shows the wrie_2 layout.
 * __layoutIsLoaded loads page 1 into spq and installs the refresh and load-more listeners. 刷新 and
 * 加载 share ye, the last page asked for. Each response is read in a Thread given to gj.xc, parsed
 * in a Runnable given to gj.jmxc, and each row is then queued in its own Runnable.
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

public class wrie_2 extends iActivity {
	public SmartRefreshLayout refreshLayout;
	public v7lb lb;
	/**
	 * Last requested page. It starts at 1, __layoutIsLoaded and 刷新 reset it, and 加载 raises it
	 * before asking.
	 */
	public int ye=1;
	public v7lb.UserAdapter spq;
	public final wrie_2 lei = this;
	public final wrie_2 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrie_2);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity _activity, final View _view) {
		// spq binds rows with wrie_list.class and R.layout.wrie_list. spq.sc() runs before page 1
		// arrives.
		spq = st.v7lb(_view, R.id.v7lb1).v7lbspq(wrie_list.class, R.layout.wrie_list);
		spq.sc();
		ye=1;
		gj.xc(new Thread(){
				public void run(){
					final String response = wl.hq( main.url+"wrie.php", new String[]{"type=1", "page=1"}, "utf-8" );
					gj.jmxc(new Runnable(){
							public void run(){
								zf.json parsed = zf.json( response );
								JSONArray list = parsed.dxlb(parsed.json, "list");

								int size = parsed.cd(list);
								// Reads the list from its end to its start. Every row is passed to
								// spq.j in its own Runnable, followed by spq.sx().
								while( size>0 ){
									size--;
									JSONObject item = parsed.dx(list, size);
									Object  name = parsed.hq(item, "name" );
									Object  date = parsed.hq(item, "date" );
									Object  img = parsed.hq(item, "img" );
									Object  id = parsed.hq(item, "id" );

									// Final so the queued Runnable can capture them. The four
									// values map one to one onto the four view ids.
									final int[] ids = {R.id.标题,R.id.时间,R.id.img,R.id.ID};
									final Object[] vas = {name,date,img,id};
									gj.jmxc(new Runnable(){
											public void run(){
												spq.j(ids,vas);
												spq.sx();}});
								}
							}});}});

		refreshLayout = (SmartRefreshLayout) _view.findViewById(R.id.v1);
		refreshLayout.setOnRefreshListener(new OnRefreshListener(){

				@Override
				public void onRefresh(RefreshLayout p1) {
					// Ends a pending load-more so it does not stay open while 刷新 reloads page 1.
					refreshLayout.finishLoadmore();
					刷新(lb,refreshLayout,_view);
				}
//下拉刷新
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){

				@Override
				public void onLoadmore(RefreshLayout p1) {

					加载();

				}

			});}


	public void 刷新( v7lb v7lb ,final SmartRefreshLayout refreshlayout, View layoutView){
		// Runs before the request, so rows from the reload start from page 1 again.
		spq.sc();
		ye=1;
		gj.xc(new Thread(){
				public void run(){
					final String response = wl.hq( main.url+"wrie.php", new String[]{"type=1", "page=1"}, "utf-8" );
					gj.jmxc(new Runnable(){
							public void run(){
								zf.json parsed = zf.json( response );
								JSONArray list = parsed.dxlb(parsed.json, "list");
								int size = parsed.cd(list);
								// finishRefresh is called once per added row; an empty or
								// missing list calls it in the else branch.
								if(size > 0){
									while( size>0 ){
										size--;
										JSONObject item = parsed.dx(list, size);
										Object  name = parsed.hq(item, "name" );
										Object  date = parsed.hq(item, "date" );
										Object  img = parsed.hq(item, "img" );
										Object  id = parsed.hq(item, "id" );

										final int[] ids = {R.id.标题,R.id.时间,R.id.img,R.id.ID};
										final Object[] vas = {name,date,img,id};
										gj.jmxc(new Runnable(){
												public void run(){
													spq.j(ids,vas);
													spq.sx();
													refreshLayout.finishRefresh();}});}
								}else{
									refreshLayout.finishRefresh();}}});}});}



	public void 加载(){
		// Incremented first, so for example page 1 followed by two load-mores requests page=2 and
		// then page=3.
		ye++;
		gj.xc(new Thread(){
				public void run(){
					// The page value comes from ye as it stands when this Thread runs.
					final String response = wl.hq( main.url+"wrie.php", new String[]{"type=1", "page="+ye}, "utf-8" );
					gj.jmxc(new Runnable(){
							public void run(){
								zf.json parsed = zf.json( response );
								JSONArray list = parsed.dxlb(parsed.json, "list");
								int size = parsed.cd(list);
								// An empty or missing list is the end: finishLoadmore and the
								// "到底了" message.
								if(size > 0){
									// Each row of the later page goes to spq.j in reverse list
									// order, with one finishLoadmore per row.
									while( size>0 ){
										size--;
										JSONObject item = parsed.dx(list, size);
										Object  name = parsed.hq(item, "name" );
										Object  date = parsed.hq(item, "date" );
										Object  img = parsed.hq(item, "img" );
										Object  id = parsed.hq(item, "id" );

										final int[] ids = {R.id.标题,R.id.时间,R.id.img,R.id.ID};
										final Object[] vas = {name,date,img,id};
										gj.jmxc(new Runnable(){
												public void run(){
													spq.j(ids,vas);
													spq.sx();
													refreshLayout.finishLoadmore();}});}
								}else{
									refreshLayout.finishLoadmore();
									gj.ts("到底了");}}});}});}

	private void _$_viewAutomaticSettingEvent(){
		// Passes the content view, so the lookups in __layoutIsLoaded search under it.
		_$_viewAutomaticSettingEvent(this,findViewById(android.R.id.content));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view){
		// Gets the caller's view; from onCreate that is the content view.
		__layoutIsLoaded(_activity,_view);
	}
}
