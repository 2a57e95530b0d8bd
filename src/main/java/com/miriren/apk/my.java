/*
 * Builds the account page. onCreate inflates R.layout.my, then bindEvents hands the content root
 * to _$_viewAutomaticSettingEvent, which attaches one listener per row and ends by calling
 * __layoutIsLoaded to fill uu and kg. Each listener forwards to a private on...Click method. Most
 * of those first run the same four-check guard over zhuye.email and zhuye.token; when it trips
 * they pass logon.class to gj.tz and return, otherwise they pass their own target class. The other
 * handlers delete the email and token files, cycle the value in down.so, share invite text, or
 * send an exchange_vip.php request chosen from a three-button dialog.
 */
package com.miriren.apk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class my extends iActivity{
    /**
     * Self-reference that the anonymous listeners use as my.this.lei to reach gj, wj, wl and zf; 类
     * on the next line holds the same reference.
     */
    public final my lei = this;
    public final my 类 = this;

    /**
     * Assigned only in __layoutIsLoaded, and read by onToggleClick to swap the switch image. That
     * ordering is safe because onCreate binds events, and so assigns kg, before any click can
     * arrive.
     */
    public tx kg;
    /**
     * Assigned here, but the share handlers call the static tool.分享文本 rather than this instance.
     */
    public tool uu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindEvents, because the binding looks up every row id
        // inside android.R.id.content.
        setContentView(R.layout.my);
        bindEvents();
    }

    @Override
    public void __layoutIsLoaded(final Activity activity, View view) {
        this.uu = new tool();
        // The view passed in is the content root from bindEvents, so tx8 must exist in
        // R.layout.my.
        kg = st.tx(view, R.id.tx8);
    }

    /**
     * The listener fields are field initializers, so they are already non-null when onCreate runs
     * bindEvents and attaches them.
     */
    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onLogoutClick(__view);
        }
    };

    private void onLogoutClick(View __view) {
        // Plain string concatenation, so main.file must supply any trailing separator;
        // onConfirmLogoutClick builds the same two paths.
        String emailFile = main.file + "email.so";
        String tokenFile = main.file + "token.so";
        wj.sc(emailFile);
        wj.sc(tokenFile);
        // This path runs on a single click of xxbj23, with no confirmation; xxbj14 runs the same
        // steps only after a dialog.
        gj.tz(main.class);
        gj.gb();
    }

    private View.OnClickListener shareInviteListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onShareInviteClick(__view);
        }
    };

    private void onShareInviteClick(View __view) {
        // The text is built at click time from three parts, so it uses the current zhuye.invite;
        // onInviteIfLoggedInClick sends the same text only after the guard passes.
        tool.分享文本(main.邀请文本 + main.邀请地址 + zhuye.invite);
    }

    private View.OnClickListener loginPromptListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onLoginPromptClick(__view);
        }
    };

    private void onLoginPromptClick(View __view) {
        // This is the negation of the guard in the other handlers. It returns early only when all
        // four zf.dy calls are false, so it reaches logon.class exactly in the cases where
        // onOpenPageClick would.
        if (!zf.dy(zhuye.email, "") && !zf.dy(zhuye.token, "") && !zf.dy(zhuye.email, null) && !zf.dy(zhuye.token, null)) {
            return;
        }
        gj.tz(logon.class);
        gj.ts("请登录后再进行操作");
    }

    private View.OnClickListener openPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onOpenPageClick(__view);
        }
    };

    private void onOpenPageClick(View __view) {
        // If any of the four zf.dy calls on zhuye.email or zhuye.token (against "" and against
        // null) returns true, the handler goes to logon.class with the prompt text and never
        // reaches Open.class.
        if (zf.dy(zhuye.email, "") || zf.dy(zhuye.token, "") || zf.dy(zhuye.email, null) || zf.dy(zhuye.token, null)) {
            gj.tz(logon.class);
            gj.ts("请登录后再进行操作");
            return;
        }
        gj.tz(Open.class);
    }

    private View.OnClickListener feedbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onFeedbackClick(__view);
        }
    };

    private void onFeedbackClick(View __view) {
        gj.tz(feedback.class);
    }

    private View.OnClickListener collectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onCollectionClick(__view);
        }
    };

    private void onCollectionClick(View __view) {
        // Same four-check guard as onOpenPageClick, in front of colle.class.
        if (zf.dy(zhuye.email, "") || zf.dy(zhuye.token, "") || zf.dy(zhuye.email, null) || zf.dy(zhuye.token, null)) {
            gj.tz(logon.class);
            gj.ts("请登录后再进行操作");
            return;
        }
        gj.tz(colle.class);
    }

    private View.OnClickListener carmyListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onCarmyClick(__view);
        }
    };

    private void onCarmyClick(View __view) {
        // Same guard again, in front of carmy.class.
        if (zf.dy(zhuye.email, "") || zf.dy(zhuye.token, "") || zf.dy(zhuye.email, null) || zf.dy(zhuye.token, null)) {
            gj.tz(logon.class);
            gj.ts("请登录后再进行操作");
            return;
        }
        gj.tz(carmy.class);
    }

    private View.OnClickListener customerServiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onCustomerServiceClick(__view);
        }
    };

    private void onCustomerServiceClick(View __view) {
        // keys and values are parallel arrays, so index 0 pairs "lj" with main.客服区; adding an
        // entry means extending both at the same position.
        String[] keys = { "lj" };
        String[] values = { main.客服区 };
        gj.tz(Browserr.class, keys, values);
    }

    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onToggleClick(__view);
        }
    };

    // A stored "true" means the switch is off
    private void onToggleClick(View __view) {
        // Any stored value other than "true", and a missing file, are both handled by writing
        // "true". For example, a first click with no file writes "true" and shows kaiguanguan, and
        // the next click reads "true", writes "false" and shows kaiguankai.
        if (wj.cz(main.file + "down.so")) {
            String state = wj.dqwb(main.file + "down.so");
            if (zf.dy(state, "true")) {
                wj.xrwb(main.file + "down.so", "false");
                kg.tx(R.mipmap.kaiguankai);
                gj.ts("已开启");
            } else {
                wj.xrwb(main.file + "down.so", "true");
                kg.tx(R.mipmap.kaiguanguan);
                gj.ts("已关闭");
            }
        } else {
            wj.xrwb(main.file + "down.so", "true");
            kg.tx(R.mipmap.kaiguanguan);
            gj.ts("已关闭");
        }
    }

    private View.OnClickListener downloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onDownloadClick(__view);
        }
    };

    private void onDownloadClick(View __view) {
        gj.tz(download.class);
    }

    private View.OnClickListener emptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onEmptyClick(__view);
        }
    };

    /**
     * The body is empty, so clicking wb16 does nothing beyond running this listener.
     */
    private void onEmptyClick(View __view) {

    }

    private View.OnClickListener inviteIfLoggedInListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onInviteIfLoggedInClick(__view);
        }
    };

    private void onInviteIfLoggedInClick(View __view) {
        // Same guard as onOpenPageClick, placed in front of the share text used by
        // onShareInviteClick.
        if (zf.dy(zhuye.email, "") || zf.dy(zhuye.token, "") || zf.dy(zhuye.email, null) || zf.dy(zhuye.token, null)) {
            gj.tz(logon.class);
            gj.ts("请登录后再进行操作");
            return;
        }
        tool.分享文本(main.邀请文本 + main.邀请地址 + zhuye.invite);
    }

    private View.OnClickListener exchangeVipListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onExchangeVipClick(__view);
        }
    };

    private void onExchangeVipClick(View __view) {
        if (zf.dy(zhuye.email, "") || zf.dy(zhuye.token, "") || zf.dy(zhuye.email, null) || zf.dy(zhuye.token, null)) {
            gj.tz(logon.class);
            gj.ts("请登录后再进行操作");
            return;
        }
        // zhuye.cion is read when the dialog opens. With 7 points, for example, the message ends
        // "您当前有7积分", and the text states that 5 points buy one day and 10 points buy three.
        String message = "每邀请一位好友注册，您会获得1积分。5积分兑换一天会员，10积分兑换三天会员。您当前有" + (zhuye.cion) + "积分";
        // The three listeners follow in the same order as the labels 兑换一天, 兑换三天 and 取消, so the
        // first sends type=5, the second type=10, and the third calls gj.sc.
        st.tc(null, "兑换会员", message, "兑换一天", "兑换三天", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String api = main.url + "exchange_vip.php";
                // Each entry is a ready-made "key=value" string, and zhuye.email is read when the
                // button is pressed.
                final String[] value = new String[]{
                        "email=" + zhuye.email,
                        "type=5"
                };
                // The request is wrapped in a Thread passed to gj.xc, and the reply handling is
                // wrapped in a Runnable passed to gj.jmxc, so parsing runs as a separate step
                // after wl.hq returns its string.
                my.this.lei.gj.xc(new Thread(){
                    public void run() {
                        String back = my.this.lei.wl.hq(api, value, "utf-8");
                        my.this.lei.gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                zf.json json = my.this.lei.zf.json(back);
                                JSONObject obj = json.json;
                                Object code = json.hq(obj, "code");
                                Object text = json.hq(obj, "msg");
                                // Both branches pass msg to gj.ts, so the same field is used
                                // whatever code the server returns.
                                if (my.this.lei.zf.dy(code, "true")) {
                                    my.this.lei.gj.ts(text);
                                } else {
                                    my.this.lei.gj.ts(text);
                                }
                            }
                        });
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String api = main.url + "exchange_vip.php";
                // Identical to the first button except for type=10, which matches the three-day
                // option in the message.
                final String[] value = new String[]{
                        "email=" + zhuye.email,
                        "type=10"
                };

                my.this.lei.gj.xc(new Thread(){
                    public void run() {
                        String back = my.this.lei.wl.hq(api, value, "utf-8");
                        my.this.lei.gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                zf.json json = my.this.lei.zf.json(back);
                                JSONObject obj = json.json;
                                Object code = json.hq(obj, "code");
                                Object text = json.hq(obj, "msg");
                                if (my.this.lei.zf.dy(code, "true")) {
                                    my.this.lei.gj.ts(text);
                                } else {
                                    my.this.lei.gj.ts(text);
                                }
                            }
                        });
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                my.this.lei.gj.sc("按钮3");
            }
        });
    }

    private View.OnClickListener confirmLogoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onConfirmLogoutClick(__view);
        }
    };

    private void onConfirmLogoutClick(View __view) {
        // The second listener is empty, so 取消 only ends the dialog; the first repeats the steps of
        // onLogoutClick through my.this.lei.
        st.tc(R.mipmap.i, "温馨提示", "是否退出登录？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String emailFile = main.file + "email.so";
                final String tokenFile = main.file + "token.so";
                my.this.lei.wj.sc(emailFile);
                my.this.lei.wj.sc(tokenFile);
                my.this.lei.gj.tz(main.class);
                my.this.lei.gj.gb();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    private View.OnClickListener disclaimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View __view) {
            onDisclaimerClick(__view);
        }
    };

    private void onDisclaimerClick(View __view) {

        // The click is forwarded by calling performClick on the st member of st.wb(R.id.mz_wb6),
        // so wb14 triggers whatever listener that widget has.
        st.wb(R.id.mz_wb6).st.performClick();
    }

    private void bindEvents() {
        // android.R.id.content is the root of the inflated layout, so every lookup in
        // _$_viewAutomaticSettingEvent searches R.layout.my.
        this._$_viewAutomaticSettingEvent(lei, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, View view) {
        ((LinearLayout)findViewById( activity, view,R.id.xxbj23)).setOnClickListener(this.logoutListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj2)).setOnClickListener(this.shareInviteListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj4)).setOnClickListener(this.loginPromptListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj9)).setOnClickListener(this.openPageListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj18)).setOnClickListener(this.feedbackListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj19)).setOnClickListener(this.collectionListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj15)).setOnClickListener(this.carmyListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj16)).setOnClickListener(this.customerServiceListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj20)).setOnClickListener(this.toggleListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj25)).setOnClickListener(this.downloadListener);
        ((TextView)findViewById( activity, view,R.id.wb16)).setOnClickListener(this.emptyListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj29)).setOnClickListener(this.inviteIfLoggedInListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj32)).setOnClickListener(this.exchangeVipListener);
        ((LinearLayout)findViewById( activity, view,R.id.xxbj14)).setOnClickListener(this.confirmLogoutListener);
        ((TextView)findViewById( activity, view,R.id.wb14)).setOnClickListener(this.disclaimerClickListener);
        // Runs last, after every listener is attached, so kg and uu are set before the page takes
        // input. Each cast above requires that id to be a LinearLayout or a TextView in
        // R.layout.my, or the cast throws.
        this.__layoutIsLoaded(activity, view);
    }
}
