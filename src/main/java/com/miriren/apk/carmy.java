/*
 * Screen with three clickable rows: xxbj2 calls gj.gb, xxbj7 passes a fixed notice to gj.ts, and
 * xxbj9 submits the code typed in bjk1. onCreate sizes the xxbj3 bar from the ztl value of xt.pm()
 * and then calls ztl with white. The submission builds a request inside a Thread given to gj.xc,
 * then nests two Runnables given to gj.jmxc: the outer one parses the reply and reads msg, and the
 * inner one dismisses the dialog and passes msg to gj.ts.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class carmy extends iActivity {
    public final carmy lei = this;
    public final carmy 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmy);
        _$_viewAutomaticSettingEvent();
int 状态栏高度 = xt.pm().ztl;
        // The ztl value goes through pxzdp and is then suffixed with "dp"; for example, a
        // converted value of 24 becomes "24dp" for the bar height.
        int 高 = sj.zh(状态栏高度).pxzdp();
        st.xxbj(R.id.xxbj3).g(高+"dp");
          xt.pm().ztl("#ffffff",1);
    }
public AlertDialog alertDialog;

public static BottomSheetDialog lstc;

public static View lsv;

    private void 返回(View p1)
{
              gj.gb();
}

	
 private void 关于线报区(View p1)
{
  gj.ts("请留意线报区的官方活动和公告！");
}

	
 // 提交礼包码，显示加载框直到服务器返回
 private void 礼包(View p1)
{
    // The code is read once, before the Thread is created, so the request carries what bjk1 held
    // at click time.
    String giftdm=st.bjk(R.id.bjk1).zf();
 View view = View.inflate(lei, R.layout.loda, null);
// The dialog uses the loda layout with no title, an empty ColorDrawable background and no
// dismissal on outside touch; dismiss is called only in the innermost Runnable.
AlertDialog dialog = st.tc(null, view);
ColorDrawable dw = new ColorDrawable();
dialog.getWindow().setBackgroundDrawable(dw);
dialog.setCanceledOnTouchOutside(false);



 gj.xc(new Thread(){
	 public void run(){
		 String url = 	main.url + "gift.php";
       // Three key=value pairs: the email and token from zhuye's static fields, and the typed code
       // concatenated as is.
       String [] data = {"email=" + zhuye.email, "token="+ zhuye.token, "gift="+ giftdm};
       String returns = wl.hq(url,data,"utf-8");
       
       
        		gj.jmxc(new Runnable(){
             public void run(){
                 zf.json json = zf.json(returns);
				 JSONObject njson = json.json;
				 Object msg = json.hq(njson,"msg");
				 
				 gj.jmxc(new Runnable(){
						 public void run(){
							 // dialog and msg are captured from the enclosing scopes, which is why
							 // both are effectively final locals.
							 dialog.dismiss();
				             gj.ts(msg);
						 }
					 });
			    }
        });
	 }
 });



}

	
 private void _$_viewAutomaticSettingEvent(){
_$_viewAutomaticSettingEvent(this,null);

}

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent)
	{
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj2))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					返回(p1);
				}
			});
			
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj7))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					关于线报区(p1);
				}
			});
			
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj9))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					礼包(p1);
				}
			});
			
		__layoutIsLoaded(activity,parent);
	}
}
