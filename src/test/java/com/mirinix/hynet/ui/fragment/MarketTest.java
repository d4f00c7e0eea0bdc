package com.mirinix.hynet.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ForeignExchangeModel.Foreign;
import com.mirinix.hynet.ui.KChatListActivity;
import com.mirinix.hynet.ui.KChatNewActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.web.WebFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Trade tab's live quotes (MarketFragment, MarketChildFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    static final String WATCH_LIST = "K_CHAT_LIST_ONE_QUOTATION_NEW";

    /** The quotation answer that the list asks for. */
    public static List<Foreign> quotes() {
        AppHost.settle(); // the first use of AppHost starts the stand-in server
        return WebFactory.getInstance().foreign_exchange_title_new(WebFactory.quotationUrl()
                + "quotation/3.2.6/getQuotationNavConfig.json?key=wh").blockingFirst().getData().getResult();
    }

    /** The screens opened here: their quotes lists poll every 5 s until the screens stop. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Builds the screen as Android starts it, keeping its controller so that it can be stopped. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        AppHost.settle(); // the first use of AppHost starts the stand-in server
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        OPENED.add(screen);
        AppHost.settle();
        return screen;
    }

    /**
     * Opens the main screen's Trade tab, whose first page lists the quotes. The main looper's clock
     * stands still while a test runs; a second is let pass, so that the list's half-second
     * follow-up (which caches the rows shown as the watch-list) runs as it would on a device.
     */
    public static ActivityController<MainActivity> openTrade() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<MainActivity> home = open(MainActivity.class);
        AppHost.click((View) Fixtures.findText(home.get().getWindow().getDecorView(), "做交易").getParent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    /** Stops the screens opened here, as Android does when the user leaves them, so that no poll outlives its test. */
    public static void closeOpened() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @After
    public void close() {
        closeOpened();
    }

    /** Caches the quotes of the keys, in that order, as the watch-list. */
    public static void watch(String... keys) {
        List<Foreign> watched = new ArrayList<>();
        for (String key : keys) {
            for (Foreign quote : quotes()) {
                if (quote.getKey().equals(key)) {
                    watched.add(quote);
                }
            }
        }
        FinanceCacheManager.instance().insertOrReplace(WATCH_LIST, new Gson().toJson(watched));
    }

    /** Clicks the Trade tab's inner tab and returns the view of its page, a fragment of the type. */
    public static View page(MainActivity main, String tab, Class<? extends Fragment> type) {
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), tab).getParent().getParent());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f instanceof MarketFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (type.isInstance(c)) {
                    return c.getView();
                }
            }
        }
        return null;
    }

    /** The list row under root that shows the text. */
    public static View row(View root, String text) {
        View v = Fixtures.findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    // J18
    @Test
    public void theQuotesTabListsEveryQuoteOfTheServer() {
        FinanceCacheManager.instance().delete(WATCH_LIST);
        View list = openTrade().get().getWindow().getDecorView();

        for (Foreign quote : quotes()) {
            assertNotNull(quote.getName(), Fixtures.findText(row(list, quote.getName()), quote.getTradePrice()));
        }
    }

    @Test
    public void theListFollowsTheCachedWatchListAndARowWithoutAQuoteOnlyToasts() {
        watch("XAUUSD", "HK50", "EURUSD");
        MainActivity main = openTrade().get();
        View list = main.getWindow().getDecorView();

        assertNull(Fixtures.findText(list, "美元指数"));
        assertTrue(row(list, "现货黄金").getTop() < row(list, "恒生指数").getTop());
        assertTrue(row(list, "恒生指数").getTop() < row(list, "欧元美元").getTop());

        AppHost.click(row(list, "恒生指数"));
        assertEquals("暂无行情数据哦~", Fixtures.toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theOlderQuotesScreenListsTheWatchListAndARowOpensItsChart() {
        watch("GBPUSD", "XAUUSD");
        KChatListActivity screen = open(KChatListActivity.class).get();
        View list = screen.getWindow().getDecorView();

        assertNull(Fixtures.findText(list, "美元指数"));
        assertTrue(row(list, "英镑美元").getTop() < row(list, "现货黄金").getTop());
        AppHost.click(row(list, "英镑美元"));
        Intent chart = shadowOf(screen).getNextStartedActivity();
        assertEquals(KChatNewActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("GBPUSD", ((Foreign) chart.getSerializableExtra("data")).getKey());
    }
}
