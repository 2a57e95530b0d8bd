/*
 * Sets the appe layout and wires two click listeners: the xxbj4 row passes sousuo.class to gj.tz
 * and the tx1 image passes colle.class to gj.tz. onCreate calls the no-argument setup, which
 * forwards to the overriding two-argument version with this activity and a null parent.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;

public class appe extends iActivity {
    public final appe lei = this;
    public final appe 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appe);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(this,null);
    }

    // 绑定搜索栏和头像的点击事件
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View parent)
	{
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj4))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					gj.tz(sousuo.class);
				}
			});
			
		((ImageView)(findViewById(activity,parent,R.id.tx1))).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					gj.tz(colle.class);
				}
			});
			
		// Runs only after both listeners are attached; when reached from onCreate the parent
		// argument is null, so the lookups above go through the activity.
		__layoutIsLoaded(activity,parent);
	}
}
