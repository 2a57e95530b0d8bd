// Stand-in for the app builder's runtime: base of plain classes that act on an activity.
package i.app;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.zf;

public class iClass {
    public gj gj;
    public wj wj;
    public wl wl;
    public zf zf = new zf();

    public iClass(AppInfo info) {
        gj = new gj(info.activity);
        wj = new wj(info.activity);
        wl = new wl(info.activity);
    }
}
