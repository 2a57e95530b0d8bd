/*
 * Handles taps on the xxbj1 block by reading two values from the tapped view through sj.lb, at -2
 * for the name and -1 for the link. A name for which zf.cz holds with 去水印 passes a check on
 * zhuye.email and zhuye.token: failing it gives gj.tz the logon class plus a prompt through gj.ts,
 * passing it gives gj.tz short_video. Any other name passes its link to gj.tz for Browserr under
 * the key lj.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.sj;

public class home_top_list extends iActivity {

    public final home_top_list lei = this;
    public final home_top_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_top_list);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity $thisActivity, View contentView) {
        LinearLayout xxbj1 = (LinearLayout) findViewById($thisActivity, contentView , R.id.xxbj1);
        xxbj1.setOnClickListener(itemClickListener);
        __layoutIsLoaded($thisActivity, contentView);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onItemClick(view);
        }
    };

    private void onItemClick(View view) {
        sj.lb lb = sj.lb(view);
        Object 名称 = lb.lbcfsj(-2);
        Object 链接 = lb.lbcfsj(-1);
        if (zf.cz(名称,"去水印")) {
            // This entry requires a logged-in user
            if (zf.dy(zhuye.email,"") || zf.dy(zhuye.token,"")) {
                gj.tz(logon.class);
                gj.ts("请登录后再进行操作");
            }else if (zf.dy(zhuye.email,null) || zf.dy(zhuye.token,null)) {
                gj.tz(logon.class);
                gj.ts("请登录后再进行操作");
            }else{
                gj.tz(short_video.class);
            }
        }else{
            String[] lis = {"lj"};
            Object[] value = {链接};
            gj.tz(Browserr.class, lis, value);
        }
    }
}
