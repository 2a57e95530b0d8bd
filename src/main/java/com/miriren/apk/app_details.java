/*
 * Shows one app's detail page. onCreate reads the appid extra and sends it, with the saved email
 * and token, to app_tali.php. From the reply it fills a grid of related items plus the name, size,
 * category, images, member and favourite markers. The request body runs in a Thread given to
 * gj.xc, and every view change is wrapped in Runnables given to gj.jmxc, so filename, 图片链接 and the
 * other fields stay empty until the reply arrives. The click handlers reuse appid and these fields
 * to toggle the favourite, browse the image, send feedback, open an existing apk, or run a
 * down.php download into a temp path that wj.zy then pairs with the final path.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chenghui.downloadprogress.widget.DownloadView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import xz.down;

public class app_details extends iActivity{
    //---------------------------------------（变量申明）---------------------------------------------

    public String filename = "";
	public AlertDialog alertDialog;
	/**
	 * Set once in onCreate from the appid extra that app_list and app_push pass under the same
	 * key; every request in this class sends it.
	 */
	public String appid;
	public DownloadView button;
	/**
	 * Filled from the reply's img value and sent to Browserr under key lj by onImageClick; it is
	 * empty until the reply arrives.
	 */
	public String 图片链接;
	/**
	 * Fallback link built from the email and token as they are when onCreate runs; onDownloadClick
	 * sends it to wl.fw when in-app downloading is off, and the error dialog's first button does
	 * the same.
	 */
	public String 跳转链接;
	/**
	 * Both are assigned in onDownloadClick and read later inside the download callbacks, so they
	 * must outlive that method.
	 */
	public String 下载链接;
	public String 下载路径;
	public String 状态 = "开始下载";

    public final app_details lei = this;
	public final app_details 类 = this;

    //添加自定义View
	public static View lsv;
	public static BottomSheetDialog lstc;

    //---------------------------------------（初始化）---------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_details);

        // Attaches all click listeners before any data arrives, so the download button and the kp4
        // card respond even while the page is still empty.
        _$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",	1);
		
		button = (DownloadView) st.st(R.id.v1);
		appid = sj.hqtz("appid");
		跳转链接 = main.url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&appid=" + appid;

		//适配器
		final v7lb.UserAdapter userAdapter=st.v7lb(R.id.v7lb1).v7lbspq(app_push.class, R.layout.app_push);

		// Captured here because the reply handler shows exactly one of kp4 and xxbj9, depending on
		// wj.cz for the apk path.
		final kp cardView = st.kp(R.id.kp4);
		final xxbj layoutView = st.xxbj(R.id.xxbj9);

		gj.xc(new Thread(){
				@Override
				public void run() {
					String email = zhuye.email;
					String token = zhuye.token;
					final String url = main.url + "app_tali.php";
					final String[] value = {"email=" + email,"token=" + token, "appid=" + appid};
					final String response  = wl.hq(url, value, "utf-8");

					gj.jmxc(new Runnable() {
							@Override
							public void run() {

								final zf.json jo = zf.json(response);
								final JSONObject json = jo.json;
								final Object msg = jo.hq(json, "msg");
								Object code = jo.hq(json, "code");
								// Only the exact code "true" fills the page; any other code passes
								// msg to gj.ts and then calls gj.gb, the same call the back
								// handlers make.
								if (zf.dy(code, "true")) {
									JSONArray array = jo.dxlb(json, "list");
									int length = jo.cd(array);
									// Walks the list from its last index down, so items reach
									// userAdapter in reverse order: a list of 3 is added as
									// indices 2, 1, 0. Each item's name, img and appid are paired
									// with R.id.名字, R.id.img and R.id.ID, which app_push reads
									// back for the picture and the click.
									while (length > 0) {
										length--;
										JSONObject dx= jo.dx(array, length);
										Object name = jo.hq(dx, "name");
										// This local shadows the appid field; the field keeps the
										// id of the page being shown.
										Object appid = jo.hq(dx, "appid");
										Object img = jo.hq(dx, "img");
										final int[] lbj={R.id.名字,R.id.img,R.id.ID};
										final Object[] lbs={name,img,appid};

										gj.jmxc(new Runnable() {
												@Override
												public void run() {
													userAdapter.j(lbj,lbs);
													userAdapter.sx();
												}
											});
									}
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											Object name = jo.hq(json, "name");
											// The folder comes from the text stored in downurl.so,
											// with 内部存储/ replaced by % before wj.hqml;
											// onDownloadClick builds its final path from the same
											// text and base name.
											String downurl= wj.dqwb(main.file + "downurl.so");
											String newdownurl=zf.th(downurl, "内部存储/", "%");
											String filepatch= wj.hqml(newdownurl);
											// A name of "tools/Foo" gives the base name Foo, so
											// the path ends in Foo.apk; this field is what
											// onOpenFileClick opens.
											filename = filepatch + fileNameOf(name) + ".apk";

											// When wj.cz(filename) is true, card kp4 (whose click
											// runs onOpenFileClick on this same path) is shown and
											// xxbj9 hidden; otherwise the reverse.
											if (wj.cz(filename)) {
												cardView.kjd("visible");
												layoutView.kjd("gone");
											} else {
												cardView.kjd("gone");
												layoutView.kjd("visible");
										    }

											st.wb(R.id.wb1).zf(name);
										    st.wb(R.id.wb2).zf(jo.hq(json, "size"));
										    st.wb(R.id.wb3).zf(jo.hq(json, "wes"));
										    st.wb(R.id.wb5).zf(jo.hq(json, "content"));
										    String page = String.valueOf(jo.hq(json, "page"));
										    gj.sc("page" + page);
											wb categoryView = st.wb(R.id.wb11);

											// Page values 1 to 6 each pick one of six category
											// labels; any other value leaves wb11 as the layout
											// set it.
											if (zf.dy(page, "1")) {
												categoryView.zf("#葵花宝典");
											} else if (zf.dy(page, "2")) {
												categoryView.zf("#实用软件");
											} else if (zf.dy(page, "3")) {
												categoryView.zf("#电脑软件");
											} else if (zf.dy(page, "4")) {
												categoryView.zf("#影视音乐");
											} else if (zf.dy(page, "5")) {
												categoryView.zf("#漫画小说");
											} else if (zf.dy(page, "6")) {
												categoryView.zf("#其他软件");
											}

											Object icon= jo.hq(json, "icon");
											Object img = jo.hq(json, "img");
										    图片链接 = String.valueOf(img);
											
											tx iconView = st.tx(R.id.tx2);
										    tx imageView = st.tx(R.id.tx3);
										    // Glide loads the icon and img values straight into
										    // the ImageViews held by the two tx wrappers.
										    Glide.with(app_details.this).load(icon).into(iconView.st);
										    Glide.with(app_details.this).load(img).into(imageView.st);

										    Object mem = jo.hq(json, "mem");
											// tx4 is hidden unless mem is exactly "true".
											if (!zf.dy(mem, "true")) {
												st.tx(R.id.tx4).kjd(View.GONE);
										    }

											Object colle = jo.hq(json, "colle");
											// These are the same two icons that onFavouriteClick
											// swaps after a toggle.
											if (zf.dy(colle, "true")) {
												st.tx(R.id.tx5).tx(R.mipmap.ic_yishoucang);   
										    } else {
												st.tx(R.id.tx5).tx(R.mipmap.ic_shoucang);
										    }

											// xxbj10 is hidden only after every field is filled,
											// and only on the success path.
											st.xxbj(R.id.xxbj10).kjd(View.GONE);     
										}
									});

								} else {
									gj.jmxc(new Runnable() {
											@Override
											public void run() {
												gj.ts(msg);
												gj.gb();
											}
										});
								}

							}
						});

				}
			});

		((RecyclerView) findViewById(R.id.v7lb1)).setLayoutManager(new GridLayoutManager(app_details.this, 3));

    }

	//------------------------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back calls gj.gb like onBackClick; false is returned for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gj.gb();
		}
		return false;
	}

    //---------------------------------------（点击事件 ）-------------------------------------------

	private void onBackClick(View view) {
		gj.gb();
	}
	//------------------------------------------------------------------------------------------------
	private void onFavouriteClick(View view) {
		// Sends the same three parameters to app_colle.php, and the reply's msg decides the icon.
		gj.xc(new Thread(){
				@Override
				public void run() {
					String email = zhuye.email;
					String token = zhuye.token;
					final String url = main.url + "app_colle.php";
					final String[] value = {"email=" + email,"token=" + token, "appid=" + appid};
					final String response  = wl.hq(url, value, "utf-8");

					gj.jmxc(new Runnable() {
							@Override
							public void run() {

								zf.json jo = zf.json(response);
								JSONObject json = jo.json;
								Object msg = jo.hq(json, "msg");
								gj.ts(msg);

								// Only these two exact messages change the icon; any other msg is
								// still shown but leaves the icon as it was.
								if (zf.dy(msg, "收藏成功")) {
									st.tx(R.id.tx5).tx(R.mipmap.ic_yishoucang);
								} else if (zf.dy(msg, "取消收藏成功")) {
									st.tx(R.id.tx5).tx(R.mipmap.ic_shoucang);
								}

							}
						});

				}
			});

	}
	//------------------------------------------------------------------------------------------------
	private void onImageClick(View view) {

	    // Passes 图片链接 under key lj, which is an empty string if the detail reply has not arrived.
	    gj.tz(Browserr.class,new String[]{"lj"},new String[]{图片链接});
	}
	//------------------------------------------------------------------------------------------------
	private void onFeedbackClick(View view) {
		gj.tz(feedback.class);
	}
	//------------------------------------------------------------------------------------------------
	private void onDownloadClick(View view) {

		// A dialog built from R.layout.loda is created first and dismissed on every path: at once
		// when downloading is off, otherwise when the down.php reply arrives.
		final View loadingView=View.inflate(lei,R.layout.loda,null);
		final AlertDialog tc;
		tc= st.tc(null, loadingView);

		// A default ColorDrawable is transparent, so only the loda layout shows, and touches
		// outside cannot cancel it.
		tc.getWindow().setBackgroundDrawable(new ColorDrawable());
		tc.setCanceledOnTouchOutside(false);

		// Local base name taken from wb1's text, which the detail reply filled; it shadows the
		// filename field, which this method leaves unchanged.
		final String filename = fileNameOf(st.wb(R.id.wb1).zf());
		String downnewurl = wj.dqwb(main.file + "downurl.so");
		// The temp path is the downurl text + temp/ + name + .apk, and the final path drops temp/.
		// Name Foo gives …temp/Foo.apk and …Foo.apk, each with 内部存储/ replaced by % before wj.hqml.
		String overdown = zf.th(downnewurl + "temp/" + filename + ".apk", "内部存储/", "%");
        final String 缓存路径=wj.hqml(overdown);
		String Path= zf.th(downnewurl + filename + ".apk", "内部存储/", "%");
        下载路径=wj.hqml(Path);
		
		// In-app downloading runs only when down.so exists and its text equals "true"; in both
		// other cases the dialog closes and 跳转链接 goes to wl.fw.
		if (wj.cz(main.file + "down.so")) {
			
			String downSetting = wj.dqwb(main.file + "down.so");

			if (zf.dy(downSetting, "true")) {

				gj.xc(new Thread(){
						@Override
						public void run() {
							String email = zhuye.email;
							String token = zhuye.token;
							final String url = main.url + "down.php";
							final String[] value = {"email=" + email,"token=" + token, "appid=" + appid};
							final String wz  = wl.hq(url, value, "utf-8");

							gj.jmxc(new Runnable() {
									@Override
									public void run() {
										tc.dismiss();//关闭进度
										//取回码
										final zf.json jo = zf.json(wz);
										final JSONObject json = jo.json;
										
										gj.sc(json);
										
										Object code = jo.hq(json, "code");
										if (zf.dy(code, "true")) {

											下载链接 = String.valueOf(jo.hq(json, "link"));

											// wb8 is cleared before the button starts.
											st.wb(R.id.wb8).zf("");
											//下载
											
											button.start(new DownloadView.OnCompleteListener() {

													@Override
													public void startComplete() {

														//  下载
														down xzby = new down();
														// Progress and completion arrive through this
														// listener, which is set before dowmFile is called
														// with 下载链接 and the temp path.
														xzby.setondown(new down.ondown(){

																@Override
																public void downing(int total, int current)
																{

																	// The double cast avoids integer division: current
																	// 512 of total 2048 gives 0.25 × 100 = 25, where int
																	// division would stay 0 until the end. Exceptions
																	// from the button are printed and the download
																	// continues.
																	try {

																		//按钮上的进度，这样用起来像个进度条
																		button.setProgress((int) ((double)current / total * 100));
																		button.setText((int) ((double)current / total * 100) + "%");

																	} catch (Exception e) {
																		e.printStackTrace();
																	}

																}

																@Override
																public void downok(String finalPath) {
                                                                    // On completion the temp and final paths go to
                                                                    // wj.zy, then the final path goes to wj.dk, the same
                                                                    // call onOpenFileClick makes.
                                                                    wj.zy(缓存路径,下载路径,true);
																	wj.dk(下载路径);
																}
															});
														xzby.dowmFile(下载链接, 缓存路径);
													}

												});

										} else if (zf.dy(code, "error")) {

											Object msg = jo.hq(json, "msg");
											// On code "error" a dialog shows msg. Its first button
											// sends 跳转链接 to wl.fw and the second does nothing, and
											// setCancelable(false) means only a button closes it.
											AlertDialog dialog = st.tc(null, "获取下载链接失败", msg, "跳转浏览器", "取消", new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface p1, int p2) {

													//打开浏览器
													wl.fw(跳转链接);

												}}, new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface p1, int p2) {
													
												}});
											dialog.setCancelable(false);
											dialog.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);

										} else {

											// Any other code only shows msg.
											gj.jmxc(new Runnable() {
													@Override
													public void run() {
														Object msg = jo.hq(json, "msg");
														gj.ts(msg);
													}
												});
										}

									}
								});

						}
					});
			} else {

				//关闭进度
				tc.dismiss();
				
				wl.fw(跳转链接);

			}

		} else {

			tc.dismiss();

			wl.fw(跳转链接);
		}

	}
	//------------------------------------------------------------------------------------------------
	private void onOpenFileClick(View view) {

		// Opens the path the detail reply set; before the reply arrives it is "".
		wj.dk(filename);

	}
	//------------------------------------------------------------------------------------------------
	private static String fileNameOf(Object name) {
		// String.valueOf turns null into "null", and File.getName keeps only the text after the
		// last separator, so "a/b/Foo" gives "Foo".
		return new File(String.valueOf(name)).getName();
	}
	//------------------------------------------------------------------------------------------------

    //---------------------------------------（构造区域）---------------------------------------------

	private View.OnClickListener openFileClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onOpenFileClick(p1);
		}
	};

	private View.OnClickListener downloadClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onDownloadClick(p1);
		}
	};

	private View.OnClickListener feedbackClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onFeedbackClick(p1);
		}
	};

	private View.OnClickListener imageClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onImageClick(p1);
		}
	};

	private View.OnClickListener favouriteClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onFavouriteClick(p1);
		}
	};

	private View.OnClickListener backClickListener = new View.OnClickListener(){

		@Override
		public void onClick(android.view.View p1) {
			onBackClick(p1);
		}
	};

	//---------------------------------------（视图框架、此处代码不要修改）---------------------------------
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		// Each view is looked up through the activity and view pair and given its listener; the
		// last step runs __layoutIsLoaded with the same pair.
		LinearLayout _$_xxbj1 = (LinearLayout) findViewById(activity, view, R.id.xxbj1);
		_$_xxbj1.setOnClickListener(backClickListener);

		LinearLayout _$_xxbj11 = (LinearLayout) findViewById(activity, view, R.id.xxbj11);
		_$_xxbj11.setOnClickListener(favouriteClickListener);

		LinearLayout _$_xxbj7 = (LinearLayout) findViewById(activity, view, R.id.xxbj7);
		_$_xxbj7.setOnClickListener(imageClickListener);

		TextView _$_wb9 = (TextView) findViewById(activity, view, R.id.wb9);
		_$_wb9.setOnClickListener(feedbackClickListener);

		DownloadView _$_v1 = (DownloadView) findViewById(activity, view, R.id.v1);
		_$_v1.setOnClickListener(downloadClickListener);

		CardView _$_kp4 = (CardView) findViewById(activity, view, R.id.kp4);
		_$_kp4.setOnClickListener(openFileClickListener);

		__layoutIsLoaded(activity, view);
	}
	//---------------------------------------（视图框架结束）-----------------------------------------
}
