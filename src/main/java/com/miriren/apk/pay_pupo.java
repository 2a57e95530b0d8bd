/*
 * Shows R.layout.pay_pupo with no listeners. onCreate sets the layout, then bindEvents sends this
 * and a null view through _$_viewAutomaticSettingEvent on to __layoutIsLoaded.
 */
package com.miriren.apk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class pay_pupo extends iActivity{
    public final pay_pupo lei = this;
    public final pay_pupo 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_pupo);
        bindEvents();
    }

    private void bindEvents() {
        // The view is null here because this screen binds no ids.
        this._$_viewAutomaticSettingEvent(lei, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, View view) {
        this.__layoutIsLoaded(activity, view);
    }
}
