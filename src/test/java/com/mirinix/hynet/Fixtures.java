package com.mirinix.hynet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.web.WebFactory;

import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowToast;

/**
 * What the tests do and read as a user does: the sample user's login, the SMS code from the
 * stand-in server's log, the latest toast, a text on a screen.
 */
public final class Fixtures {

    /**
     * The sample user of stubs/server/data.json (user 1).
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /** The SMS codes that the stand-in server wrote to the log, by phone number. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<String, String>();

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
    }

    private Fixtures() {
    }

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
     * Logs out, as SettingActivity does.
     */
    public static void signOut() {
        AccountManager.instance().logout();
    }

    /**
     * The last SMS code that the stand-in server logged for phone (the number without country code).
     */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }

    /**
     * The text of the latest toast, or null.
     */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
}
