// Stand-in for the app builder's runtime: the activity an iClass acts on.
package i.runlibrary.app;

import android.app.Activity;

public class AppInfo {
    public final Activity activity;

    public AppInfo(Activity activity) {
        this.activity = activity;
    }
}
