// Stands in for the helper com.qt.box.tool: opens QQ's join-group link and the system share sheet,
// starting them from the current application since callers pass no Context.
package com.qt.box;

import android.app.ActivityThread;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class tool {
    public static void QQ加群(String key) {
        String page = "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + key;
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode(page))));
    }

    public static void 分享文本(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        open(Intent.createChooser(send, null));
    }

    private static void open(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ActivityThread.currentApplication().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("tool", "no app for " + intent, e);
        }
    }
}
