// Stands in for MagicIndicator: a horizontally scrolling strip that holds the tab titles (xg.db fills it).
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A plain HorizontalScrollView that fills its viewport and hides its scroll bar, with no navigator
 * or page callbacks, unlike the library's MagicIndicator, a FrameLayout that draws whatever
 * navigator is given to setNavigator.
 */
public class MagicIndicator extends HorizontalScrollView {
    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }
}
