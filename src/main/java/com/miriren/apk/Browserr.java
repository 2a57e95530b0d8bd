/*
 * Shows the address passed in under the key "lj" in a web view and routes page file pickers to the
 * system content chooser, using request 0. The chooser hooks in onCreate store the page's callback
 * in uploadFile or uploadFiles, and onActivityResult answers it with the chosen Uri or null and
 * then clears it. Links whose URL does not start with "http" are handed to other apps as a view
 * intent. Back steps through page history before calling gj.gb().
 */
package com.miriren.apk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.llq;

public class Browserr extends iActivity
{

	public int REQUEST_CAMERA = 1; 
	public int REQUEST_CHOOSE = 2;public ValueCallback<Uri> uploadFile; 
	public Uri cameraUri;
	public ValueCallback<Uri[]> uploadFiles;
	
	public gjlbj gjl;
	public llq llq;
	public final Browserr lei = this;
	public final Browserr 类 = this;

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	
	// Only request 0 is answered on success. On cancel, every pending callback gets null whatever
	// the request code, so the page never waits forever.
	super.onActivityResult(requestCode, resultCode, data);switch(resultCode) 
	{case Activity.RESULT_OK: { 	switch(requestCode) {case 0: {
 if(uploadFile != null) {

			Uri downData = null;
if(null != data && resultCode == RESULT_OK) {
downData = data.getData(); 
}
// A missing data intent gives the single callback null. The field is cleared so a second result
// cannot reuse it.
uploadFile.onReceiveValue(downData); 
uploadFile = null; 
}

if(uploadFiles != null) {

			Uri downData = null;
if(null != data && resultCode == RESULT_OK) {
downData = data.getData();
}
// The multi-file callback always gets a one-element array, which is {null} when nothing came back.
uploadFiles.onReceiveValue(new Uri[]{downData});
uploadFiles = null;
}

}break; default:break; 
}

break; } case Activity.RESULT_CANCELED: {
if(uploadFile != null) {
uploadFile.onReceiveValue(null); uploadFile = null; 
}

if(uploadFiles != null) {
uploadFiles.onReceiveValue(null);
uploadFiles= null;
}
break; } default: break; 
}

} 

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.Browserr);

