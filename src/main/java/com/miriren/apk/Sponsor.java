/*
 * Shows a sponsor screen whose single image tx5 switches between three payment pictures as the
 * matching row is tapped. onCreate sets the layout, wires the rows through
 * _$_viewAutomaticSettingEvent, sizes xxbj1 from xt.pm().ztl and then recolors the back icon.
 */
package com.miriren.apk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;

public class Sponsor extends iActivity{
	
	//点击事件监听器
	private View.OnClickListener alipayClickListener = new View.OnClickListener() { public void onClick(View view) {  onAlipayClick(view); } };
	private View.OnClickListener qqClickListener = new View.OnClickListener() { public void onClick(View view) {  onQqClick(view); } };
	private View.OnClickListener wxClickListener = new View.OnClickListener() { public void onClick(View view) {  onWxClick(view); } };
	private View.OnClickListener backClickListener = new View.OnClickListener() { public void onClick(View view) {  onBackClick(view); } };
	//声明结束
	public final Sponsor lei = this;
	public final Sponsor 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Sponsor);
		_$_viewAutomaticSettingEvent();
		//根据ztl换算出的dp值设置id为xxbj1的控件高度
		int zt = xt.pm().ztl;
		
		int d = sj.zh(zt).pxzdp();
		st.xxbj(R.id.xxbj1).g(d+"dp");
		
		xt.pm().ztl("#2a2a32", 0);
		// The back icon tx1 is tinted with an opaque #ffffffff filter through backIcon.st.
		tx backIcon = st.tx(R.id.tx1);
		//16进制颜色码，(注：透明度在前)
		backIcon.st.setColorFilter(Color.parseColor("#ffffffff"));
	}
	//"返回按钮"攸关代码
	private void onBackClick(View v) {
		//这是返回事件
		gj.gb();
	}
	/**
	 * Each row handler only swaps tx5's image: xxbj5 shows zf_wx, xxbj6 zf_qq and xxbj7 zf_zfb.
	 * The last tap wins and nothing else is stored.
	 */
	private void onWxClick(View v) {
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx5).tx(R.mipmap.zf_wx);
	}
	private void onQqClick(View v) {
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx5).tx(R.mipmap.zf_qq);
	}
	private void onAlipayClick(View v) {
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx5).tx(R.mipmap.zf_zfb);
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity p1, View p2){
		// Called from onCreate after setContentView, with null as the view argument; it wires the
		// back row and the three image rows before calling __layoutIsLoaded.
		LinearLayout xxbj3 = (LinearLayout) findViewById(p1,p2,R.id.xxbj3);
		xxbj3.setOnClickListener(backClickListener);
		LinearLayout wxClick = (LinearLayout) findViewById(p1,p2,R.id.xxbj5);
		wxClick.setOnClickListener(wxClickListener);
		LinearLayout qqClick = (LinearLayout) findViewById(p1,p2,R.id.xxbj6);
		qqClick.setOnClickListener(qqClickListener);
		LinearLayout alipayClick = (LinearLayout) findViewById(p1,p2,R.id.xxbj7);
		alipayClick.setOnClickListener(alipayClickListener);
		__layoutIsLoaded(p1,p2);
	}
}
