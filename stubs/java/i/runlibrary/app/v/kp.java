// Stand-in for the app builder's runtime: CardView wrapper.
package i.runlibrary.app.v;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;

public class kp extends vw<CardView> {
    public kp(View v) {
        super(v);
    }

    public void kpbjys(String colour) {
        st.setCardBackgroundColor(Color.parseColor(colour));
    }
}
