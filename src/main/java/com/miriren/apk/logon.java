/*
 * Runs the sign-in screen: four views are bound to handlers for requesting a code, signing in, an
 * email-only request to return.php, and a disclaimer dialog. The three server actions share one
 * pattern: inflate R.layout.loda into a dialog from st.tc that outside taps cannot cancel, read
 * the input fields, pass main.url plus a script name to wl.hq inside a gj.xc thread, then parse
 * the reply in a gj.jmxc runnable and dismiss the dialog there. The email field holds only the
 * part before the mail domain, which each request appends. A sign-in whose code matches true
 * writes token and email to files under main.file and passes five named values with zhuye to
 * gj.tz.
 */
package com.miriren.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class logon extends iActivity {

    public AlertDialog alertDialog;
    public static BottomSheetDialog lstc;
    public static View lsv;

    public final logon lei = this;
    public final logon 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#00000000", 1);
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity $thisActivity, View contentView) {
        LinearLayout 获取验证码 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj3);
        获取验证码.setOnClickListener(getCodeClickListener);
        LinearLayout 登录 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj5);
        登录.setOnClickListener(loginClickListener);
        LinearLayout 找回账号 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj6);
        找回账号.setOnClickListener(findAccountClickListener);
        TextView 免责 = (TextView) findViewById($thisActivity, contentView , R.id.wb7);
        免责.setOnClickListener(disclaimerClickListener);
        __layoutIsLoaded($thisActivity, contentView);
    }

    private View.OnClickListener disclaimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onDisclaimerClick(view);
        }
    };

    private void onDisclaimerClick(View view) {
        // The disclaimer dialog uses the mzsm layout and fills wb2 from main.免责声明; outside taps
        // are disabled, so tx1's listener is how a touch closes it.
        View contentView = View.inflate(logon.this,R.layout.mzsm,null);
        AlertDialog dialog = st.tc(null,contentView);
        ColorDrawable colorDrawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setCanceledOnTouchOutside(false);
        final wb 内容 = st.wb(contentView,R.id.wb2);
        内容.zf(main.免责声明);
        tx 关闭 = st.tx(contentView,R.id.tx1);
        关闭.sj.dj(new View.OnClickListener() {

            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    private View.OnClickListener findAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onFindAccountClick(view);
        }
    };

    private void onFindAccountClick(View view) {
        // The dialog is dismissed in the reply runnable on every reply, right after msg is passed
        // to gj.ts.
        View contentView = View.inflate(logon.this,R.layout.loda,null);
        AlertDialog dialog = st.tc(null,contentView);
        ColorDrawable colorDrawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setCanceledOnTouchOutside(false);
        // Read on this thread and captured as a final local, so the worker never touches the view;
        // input abc becomes abc plus the fixed domain suffix in the query.
        final String email = st.bjk(R.id.bjk1).zf();
        gj.xc(new Thread() {
            public void run() {
                String url = main.url + "return.php?email=" + email + "@qq.com";
                final String response = wl.hq(url,"utf-8");
                gj.jmxc(new Runnable() {
                    public void run() {
                        zf.json jo = zf.json(response);
                        final JSONObject json = jo.json;
                        final Object msg = jo.hq(json,"msg");
                        gj.ts(msg);
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onLoginClick(view);
        }
    };

    private void onLoginClick(View view) {
        View contentView = View.inflate(logon.this,R.layout.loda,null);
        AlertDialog dialog = st.tc(null,contentView);
        ColorDrawable colorDrawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setCanceledOnTouchOutside(false);
        // bjk1, bjk2 and bjk3 hold the email prefix, the code and the invite; the code doubles as
        // the password shown on registration.
        final String emailcontent = st.bjk(R.id.bjk1).zf();
        final String verificationcontent = st.bjk(R.id.bjk2).zf();
        final String invitecontent = st.bjk(R.id.bjk3).zf();
        gj.sc(invitecontent);
        final String imei = xt.sbxx().id();
        gj.sc(imei);
        gj.xc(new Thread() {
            public void run() {
                String url = main.url + "login.php";
                // Posted as four name=value pairs; the email gets the same domain suffix as in
                // onGetCodeClick and onFindAccountClick, so the address that received the code is
                // the one signing in.
                String[] post = {"email=" + emailcontent + "@qq.com","code=" + verificationcontent,"invite=" + invitecontent,"imei=" + imei};
                final String response = wl.hq(url,post,"utf-8");
                gj.jmxc(new Runnable() {
                    public void run() {
                        final zf.json jo = zf.json(response);
                        final JSONObject json = jo.json;
                        final Object code = jo.hq(json,"code");
                        final Object msg = jo.hq(json,"msg");
                        // Only a code matching true leads on; both this branch and the failure
                        // branch dismiss the dialog first.
                        if (zf.dy(code,"true")) {

                            dialog.dismiss();
                            // Among successful replies, a msg of 注册成功 takes the copy-dialog path;
                            // any other msg saves the session straight away.
                            if (zf.dy(msg,"注册成功")) {
                                // New account: show the credentials and save the session once copied
                                String message = "该帐号未注册已自动为您生成账号，请牢记您的账号信息！\n" +
                                        "\n账号：" + emailcontent + "\n" +
                                        "\n密码：" + verificationcontent + "\n" +
                                        "\n点击下方确认“复制”按钮复制！";
                                // Nothing is saved and zhuye is not reached until the 复制 button is
                                // pressed; the copied text puts account and password on two lines.
                                st.tc(null, "温馨提醒", message, "复制", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog1, int which) {
                                        String copyText = "账号：" + emailcontent + "\n" +
                                                "密码：" + verificationcontent;
                                        xt.jqbxr(copyText);
                                        Object user = jo.hq(json, "user");
                                        Object time = jo.hq(json, "time");
                                        Object token = jo.hq(json, "token");
                                        // email.so receives the email field from the reply, not
                                        // the typed prefix.
                                        String tokenFile = main.file + "token.so";
                                        wj.xrwb(tokenFile, token);
                                        Object emailz = jo.hq(json, "email");
                                        String emailFile = main.file + "email.so";
                                        wj.xrwb(emailFile, emailz);
                                        Object notice = jo.hq(json, "notice");
                                        // name and value are parallel arrays of five entries in
                                        // the same order; keep them aligned if a field is added.
                                        String[] name = {"email", "token", "user", "time", "notice"};
                                        Object[] value = {emailz, token, user, time, notice};
                                        gj.jmxc(new Runnable() {
                                            public void run() {
                                                gj.tz("zhuye", name, value);
                                                gj.gb();
                                            }
                                        });
                                    }
                                });
                            }else{
                                // Same saving and hand-off as the copy handler, but run at once; a
                                // change to one branch needs the matching change in the other.
                                Object user = jo.hq(json,"user");
                                Object time = jo.hq(json,"time");
                                Object token = jo.hq(json,"token");
                                String tokenFile = main.file + "token.so";
                                wj.xrwb(tokenFile,token);
                                Object emailz = jo.hq(json,"email");
                                String emailFile = main.file + "email.so";
                                wj.xrwb(emailFile,emailz);
                                Object notice = jo.hq(json,"notice");
                                final String[] name = {"email","token","user","time","notice"};
                                final Object[] value = {emailz,token,user,time,notice};
                                gj.jmxc(new Runnable() {
                                    public void run() {

                                        gj.tz("zhuye",name,value);
                                        gj.gb();
                                    }
                                });
                            }
                        }else{
                            // On any code other than true the dialog closes and msg is shown; no
                            // file is written.
                            dialog.dismiss();
                            gj.ts(msg);
                        }
                    }
                });
            }
        });
    }


    private View.OnClickListener getCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onGetCodeClick(view);
        }
    };

    private void onGetCodeClick(View view) {
        // The dialog is created on every tap, even when the label blocks the request, and is
        // dismissed on each path.
        View contentView = View.inflate(logon.this,R.layout.loda,null);
        AlertDialog dialog = st.tc(null,contentView);
        ColorDrawable colorDrawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setCanceledOnTouchOutside(false);
        final String emailcontent = st.bjk(R.id.bjk1).zf();
        final wb state = st.wb(R.id.wb2);
        // The label of wb2 works as a lock: a request is sent only while it reads 获取验证码, and the
        // countdown below replaces that text until it ends.
        if (zf.dy(state.zf(),"获取验证码")) {
            gj.xc(new Thread() {
                public void run() {
                    String url = main.url + "code.php";
                    String[] post = {"email=" + emailcontent + "@qq.com"};
                    final String response = wl.hq(url,post,"utf-8");
                    gj.jmxc(new Runnable() {
                        public void run() {
                            zf.json jo = zf.json(response);
                            JSONObject json = jo.json;
                            Object code = jo.hq(json,"code");
                            Object msg = jo.hq(json,"msg");
                            if (zf.dy(code,"true")) {
                                dialog.dismiss();
                                gj.ts(msg);
                                // Count down 180 seconds on the button before a new code may be requested
                                gj.xc(new Thread() {
                                    public void run() {
                                        // Counts from 180 down: each nonzero i posts the label i
                                        // s, so 180s, then 179s, each followed by gj.zt(1000); at
                                        // 0 the label returns to 获取验证码 and break ends the loop
                                        // before the i > -1 bound does.
                                        for (int i = 180;i > -1;i--) {
                                            if (i == 0) {
                                                gj.jmxc(new Runnable() {
                                                    public void run() {
                                                        state.zf("获取验证码");
                                                    }
                                                });
                                                break;
                                            }else{
                                                // A fresh effectively final copy per pass is needed
                                                // because the runnable cannot capture the changing
                                                // loop variable i.
                                                int ii = i;
                                                gj.jmxc(new Runnable() {
                                                    public void run() {
                                                        state.zf(ii + "s");
                                                    }
                                                });
                                                gj.zt(1000);
                                            }
                                        }
                                    }
                                });
                            }else{
                                // On failure the label is left as it is, so a new code can be
                                // requested at once.
                                dialog.dismiss();
                                gj.ts(msg);
                            }
                        }
                    });
                }
            });
        }else{
            // Any other label, such as 95s during the countdown, sends nothing and only shows the
            // three-minute notice.
            dialog.dismiss();
            gj.ts("三分钟内只能获取一次验证码");
        }
    }
}
