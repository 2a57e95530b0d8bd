/*
 * Holds the app-wide server addresses, keys, fixed texts and local state folder as statics read by
 * the other screens. On launch it seeds the default download folder file, then routes either
 * through a saved login or straight to the guest home.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;

/**
 * Launcher and the app's settings. With a saved login it runs code.login(), which opens zhuye
 * (or logon) and closes this screen; otherwise it opens zhuye as a guest and closes.
 */
public class main extends iActivity {

	public final main lei = this;
	public final main 类 = this;

	// 服务器地址（以 api/ 结尾）与优惠券接口
	public static String url = "http://127.0.0.1:18080/api/";
	public static String quanurl = "http://127.0.0.1:18081/api/";
	public static String appkey = "miriren-key";
	public static String appsecret = "miriren-secret";
	// 本地状态文件夹
	public static String file;
	static {
		// Every state file (downurl.so, email.so, token.so) lives under this folder, which the
		// tests wipe before each case.
		file = Environment.getExternalStorageDirectory() + "/miriren/";
	}
	/**
	 * These addresses are joined once, when the class initialises, from url's value at that
	 * moment, so assigning url later does not change them.
	 */
	public static String 客服区 = url + "service.html";
	public static String 卡密购买 = url + "card.html";
	public static String 邀请地址 = url + "invite.html?invite=";
	public static String 官方群聊 = "123456789";
	public static String 免责声明 = "本应用中的软件与信息均来自网络，仅供学习交流，请在下载后24小时内删除。请勿用于商业或违法用途，因使用产生的一切后果由使用者自行承担。";
	public static String 邀请文本 = "一起来用这个软件库吧，海量软件免费下载，还能领优惠券。点击链接注册：";
	public static String goapp = "是否离开当前页面，打开购物应用领取优惠券？";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_$_viewAutomaticSettingEvent();
		// 默认下载文件夹，格式与 down_lj 保存的相同
		if (!wj.cz(file + "downurl.so")) wj.xrwb(file + "downurl.so", "内部存储/Download/miriren/");
		// Both files are needed; with only one of them present the launch takes the guest way.
		if (wj.cz(file + "email.so") && wj.cz(file + "token.so")) {
			new code(new AppInfo(this)).login();
		} else {
			gj.tz(zhuye.class);
			gj.gb();
		}
	}

	/**
	 * main sets no layout, so passing this activity and a null parent reaches only
	 * __layoutIsLoaded.
	 */
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity p1, View p2){
		__layoutIsLoaded(p1,p2);
	}
}
