/*
 * Fills one list row after its layout loads. It turns a stored timestamp into an "N units ago"
 * suffix on the size text, chooses a pinned, new or no icon, marks the row as member or free, and
 * loads the row image with Glide. Clicking the row checks the saved email and token, then opens
 * app_details with the row's appid, or the login page if either is missing.
 */
package com.miriren.apk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;

public class app_list extends iActivity{
    //---------------------------------------（变量申明）---------------------------------------------
    public static String shortTime="";
    
    public final app_list lei = this;
	public final app_list 类 = this;

	@Override
	public void __layoutIsLoaded(Activity _$act, View lsv) {
        
		// Appending 000 multiplies the stored number by 1000, and dividing the gap by 1000 below
		// takes it back to that number's units.
		String time = sj.lb(lsv).lbcfsj(-1) + "000";
        long ts = sj.zh(time).zlong();
		wb sizeView=st.wb(lsv,R.id.大小浏览);
        String sizeText=sizeView.zf();
        
        String nowTime=xt.sj(4);
        long nowTs = sj.zh(nowTime).zlong();

        long difference = (nowTs  - ts) /1000;

        // Years count as 365 days and months as 30, and each bound is strict. A gap of 90000
        // seconds passes the day test and shows 1天前, while exactly 60 shows 60秒前. Gaps of 1 or
        // less, negative ones included, show 1秒前.
        if (difference > 365*24*60*60) {
			shortTime = (difference / (365*24*60*60)) + "年前";
		} else if (difference > 30*24*60*60) {
			shortTime = (difference / (30*24*60*60)) + "个月前";
		} else if (difference > 24*60*60) {
			shortTime = (difference / (24*60*60)) + "天前";
		} else if (difference > 60*60) {
			shortTime = (difference / (60*60)) + "小时前";
		} else if (difference > 60) {
			shortTime = (difference / 60) + "分钟前";
		} else if (difference > 1) {
			shortTime = difference + "秒前";
        } else {
			shortTime = "1秒前";
        }

        sizeView.zf(sizeText + " / " + shortTime);
        
        String flags=st.wb(lsv,R.id.时间).zf();
        String newFlag=zf.qc(flags, null, "[");
        String pinnedFlag=zf.qc(flags, "[","]");
        
       
        tx iconView = st.tx(lsv, R.id.tx2);


		// Pinned wins when both flags are "true"; when neither is "true" the icon is hidden.
		if (zf.dy(pinnedFlag, "true")) {
			iconView.tx(R.mipmap.zhiding);
			iconView.kjd(View.VISIBLE);
		} else if (zf.dy(newFlag, "true")) {
			iconView.tx(R.mipmap.jt);
			iconView.kjd(View.VISIBLE);
		}else{
			iconView.kjd(View.GONE);
		}
		

		// 会员标签
		String vip = st.wb(lsv, R.id.会员).zf();
		
        if (zf.dy(vip, "true")) {
			st.xxbj(lsv, R.id.xxbj5).bj(R.mipmap.bg_shape_vip);
			st.wb(lsv, R.id.wb2).zf("会员");
        }else{
			st.xxbj(lsv, R.id.xxbj5).bj(R.mipmap.bg_shape_mf);
			st.wb(lsv, R.id.wb2).zf("免费");
		}

		
        String url=((TextView) lsv.findViewById(R.id.图片)).getText().toString();
        ImageView imageView= (ImageView) lsv.findViewById(R.id.tx1);
        Glide.with(_$act).load(url).into(imageView);

    }
	
    //---------------------------------------（构造区域）---------------------------------------------

	private View.OnClickListener appClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onAppClick(p1);
		}
	};

	//---------------------------------------（点击事件）---------------------------------------------

	private void onAppClick(View view) {

		// If either credential is empty or null, the row goes to logon. Otherwise the appid from
		// the row's ID text is passed under the key that app_details reads in onCreate.
		if (zf.dy(zhuye.email, "") ||  zf.dy(zhuye.token, "") || zf.dy(zhuye.email,null) || zf.dy(zhuye.token, null) ) { 
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		} else {

			View item=st.xxbj(view).fkj();
			String appid=st.wb(item, R.id.ID).zf();

			gj.sc(appid);
			gj.tz(app_details.class, new String[]{"appid"}, new String[]{appid});
		}

	}
	//---------------------------------------（视图框架、此处代码不要修改）---------------------------------
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		LinearLayout _$_xxbj1 = (LinearLayout) findViewById(activity, view, R.id.xxbj1);
		_$_xxbj1.setOnClickListener(appClickListener);

		__layoutIsLoaded(activity, view);
	}
	//---------------------------------------（视图框架结束）-----------------------------------------
}
