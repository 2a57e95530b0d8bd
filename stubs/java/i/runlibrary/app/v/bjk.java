// Stand-in for the app builder's runtime: EditText wrapper.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.EditText;

public class bjk extends vw<EditText> {
    public bjk(View v) {
        super(v);
    }

    public String zf() {
        return st.getText().toString();
    }

    public void zf(Object o) {
        st.setText(String.valueOf(o));
    }
}
