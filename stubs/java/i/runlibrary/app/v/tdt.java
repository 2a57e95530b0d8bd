// Stand-in for the app builder's runtime: SeekBar wrapper.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.SeekBar;

public class tdt extends vw<SeekBar> {
    public tdt(View v) {
        super(v);
    }
}
