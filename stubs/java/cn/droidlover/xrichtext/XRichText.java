// Stands in for XRichText: a TextView showing HTML whose links and images report taps to a callback;
// images are fetched through the given ImageLoader on a worker thread.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRichText extends TextView {
    public enum Style { LEFT, CENTER }

    public static class BaseClickCallback {
        public boolean onLinkClick(String url) {
            return false;
        }

        public void onImageClick(List<String> urlList, int position) {
        }

        public void onFix(ImageHolder holder) {
        }
    }

    public static class ImageHolder {
        private final int position;
        private Style style = Style.LEFT;
        private int width = -2, height = -2;

        ImageHolder(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private BaseClickCallback callback = new BaseClickCallback();
    private ImageLoader loader;
    private SpannableStringBuilder shown;

    public XRichText(Context context) {
        this(context, null);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(BaseClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText imageDownloader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public void text(String html) {
        final SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(html, new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable d = new ColorDrawable(0);
                d.setBounds(0, 0, 1, 1);
                return d;
            }
        }, null));
        shown = sb;
        for (URLSpan link : sb.getSpans(0, sb.length(), URLSpan.class)) {
            sb.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (!callback.onLinkClick(getURL())) super.onClick(widget);
                }
            }, sb.getSpanStart(link), sb.getSpanEnd(link), sb.getSpanFlags(link));
            sb.removeSpan(link);
        }
        final ImageSpan[] images = sb.getSpans(0, sb.length(), ImageSpan.class);
        java.util.Arrays.sort(images, new java.util.Comparator<ImageSpan>() {
            public int compare(ImageSpan a, ImageSpan b) {
                return sb.getSpanStart(a) - sb.getSpanStart(b);
            }
        });
        final List<String> urls = new ArrayList<>();
        final List<ImageHolder> holders = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            urls.add(images[i].getSource());
            final int position = i;
            sb.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    callback.onImageClick(urls, position);
                }
            }, sb.getSpanStart(images[i]), sb.getSpanEnd(images[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ImageHolder holder = new ImageHolder(i);
            callback.onFix(holder);
            holders.add(holder);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(sb);
        final ImageLoader loader = this.loader;
        if (loader == null || images.length == 0) return;
        new Thread() {
            public void run() {
                for (int i = 0; i < images.length; i++) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = loader.getBitmap(urls.get(i));
                    } catch (Exception e) {
                        Log.w("XRichText", "image failed: " + urls.get(i), e);
                    }
                    if (bitmap == null) continue;
                    final Bitmap b = bitmap;
                    final int n = i;
                    main.post(new Runnable() {
                        public void run() {
                            show(sb, images[n], holders.get(n), b);
                        }
                    });
                }
            }
        }.start();
    }

    // Swaps the placeholder for the loaded bitmap, sized from the holder (-1 = view width, -2 = natural).
    private void show(SpannableStringBuilder sb, ImageSpan old, ImageHolder holder, Bitmap bitmap) {
        if (sb != shown) return;
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        if (avail <= 0) avail = getResources().getDisplayMetrics().widthPixels;
        int w = holder.width == -1 ? avail : holder.width == -2 ? bitmap.getWidth() : holder.width;
        w = Math.min(w, avail);
        int h = holder.height >= 0 ? holder.height : Math.round((float) w * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        int left = holder.style == Style.CENTER ? (avail - w) / 2 : 0;
        if (left > 0) d = new InsetDrawable(d, left, 0, 0, 0);
        d.setBounds(0, 0, w + left, h);
        int start = sb.getSpanStart(old), end = sb.getSpanEnd(old);
        if (start < 0) return;
        sb.removeSpan(old);
        sb.setSpan(new ImageSpan(d, old.getSource()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }
}
