/*
 * Paged list built from app_colle_list.php for zhuye.email, shown through the spq1 adapter inside
 * a SmartRefreshLayout. Pull-to-refresh calls 刷新, which sets ye to 1, calls spq1.sc and requests
 * page 1; load-more calls 加载, which increments ye and requests that page. Both parse the list
 * array the same way and pass each named entry to spq1.j. The xxbj4 row posts email and token to
 * app_colle_delete.php and calls spq1.sc and sx only when the reply's code is "true".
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

public class colle extends iActivity {
    public final colle lei = this;
    public final colle 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colle);
        _$_viewAutomaticSettingEvent();
int 状态栏高度 = xt.pm().ztl;
        int 高 = sj.zh(状态栏高度).pxzdp();
        st.xxbj(R.id.xxbj3).g(高+"dp");
          xt.pm().ztl("#ffffff",1);
         // spq1 is assigned here, before either refresh handler that uses it is registered.
         this.spq1 = st.v7lb(R.id.v7lb1).v7lbspq(app_list.class, R.layout.app_list);


        refreshLayout =this. findViewById(R.id.v1);
        	refreshLayout.autoRefresh();
			refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout p1) {
  // Ends any pending load-more before page 1 is requested again.
  refreshLayout.finishLoadmore();

                    刷新();
                }
            });
         refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout p1) {
    加载();
                }
            });
    
}
public v7lb lb;
public  v7lb.UserAdapter spq1;

/**
 * Last page number requested; 刷新 sets it to 1 and 加载 increments it before building its request, so
 * the first load-more asks for page 2.
 */
public  int ye = 1; // 初始页码 

public  SmartRefreshLayout refreshLayout;

    public void 刷新()
{
 // ye is reset so the next load-more continues from page 2; the request below always sends page 1
 // rather than ye.
 ye = 1;
    spq1.sc();
        gj.xc(new Thread(){
        
        public void run(){
            	String email = zhuye.email;
          String url = 	main.url + "app_colle_list.php";
       String [] data = {"email=" + email,"page="+ 1};
        String returns = wl.hq(url,data,"utf-8");
           gj.jmxc(new Runnable(){
        public void run(){
            zf.json json = zf.json(returns);
          JSONArray jsonArray = json.dxlb(json.json,"list");
            // A length of 0 skips the loop and only ends the refresh in the else branch.
            int length = json.cd(jsonArray);
            gj.sc(length);
            if(length>0){
                // Walks from the last index down to 0, so with three entries they are handled in
                // the order 2, 1, 0, the reverse of the reply's order.
                while(length>0){
                    length--;
                  JSONObject m = json.dx(jsonArray,length);
                    
                     Object name = json.hq(m,"name"); 

				 Object content = json.hq(m,"content");
				     Object size = json.hq(m,"size");
				     Object views = json.hq(m,"wes");
				     Object img = json.hq(m,"img");
				   Object mem = json.hq(m,"mem");
				   
				   Object date = json.hq(m,"date");
                   Object appid = json.hq(m,"appid");
                   Object time = json.hq(m,"time");

                    // Entries whose name is empty or null are skipped, but the loop continues with
                    // the next index.
                    if(!zf.dy(name,"") && !zf.dy(name,null)){
                        // id and value are parallel: slot -1 carries time, and size and views are
                        // merged into one text, so size 12 and views 30 give "12/30浏览".
                        int[] id = {-1,R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
						Object[] value = {time,name,content,size+"/"+views+"浏览",img,mem,date,appid};
						
                    spq1.j(id,value);
                    }
                   // This Runnable is queued on every loop pass, so sx and finishRefresh run once
                   // per entry rather than once after the loop.
                   gj.jmxc(new Runnable(){
                             public void run(){  
                                  spq1.sx();
			      refreshLayout.finishRefresh();     
                    }
                   });
                }
                }else
                {
                    refreshLayout.finishRefresh();
                }
        }
           });
        }
        
    });
}

    public void 加载()
{
    // ye rises before the request and is not lowered when a reply is empty, so each further
    // load-more asks for the next page number.
    ye++;
     gj.xc(new Thread(){
        
        public void run(){
            	String email = zhuye.email;
          String url = 	main.url + "app_colle_list.php";
       String [] data = {"email=" + email,"page="+ ye};
        String returns = wl.hq(url,data,"utf-8");
           gj.jmxc(new Runnable(){
        public void run(){
            zf.json json = zf.json(returns);
          JSONArray jsonArray = json.dxlb(json.json,"list");
            int length = json.cd(jsonArray);
            // An empty list ends the load-more and shows 到底了 without adding rows.
            if(length>0){
                while(length>0){
                    length--;
                  JSONObject m = json.dx(jsonArray,length);
                    
                     Object name = json.hq(m,"name"); 

				 Object content = json.hq(m,"content");
				     Object size = json.hq(m,"size");
				     Object views = json.hq(m,"wes");
				     Object img = json.hq(m,"img");
				   Object mem = json.hq(m,"mem");
				   Object date = json.hq(m,"date");
				   Object appid = json.hq(m,"appid");
				   
				   Object time = json.hq(m,"time");

                    if(!zf.dy(name,"") && !zf.dy(name,null)){
                        int[] id = {-1,R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
						Object[] value = {time,name,content,size+"/"+views+"浏览",img,mem,date,appid};
						
                    spq1.j(id,value);
                    }
                    // As in 刷新, this is queued once per entry, so sx and finishLoadmore run once
                    // per entry.
                    gj.jmxc(new Runnable(){
                             public void run(){  
                                  spq1.sx();
			        refreshLayout.finishLoadmore();
                    }
                   });
                }
                }else
                {
                    refreshLayout.finishLoadmore();
                    gj.ts("到底了");
                }
        }
           });
        }
        
    });
  
}

	
 private void onBackClick(View p1)
{
              gj.gb();
}

	
 private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this,null);

}

	
 // 清空收藏列表
 private void onClearClick(View p1)
{
       	gj.xc(new Thread(){
        
        public void run(){
            	String email = zhuye.email;
        String token = zhuye.token;
          String url = 	main.url + "app_colle_delete.php";
       String [] data = {"email=" + email,"token="+ token};
        String returns = wl.hq(url,data,"utf-8");
           gj.jmxc(new Runnable(){
        public void run(){
            zf.json json = zf.json(returns);
             JSONObject njson = json.json;
				Object msg = json.hq(njson,"msg");
                // msg is shown whatever code holds; the adapter calls below run only when code
                // matches "true".
                gj.ts(msg);
				Object code = json.hq(njson,"code");
                if(zf.dy(code,"true")){
                spq1.sc();
           spq1.sx();
                }
                
        }
           });
        }
        
    });
}

	

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent)
	{
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj2))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					onBackClick(p1);
				}
			});
			
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj4))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					onClearClick(p1);
				}
			});
			
		__layoutIsLoaded(activity,parent);
	}
}
