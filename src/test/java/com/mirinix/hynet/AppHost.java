package com.mirinix.hynet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app here, where Robolectric stands in for Android: it builds an
 * activity the way Android starts one, runs the main looper while the app waits for the stand-in
 * server (stubs/server, started once per JVM on the address that assets/ip_address.json gives),
 * and follows the Intent that an activity started to the next activity. With -Dhost.print=true it
 * prints what each screen shows.
 */
public final class AppHost {

    public static final int PORT = 8090;

    /** RxJava tasks running now, and those scheduled but not yet run (by when they were scheduled). */
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final Map<Runnable, Long> WAITING = new ConcurrentHashMap<Runnable, Long>();

    static {
        stubserver.StubServer.start(PORT);
        // Tracks the RxJava tasks, in one of which each request to the server runs.
        RxJavaPlugins.setScheduleHandler(new Function<Runnable, Runnable>() {
            @Override
            public Runnable apply(final Runnable task) {
                Runnable tracked = new Runnable() {
                    @Override
                    public void run() {
                        RUNNING.incrementAndGet();
                        try {
                            task.run();
                        } finally {
                            WAITING.remove(this);
                            RUNNING.decrementAndGet();
                        }
                    }
                };
                WAITING.put(tracked, System.currentTimeMillis());
                return tracked;
            }
        });
    }

    private AppHost() {
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /**
     * The server's store starts again from its data file, so that no test sees another's writes.
     */
    static void resetServer() {
        try {
            HttpURLConnection reset = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/stub/reset").openConnection();
            reset.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server does not answer", e);
        }
    }

    /**
     * Starts the activity that the last Intent started by from names, as Android would.
     */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until it has stayed idle, with no RxJava task running, for a while, so
     * that answers from the server reach the screen.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 5; i++) {
            looper.idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = looper.isIdle() && !busy() ? quiet + 1 : 0;
        }
        looper.idle();
    }

    /**
     * Whether an RxJava task runs, or was scheduled less than a second ago and has not run yet (a
     * busy machine can be slow to start it; a timer's task waits longer and is not waited for).
     */
    private static boolean busy() {
        long now = System.currentTimeMillis();
        for (Iterator<Long> it = WAITING.values().iterator(); it.hasNext(); ) {
            if (now - it.next() < 1000) {
                return true;
            }
            it.remove();
        }
        return RUNNING.get() > 0;
    }

    /**
     * Clicks a view and lets the app answer.
     */
    public static void click(View view) {
        boolean handled;
        try {
            handled = view.performClick();
        } finally {
            // Butter Knife re-enables its clicks from the main looper, also after a click throws.
            settle();
        }
        if (!handled) {
            throw new AssertionError("nothing handles a click on " + view);
        }
    }

    /**
     * The title and the texts of the shown views of a screen, in layout order.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        out.append(" [").append(activity.getTitle()).append("]");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void print(Activity activity) {
        if (Boolean.getBoolean("host.print")) {
            System.out.println(describe(activity));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                StringBuilder out = new StringBuilder("  dialog");
                texts(dialog.getWindow().getDecorView(), out);
                System.out.println(out);
            }
        }
    }
}
