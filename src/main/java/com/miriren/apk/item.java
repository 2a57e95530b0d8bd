/*
 * Binds a tap and a long press on item_v; the tap reads its link at -1 through sj.lb, the same
 * offset home_top_list uses for its link.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.sj;

/**
 * List entry whose tap opens the entry's url in Browserr under the key "lj".
 */
public class item extends iActivity {

    public final item lei = this;
    public final item 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity $thisActivity, View contentView) {
        LinearLayout item_v = (LinearLayout) findViewById($thisActivity, contentView , R.id.item_v);
        item_v.setOnClickListener(itemClickListener);
        item_v.setOnLongClickListener(itemLongClickListener);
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
        // Only the last value, at -1, is used, and it is passed on without any check.
        Object url = lb.lbcfsj(-1);
        String[] lis = {"lj"};
        Object[] value = {url};
        gj.tz(Browserr.class, lis, value);
    }


    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return onItemLongClick(view);
        }
    };

    /**
     * Returning false leaves the long press unconsumed, so Android also delivers the click on
     * release and a long press runs onItemClick just as a tap does.
     */
    private boolean onItemLongClick(View view) {
        return false;
    }
}
