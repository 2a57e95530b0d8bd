/*
 * Shows R.layout.popup with no listeners. onCreate sets the layout, then bindEvents sends this and
 * a null view through _$_viewAutomaticSettingEvent to __layoutIsLoaded.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class popup extends iActivity{
    public final popup lei = this;
    public final popup 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup);
        bindEvents();
    }

    private void bindEvents() {
        // Passes null as the view, because this screen looks up nothing.
        this._$_viewAutomaticSettingEvent(lei, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, View view) {
        this.__layoutIsLoaded(activity, view);
    }
}
