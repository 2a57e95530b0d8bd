// Stand-in for the app builder's runtime: ImageView wrapper.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.ImageView;

public class tx extends vw<ImageView> {
    public tx(View v) {
        super(v);
    }

    public void tx(int res) {
        st.setImageResource(res);
    }
}
