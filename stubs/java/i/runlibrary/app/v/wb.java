// Stand-in for the app builder's runtime: TextView wrapper.
package i.runlibrary.app.v;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class wb extends vw<TextView> {
    public wb(View v) {
        super(v);
    }

    public String zf() {
        return st.getText().toString();
    }

    public void zf(Object o) {
        st.setText(String.valueOf(o));
    }

    public void zfys(String colour) {
        st.setTextColor(Color.parseColor(colour));
    }
}
