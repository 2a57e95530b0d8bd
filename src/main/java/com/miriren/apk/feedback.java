/*
 * Sends the text typed into bjk1, together with zhuye.email, to main.url + "feedback.php" and
 * shows the server's reply. onSubmitClick creates a loading dialog and checks the input. It then
 * runs the request on a Thread passed to gj.xc, and does the parsing and dialogs inside a Runnable
 * passed to gj.jmxc. Each branch of the code dismisses the loading dialog: empty input, an empty
 * reply, or a parsed reply.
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

import i.app.iActivity;

import org.json.JSONObject;

public class feedback extends iActivity {

public final feedback lei=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        _$_viewAutomaticSettingEvent();

        // ztl is read before the ztl call below and applied to xxbj3 as a dp value through
        // sj.zh(...).pxzdp().
        int xxbj3_ztl = xt.pm().ztl;
        int xxbj3_px=sj.zh(xxbj3_ztl).pxzdp();
        st.xxbj(R.id.xxbj3).g(xxbj3_px+"dp");

        xt.pm().ztl("#ffffff",1);
    }
    
    
    
    public AlertDialog alertDialog;

    public static View lsv;

    public static BottomSheetDialog lstc;

    
public final feedback 类=this;

	private android.view.View.OnClickListener onSubmitClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onSubmitClick(view);
    }
};
private android.view.View.OnClickListener onNoticeClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onNoticeClick(view);
    }
};
private android.view.View.OnClickListener onBackClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onBackClick(view);
    }
};
private void onBackClick(View view) {
             gj.gb();
    
}
private void onNoticeClick(View view) {
             gj.ts("请留意线报区的官方活动和公告！");
    
}
private void onSubmitClick(View view) {
    // The loading dialog gets a default ColorDrawable, which is transparent, as its window
    // background, so only the loda layout shows. setCanceledOnTouchOutside(false) keeps outside
    // taps from closing it while the request runs.
    View loding_view = View.inflate(lei, R.layout.loda, null);
AlertDialog loda_alertDialog = st.tc(null, loding_view);
ColorDrawable colorDrawable = new ColorDrawable();
loda_alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
loda_alertDialog.setCanceledOnTouchOutside(false);

               // bjk1_value is never reassigned, which lets the anonymous Thread below capture it.
               String bjk1_value = st.bjk(R.id.bjk1).zf();

// Empty or null input dismisses the loading dialog before returning, so no request is started.
if(zf.dy(bjk1_value,"") || zf.dy(bjk1_value,null)) {

gj.ts("请输入完整内容");loda_alertDialog.dismiss();
return;
}

                    gj.xc(new Thread(){public void run(){
                                                String url = main.url+"feedback.php";

                                                // zhuye.email is read when the worker runs, and each
                                                // parameter is built as a "key=value" string.
                                                String[] pams = new String[]{"email=" + zhuye.email, "content=" + bjk1_value};

                                                final String rawjson = wl.hq(url, pams, "utf-8");

                                                // An empty or null reply only dismisses the loading
                                                // dialog; no message is shown.
                                                if(zf.dy(rawjson, "") || zf.dy(rawjson, null)) {
                                                    loda_alertDialog.dismiss();
                                                } else {

                                                    gj.jmxc(new Runnable(){public void run(){

                                                                    i.runlibrary.app.zf.json parsed = zf.json(rawjson);
                                                                    JSONObject json = parsed.json;

                                                                    Object code = parsed.hq(json, "code");

                                                                    // The code field is compared with "true". Both
                                                                    // branches dismiss the loading dialog and show msg
                                                                    // under 温馨提示 with a 好的 button, so the reply text
                                                                    // appears whether or not code matches.
                                                                    if(zf.dy(code, "true")){

                                                                        final Object msg = parsed.hq(json, "msg");

                                                                        loda_alertDialog.dismiss();
                                                                        st.tc(null, "温馨提示", msg, "好的", new DialogInterface.OnClickListener() {

                                                                                @Override
                                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                                    // Confirming the dialog calls gj.gb, the same call
                                                                                    // the back handler makes.
                                                                                    gj.gb();
                                                                                }
                                                                            });



                                                                    } else {
                                                                        final Object msg = parsed.hq(json, "msg");

                                                                        loda_alertDialog.dismiss();
                                                                        st.tc(null, "温馨提示", msg, "好的", new DialogInterface.OnClickListener() {

                                                                                @Override
                                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                                    gj.gb();
                                                                                }
                                                                            });


                                                                    }
                                                                }});   
                                                }
                                            }});

}
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * Views are cast to LinearLayout. xxbj2 calls gj.gb, xxbj7 calls gj.ts with a fixed message,
     * and xxbj9 starts the submit.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj2)).setOnClickListener(this.onBackClickListener);
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj7)).setOnClickListener(this.onNoticeClickListener);
         ((LinearLayout)this.findViewById(activity,view,R.id.xxbj9)).setOnClickListener(this.onSubmitClickListener);
        __layoutIsLoaded(activity,view);
    }
}
