/*
 * Shows the link layout and binds no listeners; the private overload passes a null content view,
 * which is only forwarded to __layoutIsLoaded.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class link extends iActivity {

    public final link lei = this;
    public final link 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity $thisActivity, View contentView) {
        __layoutIsLoaded($thisActivity, contentView);
    }
}
