/*
 * Serves as the item class for the related-items grid that app_details builds with app_push.class
 * and R.layout.app_push. Each row loads its picture from the URL text in R.id.img, and a click
 * passes the row's ID text as appid to gj.tz with app_details.class.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;

public class app_push extends iActivity{
    //---------------------------------------（变量申明）---------------------------------------------

    public final app_push lei = this;
	public final app_push 类 = this;

    //---------------------------------------（初始化）---------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_push);

        _$_viewAutomaticSettingEvent();

    }

    //------------------------------------------------------------------------------------------------
	@Override
	public void __layoutIsLoaded(Activity _$act, View lsv) {
		
		// R.id.img holds the img value that app_details paired with it, so the text is used
		// directly as the Glide URL.
		String url = ((TextView) lsv.findViewById(R.id.img)).getText().toString();
		ImageView imageView = (ImageView) lsv.findViewById(R.id.tx1);
		Glide.with(_$act).load(url).into(imageView);

    }

    //---------------------------------------（点击事件 ）-------------------------------------------
	
	private void onAppClick(View view) {

		// The appid comes from the ID text inside the view that fkj returns for the clicked
		// layout; unlike app_list, no login check is made here.
		View item=st.xxbj(view).fkj();
		String appid=st.wb(item, R.id.ID).zf();

		gj.sc(appid);
		gj.tz(app_details.class, new String[]{"appid"}, new String[]{appid});

	}
	
    //---------------------------------------（构造区域）---------------------------------------------

	private View.OnClickListener appClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onAppClick(p1);
		}
	};

	//---------------------------------------（视图框架、此处代码不要修改）---------------------------------
	private void _$_viewAutomaticSettingEvent() {
		// Passes the content view where app_list passes null, so __layoutIsLoaded receives this
		// activity's content root as its row view.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		LinearLayout _$_xxbj1 = (LinearLayout) findViewById(activity, view, R.id.xxbj1);
		_$_xxbj1.setOnClickListener(appClickListener);

		__layoutIsLoaded(activity, view);
	}
	//---------------------------------------（视图框架结束）-----------------------------------------
}
