/*
 * Shows the wrie1 layout, then runs __layoutIsLoaded through _$_viewAutomaticSettingEvent, which
 * attaches nothing else.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class wrie1 extends iActivity {

	public final wrie1 lei = this;
	public final wrie1 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrie1);
		_$_viewAutomaticSettingEvent();
	}

	/**
	 * Passes a null view, where wrie_1 and wrie_2 pass the content view.
	 */
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view){
		__layoutIsLoaded(_activity,_view);
	}
}