// The status bar colour here is "#2a2a32". The bar's measured value, converted with pxzdp, is
// applied in dp to xxbj1.
_$_viewAutomaticSettingEvent(lei,null);xt.pm().ztl("#2a2a32",0);st.xxbj(R.id.xxbj1).g(sj.zh(xt.pm().ztl).pxzdp()+"dp");
	gjl =st.gjlbj(R.id.gjlbj1);gjlbj.gjl titleBarData=gjl.gjl();gjl.btys("#ffffffff");titleBarData.zanxs(true);titleBarData.zanxjt(true);titleBarData.zanky(true);titleBarData.zanjtsj(new View.OnClickListener() {
@Override
public void onClick(View v) {
gj.gb();
} 
});
gjl.bt("浏览器");
		// This address is a local final, used only for the load at the end of onCreate, so nothing
		// else in this class reads it.
		final String lj = sj.hqtz("lj");
		llq = st.llq(R.id.llq1);
		// 让网页中的文件选择交给系统的文件选择器处理
		llq.st.setWebChromeClient(new WebChromeClient());llq.st.setWebChromeClient(new WebChromeClient() {
		@SuppressWarnings("unused") 
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) 
		{lei.uploadFile = uploadFile;Intent i = new Intent(Intent.ACTION_GET_CONTENT);i.addCategory(Intent.CATEGORY_OPENABLE);i.setType("*/*");lei.startActivityForResult(Intent.createChooser(i, "test"),0);}
		// Every openFileChooser overload ignores its hints, stores the callback in uploadFile and
		// starts request 0 for openable content of any type.
		public void openFileChooser(ValueCallback<Uri> uploadFile) {lei.uploadFile = uploadFile;Intent i = new Intent(Intent.ACTION_GET_CONTENT);i.addCategory(Intent.CATEGORY_OPENABLE);i.setType("*/*");lei.startActivityForResult(Intent.createChooser(i, "test"),0);}
		@SuppressWarnings("unused") 
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) 
		{lei.uploadFile = uploadFile;Intent i = new Intent(Intent.ACTION_GET_CONTENT);i.addCategory(Intent.CATEGORY_OPENABLE);i.setType("*/*");lei.startActivityForResult(Intent.createChooser(i, "test"),0);}
		@Override 
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) 
		{
		// Returning true means uploadFiles must be answered later, which onActivityResult does on
		// both OK and cancel.
		lei.uploadFiles = uploadFile;Intent intent = new Intent(Intent.ACTION_GET_CONTENT);intent.addCategory(Intent.CATEGORY_OPENABLE);intent.setType("*/*");lei.startActivityForResult(Intent.createChooser(intent, "test"),0);return true;}});
		llq.csh();llq.csh();WebSettings settings = llq.st.getSettings();settings.setBuiltInZoomControls(true);settings.setDisplayZoomControls(false); // 禁用缩放按钮！
		// The address is loaded only after the chrome client and zoom settings are applied.
		llq.zrwz(lj);	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		lei.getMenuInflater().inflate(R.menu.webview, menu); return true; 
	}
	@Override public boolean onOptionsItemSelected(MenuItem item) {

	int id = item.getItemId();
	// The menu ids are tested independently. False is returned after any of them is handled.
	if(id == R.id.复制) {xt.jqbxr(llq.wz());gj.ts("已复制");}

	if(id == R.id.刷新) {
		llq.st.reload(); //刷新
	}
	if(id == R.id.打开) {

wl.fw(llq.wz());
	}

	return false; 
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {

switch(keyCode) {
case KeyEvent.KEYCODE_BACK: {
// History is walked back one step while llq.kht() is true; after that, gj.gb() is called.
if(llq.kht()) {
llq.kzqjht(-1); } else {
gj.gb();
}
break; 
}
default: break; 
}
return false; 
}

	/**
	 * Returning false leaves every key to the web view, so the activity's onKeyDown still sees
	 * back.
	 */
	private View.OnKeyListener keyListener = new View.OnKeyListener() { @Override	public boolean onKey(View v, int keyCode, KeyEvent event) {

		return false; }
	};

	private DownloadListener downloadListener=new DownloadListener(){@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
// Downloads are passed to wl.fw and are not saved by the web view.
wl.fw(url);}};

	private WebViewClient webViewClient = new WebViewClient() {
		@SuppressWarnings("deprecation") 
		@Override public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{

	// The "http" prefix also covers "https", so both load in place. For example, "tel:123" would
	// be sent as an intent.
	if (!url.startsWith("http")) {
	try {
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	intent.addCategory(Intent.CATEGORY_BROWSABLE);
	// The component and selector are cleared so the intent is resolved only by its action,
	// category and data.
	intent.setComponent(null);
	intent.setSelector(null);
	// NEW_TASK is set so the target app runs in its own task. SINGLE_TOP reuses an activity that
	// is already on top.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
startActivity(intent);
	} catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的
	gj.ts("没有安装该软件");}
	// True tells the web view not to load the URL itself, whether or not an app handled it.
	return true; }return false;}
	
		@Override public void onPageFinished(WebView view, String url) {

		gjl.bt(llq.bt());

		}
		@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// This title holds until onPageFinished sets it to llq.bt().
		gjl.bt("加载中");

		}

	};
	// 布局加载后为浏览器控件绑定事件
	@Override
	public void _$_viewAutomaticSettingEvent(Activity act,View v){WebView view;view=(WebView) findViewById(act,v,R.id.llq1);view.setWebViewClient(webViewClient);view.setDownloadListener(downloadListener);view.setOnKeyListener(keyListener);__layoutIsLoaded(act,v);}
}
