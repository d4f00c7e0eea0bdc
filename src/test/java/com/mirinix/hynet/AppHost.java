package com.mirinix.hynet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    static {
        stubserver.StubServer.start(PORT);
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
     * Runs the main looper until it has stayed idle for a while, so that answers from the server
     * reach the screen.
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
            quiet = looper.isIdle() ? quiet + 1 : 0;
        }
        looper.idle();
    }

    /**
     * Clicks a view and lets the app answer.
     */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        settle();
    }

    /**
     * The first shown view under root whose text is text.
     */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        }
    }
}
