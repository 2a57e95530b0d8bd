// Stand-in for the app builder's runtime: view lookups (as wrappers) and dialogs.
package i.runlibrary.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tdt;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

public class st {
    final Activity a;

    public st(Activity a) {
        this.a = a;
    }

    public View st(int id) {
        return a.findViewById(id);
    }

    public wb wb(int id) {
        return new wb(st(id));
    }

    public wb wb(View v, int id) {
        return new wb(v.findViewById(id));
    }

    public tx tx(int id) {
        return new tx(st(id));
    }

    public tx tx(View v, int id) {
        return new tx(v.findViewById(id));
    }

    public xxbj xxbj(int id) {
        return new xxbj(st(id));
    }

    public xxbj xxbj(View v, int id) {
        return new xxbj(v.findViewById(id));
    }

    public xxbj xxbj(View v) {
        return new xxbj(v);
    }

    public kp kp(int id) {
        return new kp(st(id));
    }

    public kp kp(View v, int id) {
        return new kp(v.findViewById(id));
    }

    public bjk bjk(int id) {
        return new bjk(st(id));
    }

    public v7lb v7lb(int id) {
        return new v7lb(st(id), a);
    }

    public v7lb v7lb(View v, int id) {
        return new v7lb(v.findViewById(id), a);
    }

    public hdct hdct(int id) {
        return new hdct(st(id), a);
    }

    public hdct hdct(View v, int id) {
        return new hdct(v.findViewById(id), a);
    }

    public llq llq(int id) {
        return new llq(st(id));
    }

    public gjlbj gjlbj(int id) {
        return new gjlbj(st(id));
    }

    public tdt tdt(View v, int id) {
        return new tdt(v.findViewById(id));
    }

    private AlertDialog.Builder b(Object icon, String title, Object msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(a);
        if (icon instanceof Integer) b.setIcon((Integer) icon);
        if (title != null) b.setTitle(title);
        if (msg != null) b.setMessage(String.valueOf(msg));
        return b;
    }

    private static AlertDialog show(AlertDialog.Builder b) {
        AlertDialog d = b.create();
        d.show();
        return d;
    }

    public AlertDialog tc(Object icon, View content) {
        return show(b(icon, null, null).setView(content));
    }

    public AlertDialog tc(Object icon, String title, Object msg, String btn, OnClickListener l) {
        return show(b(icon, title, msg).setPositiveButton(btn, l));
    }

    public AlertDialog tc(Object icon, String title, Object msg, String b1, String b2, OnClickListener l1, OnClickListener l2) {
        return show(b(icon, title, msg).setPositiveButton(b1, l1).setNegativeButton(b2, l2));
    }

    /** b1 positive, b2 neutral, b3 negative. */
    public AlertDialog tc(Object icon, String title, Object msg, String b1, String b2, String b3,
                          OnClickListener l1, OnClickListener l2, OnClickListener l3) {
        return show(b(icon, title, msg).setPositiveButton(b1, l1).setNeutralButton(b2, l2).setNegativeButton(b3, l3));
    }
}
