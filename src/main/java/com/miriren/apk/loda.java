/*
 * Shows the loda layout with no listeners, only forwarding to __layoutIsLoaded; logon inflates the
 * same R.layout.loda as the body of the dialogs it shows while a request runs.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class loda extends iActivity {

    public final loda lei = this;
    public final loda 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loda);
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
