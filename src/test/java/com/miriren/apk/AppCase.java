/*
 * Base for all screen tests. Servers start once per class, and each test begins with zhuye's
 * static login reset and the state folder wiped. It ends by interrupting the app's threads and
 * idling the main looper. Helpers start the app as a guest or with a saved login, follow started
 * intents, and wait on conditions by alternating looper idles with short sleeps. Others walk view
 * trees for text, simulate drags, and post forms straight to the server for set-up.
 */
package com.miriren.apk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;
import standin.CouponServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the tests: the stand-in servers, a clean state folder, and ways to wait for the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Appended to each generated number so that two registrations in one run are unlikely to share
     * an address.
     */
    private static int accounts;

    @BeforeClass
    public static void servers() {
        // Runs before any test of a class touches the app.
        AppServer.start();
        CouponServer.start();
    }

    @Before
    public void clean() {
        // zhuye's login fields are static and outlive an activity, so they are reset here along
        // with the folder holding email.so and token.so.
        zhuye.email = "";
        zhuye.token = "";
        zhuye.zt = "true";
        wipe(new File(main.file));
    }

    /** Ends the app's own threads (a countdown runs out at once when interrupted) and runs what they posted, so none lands in the next test. */
    @After
    public void drain() throws Exception {
        until(() -> {
            boolean alive = false;
            // The app's threads are anonymous Thread subclasses declared in its own classes (such
            // as sousuo$1), so their class names start with the package and library threads are
            // left alone. The wait ends only after a pass finds none.
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getClass().getName().startsWith("com.miriren.apk.")) {
                    t.interrupt();
                    alive = true;
                }
            return !alive;
        });
        // Runs whatever those threads posted to the main looper, so it cannot land in the next
        // test after clean().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty folder; listFiles is null for a
     * plain file or missing path, which ends the recursion.
     */
    static void wipe(File f) {
        File[] in = f.listFiles();
        if (in != null) for (File c : in) wipe(c);
        f.delete();
    }

    /** Runs the main looper until the condition holds, letting the app's threads work (10 s at most). */
    static void until(Callable<Boolean> c) throws Exception {
        // Each try idles the looper before testing, so results posted by app threads are applied
        // first; the check after the loop turns a timeout into a failed assertion.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", c.call());
    }

    /** Lets the app's threads and the main looper run for a while. */
    static void settle() throws Exception {
        // Ten rounds of idle and 20 ms sleep, about 200 ms with no condition, used where the test
        // then asserts that nothing changed.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The intent of the next activity the app starts, waiting for it. */
    static Intent nextIntent() throws Exception {
        final Intent[] i = new Intent[1];
        // A lambda cannot assign a local, hence the one-element array; getNextStartedActivity
        // removes the intent it returns, so each call sees the next one.
        until(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Opens the next activity the app starts, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() throws Exception {
        return open(nextIntent());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) throws Exception {
        // setup() takes the activity through create, start and resume to visible, as a real launch
        // would.
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews in v, one line each. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // INVISIBLE and GONE subtrees are skipped, so text the user cannot see is not collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** The first view in v (v itself included) that matches, or null. */
    static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        // Searches depth first in child order and stops at the first hit.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), match);
            if (f != null) return f;
        }
        return null;
    }

    /** A drag over v: down (true) pulls to refresh, up (false) loads more. */
    static void pull(View v, boolean down) {
        long t = SystemClock.uptimeMillis();
        // Down drags y from 100 to 400 and up from 400 to 100, with one move at the midpoint 250,
        // all at x 50 over 100 ms.
        float from = down ? 100 : 400, to = down ? 400 : 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
    }

    static JSONObject post(String path, String form) throws Exception {
        // Bypasses the app entirely; setDoOutput makes the request a POST carrying the form as its
        // body.
        HttpURLConnection c = (HttpURLConnection) new URL(main.url + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Registers a new account through the server as a user would by mail; returns {email, token}. */
    static String[] register() throws Exception {
        // Example: nanoTime ending in 12345 on the third account gives 1000123453, which is sent
        // to code.php and then used to build the login address.
        String qq = "1000" + System.nanoTime() % 100000 + (++accounts);
        post("code.php", "email=" + qq);
        // AppServer.codeFor supplies the code issued for that number, so no mail has to be read.
        JSONObject r = post("login.php", "email=" + qq + "@qq.com&code=" + AppServer.codeFor(qq) + "&invite=&imei=x");
        return new String[] {r.getString("email"), r.getString("token")};
    }

    /** Saves a login as logon does and starts the app from main; returns zhuye. */
    static zhuye startLoggedIn(String[] account) throws Exception {
        // The files must exist before main's onCreate, which takes the logged-in way only when
        // both email.so and token.so are present.
        new File(main.file).mkdirs();
        write("email.so", account[0]);
        write("token.so", account[1]);
        // main finishes after starting its next screen, so next() returns that screen rather than
        // main.
        Robolectric.buildActivity(main.class).setup();
        return next();
    }

    static zhuye startGuest() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        return next();
    }

    static void write(String name, String text) throws Exception {
        new File(main.file).mkdirs();
        java.nio.file.Files.write(new File(main.file, name).toPath(), text.getBytes("UTF-8"));
    }

    static RecyclerView list(View p) {
        return p.findViewById(R.id.v7lb1);
    }

    static int count(View p) {
        return list(p).getAdapter().getItemCount();
    }

    /** Scrolls the list in p to its end, then pulls up on its refresh layout v1 (p itself or inside it). */
    static void loadMore(View p) throws Exception {
        // settle() lets the scroll lay out before the drag, so the pull starts with the last row
        // in place.
        list(p).scrollToPosition(count(p) - 1);
        settle();
        pull(p.findViewById(R.id.v1), false);
    }

    /** Row p of the list, scrolled into view. */
    static View row(RecyclerView rv, int p) throws Exception {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, hence the
        // scroll and settle first.
        rv.scrollToPosition(p);
        settle();
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
