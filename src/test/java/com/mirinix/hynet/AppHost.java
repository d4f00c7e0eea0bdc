package com.mirinix.hynet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.web.WebFactory;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

    /** The SMS codes that the stand-in server wrote to the log, by phone number. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<String, String>();
    /** RxJava tasks running now, and those scheduled but not yet run (by when they were scheduled). */
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final Map<Runnable, Long> WAITING = new ConcurrentHashMap<Runnable, Long>();

    static {
        final Pattern sms = Pattern.compile("stub-server: SMS code for (?:.* )?(\\d+) is (\\d+)");
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher m = sms.matcher(String.valueOf(line));
                if (m.matches()) {
                    SMS.put(m.group(1), m.group(2));
                }
                super.println(line);
            }
        });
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

    /**
     * The last SMS code that the stand-in server logged for phone (the number without country code).
     */
    public static String smsCode(String phone) {
        return SMS.get(phone);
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

    /**
     * The sample user of stubs/server/data.json (user 1).
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * Logs in as the sample user through the login endpoint that LoginActivity calls, and keeps
     * the account as LoginActivity does.
     */
    public static UserModel.Account signIn() {
        UserModel answer = WebFactory.getInstance().login("+86 " + PHONE, PASSWORD).blockingFirst();
        AccountManager.instance().saveAccount(answer.getData());
        return answer.getData();
    }

    /**
     * Forgets the account that an earlier test left in AccountManager, which outlives a test.
     */
    public static void signOut() {
        AccountManager.instance().logout();
    }

    /**
     * The text of the latest toast, or null.
     */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void print(Activity activity) {
        if (Boolean.getBoolean("host.print")) {
            System.out.println(describe(activity));
        }
    }
}
