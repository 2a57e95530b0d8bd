/*
 * Shows R.layout.quanso_list and runs the inherited layout-load hook; the class adds no behaviour
 * of its own.
 */
package com.miriren.apk;

import android.os.Bundle;

import i.app.iActivity;

public class quanso_list extends iActivity {
    public final quanso_list lei = this;
    public final quanso_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quanso_list);
        _$_viewAutomaticSettingEvent();//代码框架核心方法，不调用则“布局载入事件”的代码不执行。
    }

    private void _$_viewAutomaticSettingEvent() {
        // Unlike quan_5 and quan_list, this passes null as $parent, so __layoutIsLoaded receives a
        // null layout.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final android.app.Activity $activity, final android.view.View $parent) {
        __layoutIsLoaded($activity, $parent);
    }
}
