// Stands in for the helper com.fwb.UILKit: hands out Universal Image Loader's loader, initialised once.
package com.fwb;

import android.app.ActivityThread;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UILKit {
    public static synchronized ImageLoader getLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(ActivityThread.currentApplication()));
        return loader;
    }
}
