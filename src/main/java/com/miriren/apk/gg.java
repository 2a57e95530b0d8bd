/*
 * Sets the gg layout and runs the shared view-binding hook, which attaches no listeners and only
 * calls __layoutIsLoaded with this activity and a null view.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class gg extends iActivity {

public final gg lei=this;
public final gg 类=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg);
        _$_viewAutomaticSettingEvent();
    }
    
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        __layoutIsLoaded(activity,view);
    }
}
