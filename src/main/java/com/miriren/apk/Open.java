/*
 * Shows a membership purchase screen with three price tabs and opens a payment sheet for the tab
 * the user picked. onCreate sets the layout and wires clicks through _$_viewAutomaticSettingEvent.
 * It then starts a background request for the three prices. For a non-empty zhuye.email it also
 * starts a request for the VIP state and loads an avatar with Glide. The tab handlers restyle the
 * same cards and labels and store the pick in value, which the payment buttons in onPayClick read
 * when tapped.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class Open extends iActivity{
	
	/**
	 * Selected tab key: one, two or three. onCreate sets it to one, each tab handler overwrites
	 * it, and the payment buttons send it, so it must stay one of the keys the price response
	 * uses.
	 */
	public String value;
	
	//点击事件监听器
	private View.OnClickListener payClickListener = new View.OnClickListener() { public void onClick(View view) {  onPayClick(view); } };
	private View.OnClickListener onTabThreeClickListener = new View.OnClickListener() { public void onClick(View view) {  onTabThreeClick(view); } };
	private View.OnClickListener onTabTwoClickListener = new View.OnClickListener() { public void onClick(View view) {  onTabTwoClick(view); } };
	private View.OnClickListener onTabOneClickListener = new View.OnClickListener() { public void onClick(View view) {  onTabOneClick(view); } };
	private View.OnClickListener backClickListener = new View.OnClickListener() { public void onClick(View view) {  onBackClick(view); } };
	//声明结束
	public final Open lei = this;
	public final Open 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.Open);

		// Must come after setContentView, since it looks up views by id in the layout set there.
		_$_viewAutomaticSettingEvent();
		//根据ztl换算出的dp值设置id为xxbj1的控件高度
		int zt = xt.pm().ztl;
		
		int d = sj.zh(zt).pxzdp();
		st.xxbj(R.id.xxbj1).g(d+"dp");
		
		int zt1 = xt.pm().ztl;
		xt.pm().ztl("#ffffff", 0);
		//记录当前选择的选项
		value = "one";
		// 获取网络数据
		gj.xc(new Thread(){
				@Override
				public void run(){
					//请求地址
					String url = zf.th(main.url,"api","pay");
					//创建完整的url地址
					url += "index.php?type=get";
					//取得http请求返回值，传入网络地址，编码方式
					String back = wl.hq(url, "utf-8");
					//切换到界面线程处理从服务器获取到的数据
					gj.jmxc(new Runnable(){
							@Override
							public void run(){
								// Handles the text fetched in the thread. The keys one, two and
								// three match the values stored in value, so price label wb2
								// belongs to tab one, wb5 to tab two and wb11 to tab three.
								zf.json json = zf.json(back);
								JSONObject obj = json.json;
								st.wb(R.id.wb2).zf("￥ "+json.hq(obj,"one"));
								st.wb(R.id.wb5).zf("￥ "+json.hq(obj,"two"));
								st.wb(R.id.wb11).zf("￥ "+json.hq(obj,"three"));
							}
						});
				}
			});
		
		
		//当前ID号 st.wb(R.id.wb?) wb控件，注 "wb"是小写，"?"是用户在“设计”界面中设置的ID号
		wb wb14 = st.wb(R.id.wb15);
		// Declared final because the Runnable below captures it to write the membership line once
		// the response arrives.
		final wb wb15 = st.wb(R.id.wb16);
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx5);
		//zf.dy 判断是否相等，邮箱为空时按游客处理
		if(zf.dy(zhuye.email,"") || zf.dy(zhuye.email,null)){
			// Guest path: no request is sent and tx5 gets no avatar.
			wb14.zf("登录后畅享更多精彩！");
			wb15.zf("游客用户");
		}else{
			wb14.zf(zhuye.email);
			gj.xc(new Thread(){ 
					@Override
					public void run(){
						//请求地址
						String url = main.url+"getvip.php";
						//创建post
						String[] post = {"email="+zhuye.email};
						//取得http请求返回值，传入网络地址，编码方式
						String back = wl.hq(url,post, "utf-8");
						//切换到界面线程处理从服务器获取到的数据
						gj.jmxc(new Runnable(){ 
								@Override
								public void run(){
									zf.json json = zf.json(back);
				
									JSONObject obj = json.json;
									Object code = json.hq(obj,"code");
					
									json.hq(obj,"msg");
					
									// wb15 is updated only when code equals true; any other code
									// leaves the layout's text in place. With vip equal to true
									// the line is 高级用户 followed by viptime and 会员到期; any other vip
									// value gives 普通用户.
									if(zf.dy(code,"true")){
										Object vip = json.hq(obj,"vip");
										if(zf.dy(vip,"true")){
											Object viptime = json.hq(obj,"viptime");
					
						
											wb15.zf("高级用户  "+viptime+" 会员到期");
						
										}else{
											wb15.zf("普通用户");
					
										}
					
									}
								}
							});
					}
				});
		
			// The avatar address is built from zhuye.email passed through zf.qc, and Glide loads
			// it into tx5 alongside the VIP request rather than after it.
			String url = "http://q1.qlogo.cn/g?b=qq&nk="+zf.qc(zhuye.email,null,"@qq.com")+"&s=640";
			ImageView imageView = (ImageView) lei.findViewById(R.id.tx5);
			Glide.with(lei)
				.load(url)
				.into(imageView);

		}}
	//这是一个返回按钮捕捉代码，用来捕捉用户单击“返回键”时执行的代码
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returns false for every key, so the event is never reported as consumed; for back, gj.gb
		// is still called first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//这是返回事件
			gj.gb();
		}
		return false;
	}
	
	//"返回按钮"攸关代码
	private void onBackClick(View v) {
		//这是返回事件
		gj.gb();
	}
	/**
	 * Each tab handler applies one fixed scheme. The picked tab's icon gets xz and the others get
	 * wxz. Its card pair gets #FFC19C63 and #FFFDFBF7 while the other two pairs get #b2b2b2 and
	 * #ffffffff. Its label gets #FFC19C63 and the other labels get #000000. The pairs are kp1 with
	 * kp6 for one, kp2 with kp3 for two and kp7 with kp8 for three; the labels are wb3, wb4 and
	 * wb7, so a change to one handler needs the same change in the other two.
	 */
	private void onTabOneClick(View v) {
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx2).tx(R.mipmap.xz);
		st.tx(R.id.tx3).tx(R.mipmap.wxz);
		st.tx(R.id.tx4).tx(R.mipmap.wxz);
		kp kp17 = st.kp(R.id.kp1);
		kp kp18 = st.kp(R.id.kp6);
		kp kp = st.kp(R.id.kp2);
		kp kp19 = st.kp(R.id.kp3);
		kp kp20 = st.kp(R.id.kp7);
		kp kp21 = st.kp(R.id.kp8);
		//当前ID号 st.wb(R.id.wb?) wb控件，注 "wb"是小写，"?"是用户在“设计”界面中设置的ID号
		wb wb4 = st.wb(R.id.wb3);
		wb wb5 = st.wb(R.id.wb4);
		wb wb6 = st.wb(R.id.wb7);
		kp17.kpbjys("#FFC19C63");
		kp18.kpbjys("#FFFDFBF7");
		//16进制颜色码，注：透明度在前()
		kp.kpbjys("#b2b2b2");
		//16进制颜色码，(注：透明度在前)
		kp19.kpbjys("#ffffffff");
		//16进制颜色码，注：透明度在前()
		kp20.kpbjys("#b2b2b2");
		//16进制颜色码，(注：透明度在前)
		kp21.kpbjys("#ffffffff");
		//16进制颜色码，注：透明度在前()
		wb4.zfys("#FFC19C63");
		//16进制颜色码，(注：透明度在前)
		wb5.zfys("#000000");
		//16进制颜色码，注：透明度在前()
		wb6.zfys("#000000");
		//记录当前选择的选项
		value = "one";}
	/**
	 * Tab two: tx3, the kp2 and kp3 pair and wb4 take the highlight.
	 */
	private void onTabTwoClick(View v) {
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx3).tx(R.mipmap.xz);
		st.tx(R.id.tx2).tx(R.mipmap.wxz);
		st.tx(R.id.tx4).tx(R.mipmap.wxz);
		//记录当前选择的选项
		value = "two";
		
		kp kp22 = st.kp(R.id.kp1);
		kp kp23 = st.kp(R.id.kp6);
		kp kp24 = st.kp(R.id.kp2);
		kp kp25 = st.kp(R.id.kp3);
		kp kp26 = st.kp(R.id.kp7);
		kp kp27 = st.kp(R.id.kp8);
		//当前ID号 st.wb(R.id.wb?) wb控件，注 "wb"是小写，"?"是用户在“设计”界面中设置的ID号
		wb wb9 = st.wb(R.id.wb3);
		wb wb10 = st.wb(R.id.wb4);
		wb wb11 = st.wb(R.id.wb7);
		kp22.kpbjys("#b2b2b2");
		//16进制颜色码，注：透明度在前()
		kp23.kpbjys("#ffffffff");
		//16进制颜色码，(注：透明度在前)
		kp24.kpbjys("#FFC19C63");
		//16进制颜色码，注：透明度在前()
		kp25.kpbjys("#FFFDFBF7");
		//16进制颜色码，(注：透明度在前)
		kp26.kpbjys("#b2b2b2");
		//16进制颜色码，注：透明度在前()
		kp27.kpbjys("#ffffffff");
		//16进制颜色码，(注：透明度在前)
		wb9.zfys("#000000");
		//16进制颜色码，注：透明度在前()
		wb10.zfys("#FFC19C63");
		//16进制颜色码，(注：透明度在前)
		wb11.zfys("#000000");}
	/**
	 * Tab three: tx4, the kp7 and kp8 pair and wb7 take the highlight.
	 */
	private void onTabThreeClick(View v) {
		//当前ID号 st.tx(R.id.tx?) tx控件，注 "tx"是小写，"?"是用户在“设计”界面中设置的ID号
		st.tx(R.id.tx4).tx(R.mipmap.xz);
		st.tx(R.id.tx3).tx(R.mipmap.wxz);
		st.tx(R.id.tx2).tx(R.mipmap.wxz);
		//记录当前选择的选项
		value = "three";
		
		kp kp29 = st.kp(R.id.kp1);
		kp kp30 = st.kp(R.id.kp6);
		kp kp31 = st.kp(R.id.kp2);
		kp kp32 = st.kp(R.id.kp3);
		kp kp33 = st.kp(R.id.kp7);
		kp kp34 = st.kp(R.id.kp8);
		//当前ID号 st.wb(R.id.wb?) wb控件，注 "wb"是小写，"?"是用户在“设计”界面中设置的ID号
		wb wb12 = st.wb(R.id.wb3);
		wb wb13 = st.wb(R.id.wb4);
		wb wb14 = st.wb(R.id.wb7);
		kp29.kpbjys("#b2b2b2");
		//16进制颜色码，注：透明度在前()
		kp30.kpbjys("#ffffffff");
		//16进制颜色码，(注：透明度在前)
		kp31.kpbjys("#b2b2b2");
		//16进制颜色码，注：透明度在前()
		kp32.kpbjys("#ffffffff");
		//16进制颜色码，(注：透明度在前)
		kp33.kpbjys("#FFC19C63");
		//16进制颜色码，注：透明度在前()
		kp34.kpbjys("#FFFDFBF7");
		//16进制颜色码，(注：透明度在前)
		wb12.zfys("#000000");
		//16进制颜色码，注：透明度在前()
		wb13.zfys("#000000");
		//16进制颜色码，(注：透明度在前)
		wb14.zfys("#FFC19C63");}
	/**
	 * Builds a new bottom sheet from pay_pupo on every tap and shows it before touching its
	 * window; the close row and the three payment rows are looked up inside view5, not the
	 * activity layout.
	 */
	private void onPayClick(View v) {
		final BottomSheetDialog dialog;
		dialog = new BottomSheetDialog(lei);
		View view5 = dialog.getLayoutInflater().inflate(R.layout.pay_pupo, null);
		dialog.setContentView(view5);
		dialog.show();
		//将底部弹窗背景设为透明
		dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		xxbj xxbj31 = (xxbj) st.xxbj(view5,R.id.xxbj4);
		xxbj31.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View p1) {
					dialog.dismiss();
				}
			});
		
		// The base address is computed once per sheet. Each option appends email, token, the
		// current value and its own type (qqpay, wxpay or alipay), passes the result under the key
		// lj with Browserr.class to gj.tz, and dismisses the sheet.
		final String url = zf.th(main.url,"api","pay");
		xxbj xxbj32 = (xxbj) st.xxbj(view5,R.id.qq);
		xxbj32.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View p1) {
					// value is read at tap time, so picking tab two before opening the sheet sends
					// value=two.
					String url2 = url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value="+value+"&type=qqpay";
					gj.tz(Browserr.class,new String[]{"lj"},new String[]{url2});
					dialog.dismiss();
				}
			});
		xxbj xxbj33 = (xxbj) st.xxbj(view5,R.id.wx);
		xxbj33.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View p1) {
					String url2 = url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value="+value+"&type=wxpay";
					gj.tz(Browserr.class,new String[]{"lj"},new String[]{url2});
					dialog.dismiss();
				}
			});
		xxbj xxbj34 = (xxbj) st.xxbj(view5,R.id.zfb);
		xxbj34.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View p1) {
					String url2 = url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value="+value+"&type=alipay";
					gj.tz(Browserr.class,new String[]{"lj"},new String[]{url2});

					dialog.dismiss();
				}
			});
	}
	
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity p1, View p2){
		// Only xxbj3, xxbj5, xxbj9, xxbj13 and xxbj17 receive listeners, and __layoutIsLoaded is
		// called last, after all of them are attached.
		LinearLayout xxbj3 = (LinearLayout) findViewById(p1,p2,R.id.xxbj3);
		xxbj3.setOnClickListener(backClickListener);
		LinearLayout xxbj6 = (LinearLayout) findViewById(p1,p2,R.id.xxbj6);
		LinearLayout xxbj5 = (LinearLayout) findViewById(p1,p2,R.id.xxbj5);
		xxbj5.setOnClickListener(onTabOneClickListener);
		LinearLayout xxbj9 = (LinearLayout) findViewById(p1,p2,R.id.xxbj9);
		xxbj9.setOnClickListener(onTabTwoClickListener);
		LinearLayout xxbj10 = (LinearLayout) findViewById(p1,p2,R.id.xxbj10);
		LinearLayout xxbj13 = (LinearLayout) findViewById(p1,p2,R.id.xxbj13);
		xxbj13.setOnClickListener(onTabThreeClickListener);
		LinearLayout xxbj14 = (LinearLayout) findViewById(p1,p2,R.id.xxbj14);
		LinearLayout xxbj17 = (LinearLayout) findViewById(p1,p2,R.id.xxbj17);
		xxbj17.setOnClickListener(payClickListener);
		__layoutIsLoaded(p1,p2);
	}
}
