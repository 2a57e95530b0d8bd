// Stands in for SmartRefreshLayout (1.0.x): a layout around one list that calls onRefresh on a
// pull down at the top and onLoadmore on a pull up at the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL = 100;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing, loading, tracking;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener l) {
        loadmoreListener = l;
    }

    /**
     * Runs onRefresh on the next main-loop turn and shows no header; SmartRefreshLayout itself
     * first scrolls its header open and calls onRefresh only after that animation.
     */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Only clears the flag here, while SmartRefreshLayout also animates its header closed.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    private void refresh() {
        if (refreshing || refreshListener == null) return;
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void loadmore() {
        if (loading || refreshing || loadmoreListener == null) return;
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    private boolean canScroll(int direction) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(direction);
    }

    // Ends a drag: far enough down at the top refreshes, far enough up at the end loads more.
    private void release(float y) {
        if (!tracking) return;
        tracking = false;
        float dy = y - downY;
        if (dy > PULL && !canScroll(-1)) refresh();
        else if (dy < -PULL && !canScroll(1)) loadmore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                return (dy > slop && !canScroll(-1)) || (dy < -slop && !canScroll(1));
            case MotionEvent.ACTION_UP:
                release(ev.getY());
                return false;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_UP:
                release(ev.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return true;
    }
}
