// Stands in for XRichText's ImageLoader: fetches the bitmap for an image URL (called off the UI thread).
package cn.droidlover.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {
    Bitmap getBitmap(String url) throws IOException;
}
