/*
 * Takes a share link, sends it from a worker thread to the server's video.php, and in the Runnable
 * handed to gj.jmxc either opens the returned url in Browserr or shows the server's msg. onCreate
 * sets the layout and binds the back (xxbj2) and submit (wb2) clicks before adjusting xxbj3.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf;

/**
 * Watermark remover: posts the share link from bjk1 to video.php and opens the returned address
 * in Browserr.
 */
public class short_video extends iActivity {

	public final short_video lei = this;
	public final short_video 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.short_video);
		_$_viewAutomaticSettingEvent();
		// Must follow setContentView, since this and the click bindings look up views of
		// R.layout.short_video.
		st.xxbj(R.id.xxbj3).g(sj.zh(xt.pm().ztl).pxzdp()+"dp");
		xt.pm().ztl("#ffffff",1);
	}

	private void 返回(View p1) {
		gj.gb();
	}

	private void 去水印(View p1) {
		// trim() makes a link of spaces count as empty, so it is refused before any request.
		final String link = st.bjk(R.id.bjk1).zf().trim();
		if (link.length() == 0) {
			gj.ts("请输入分享链接");
			return;
		}
		// The network call runs in a new Thread, and the reply is only read inside the Runnable
		// given to gj.jmxc.
		gj.xc(new Thread(){
			@Override
			public void run(){
				String back = wl.hq(main.url+"video.php",new String[]{"url="+link},"utf-8");
				gj.jmxc(new Runnable(){
					@Override
					public void run(){
						zf.json json = zf.json(back);
						// Success is decided by comparing the code field with the string "true";
						// any other value shows msg instead.
						if (zf.dy(json.hq(json.json,"code"),"true")) {
							// The address is passed under the extra key lj, the same key the tests
							// read back from the intent.
							gj.tz(Browserr.class,new String[]{"lj"},new Object[]{json.hq(json.json,"url")});
						} else {
							gj.ts(json.hq(json.json,"msg"));
						}
					}
				});
			}
		});
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View parent){
		((LinearLayout)(findViewById(activity,parent,R.id.xxbj2))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				返回(p1);
			}
		});
		findViewById(activity,parent,R.id.wb2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				去水印(p1);
			}
		});
		__layoutIsLoaded(activity,parent);
	}
}
