// Stands in for the download-progress library's DownloadView: a "下载" button that, once started,
// fills from the left as a progress bar while its text shows the progress.
package com.chenghui.downloadprogress.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DownloadView extends TextView {
    public interface OnCompleteListener {
        void startComplete();
    }

    private final Paint fill = new Paint();
    private int progress = -1;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) setText("下载");
        fill.setColor(0x663f8cff);
    }

    public void start(final OnCompleteListener listener) {
        setProgress(0);
        setText("0%");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.startComplete();
            }
        });
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 0) canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        super.onDraw(canvas);
    }
}
