// Stand-in for the app builder's runtime: WebView wrapper.
package i.runlibrary.app.v;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class llq extends vw<WebView> {
    public llq(View v) {
        super(v);
    }

    /** Turns on JavaScript and storage; leaves the clients alone. */
    public void csh() {
        WebSettings s = st.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
    }

    public void zrwz(String url) {
        st.loadUrl(url);
    }

    public String wz() {
        return st.getUrl();
    }

    public String bt() {
        return st.getTitle();
    }

    public boolean kht() {
        return st.canGoBack();
    }

    public void kzqjht(int steps) {
        st.goBackOrForward(steps);
    }
}
