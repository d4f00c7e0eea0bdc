/*
 * Covers the launch. GuideActivity shows an agreement dialog: accepting leads through the launch
 * ad to MainActivity, and declining finishes. Without an ad, the launch goes straight to the main
 * screen. It also covers the ad screen's link and agreement box, the welcome screen, and how
 * LoadIPManager falls back from the config host to a saved copy and then to a bundled file. The
 * tests share StubServer's static store and the preferences, so changes to them are reset for
 * later tests.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.manage.LoadIPManager;
import com.mirinix.hynet.model.IPAddressModel;
import com.mirinix.hynet.model.ScreenAdModel;
import com.mirinix.hynet.utils.PreferencesManager;
import com.mirinix.hynet.web.WebFactory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J01: the launch, from GuideActivity through the agreement dialog into the main screen; the
 * launch ad and the welcome screen; where the server address comes from.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    // J01
    @Test
    public void firstLaunchShowsTheAgreementAndAcceptingOpensTheMainScreen() {
        GuideActivity guide = AppHost.launch(GuideActivity.class);
        // getLatestDialog returns the most recent dialog shown, here the one GuideActivity opened
        // while launching.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog", agreement);
        assertTrue(agreement.isShowing());

        AppHost.click(Fixtures.findText(agreement.getWindow().getDecorView(), "同意"));
        // Accepting starts the ad screen and finishes the guide.
        AdvertImageActivity advert = (AdvertImageActivity) AppHost.follow(guide);
        assertTrue(guide.isFinishing());
        // The ad reaches the ad screen as the serializable "data" extra.
        assertEquals("http://127.0.0.1:8090/files/screen_ad.png",
                ((ScreenAdModel.ScreenAd) advert.getIntent().getSerializableExtra("data")).getPic_url());
        // advert_2 leads on to the main screen. The agreement box needs no tap first, because it
        // starts ticked.
        AppHost.click(advert.findViewById(R.id.advert_2));
        Activity main = AppHost.follow(advert);

        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void withoutAScreenAdTheLaunchOpensTheMainScreen() {
        // Without a "screen" banner the stand-in answers is_show "0"; its store is reset for the next test.
        JsonObject db = ReflectionHelpers.getStaticField(StubServer.class, "db");
        db.remove("banners");
        // Marks the run as not the first one before GuideActivity launches.
        PreferencesManager.instance().put("isFirst", false);
        GuideActivity guide = AppHost.launch(GuideActivity.class);
        // With no ad to show, the next started screen is MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementLeavesAndAcceptingIsRemembered() {
        GuideActivity guide = AppHost.launch(GuideActivity.class);
        AppHost.click(Fixtures.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意"));
        assertTrue(guide.isFinishing());
        // Declining starts nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Declining is not remembered, so a second launch shows the dialog again.
        guide = AppHost.launch(GuideActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        AppHost.click(Fixtures.findText(again.getWindow().getDecorView(), "同意"));
        // Once accepted, a later launch shows no dialog, goes straight to the ad screen and
        // finishes the guide.
        guide = AppHost.launch(GuideActivity.class);
        assertEquals(AdvertImageActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    // J01 (the launch ad's link and box, and the welcome screen)
    @Test
    public void launchAdNeedsTheAgreementTickedAndWelcomeEntersOnce() {
        // Fetches the same ad the launch would show.
        ScreenAdModel.ScreenAd ad = WebFactory.getInstance().getScreenAd().blockingFirst().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertImageActivity.class).putExtra("data", ad);
        AdvertImageActivity advert = AppHost.launch(AdvertImageActivity.class, intent);
        // Tapping the ad image opens the web screen with the title 广告 and the ad's href_url.
        AppHost.click(advert.findViewById(R.id.img_start_ad));
        Intent web = shadowOf(advert).getNextStartedActivity();
        assertEquals("广告", web.getStringExtra("webView_title"));
        assertEquals(ad.getHref_url(), web.getStringExtra("webView_url"));

        // The box starts ticked, so this first tap clears it, and going on is refused with a
        // toast.
        AppHost.click(advert.findViewById(R.id.img_isRead));
        AppHost.click(advert.findViewById(R.id.advert_2));
        assertEquals("请勾选同意示例网协议", Fixtures.toast());
        assertNull(shadowOf(advert).getNextStartedActivity());
        // The second tap ticks the box again, so going on now opens the main screen.
        AppHost.click(advert.findViewById(R.id.img_isRead));
        AppHost.click(advert.findViewById(R.id.advert_2));
        assertEquals(MainActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // With isFirst true, entering from the welcome screen opens the main screen and sets
        // isFirst to false.
        PreferencesManager.instance().put("isFirst", true);
        WelcomeActivity welcome = AppHost.launch(WelcomeActivity.class);
        AppHost.click(welcome.findViewById(R.id.tv_welcome_enter));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertFalse((Boolean) PreferencesManager.instance().get("isFirst", true));
    }

    @Test
    public void unreachableConfigFallsBackToTheSavedCopyThenToTheBundledFile() {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals but still needs to hand back its result.
        final IPAddressModel[] loaded = new IPAddressModel[1];
        LoadIPManager manager = LoadIPManager.getInstance();
        manager.registerLoadListener(new LoadIPManager.LoadIPListener() {
            @Override
            public void loadFinish(IPAddressModel addressModel) {
                loaded[0] = addressModel;
            }

            @Override
            public void loadFailer() {
            }
        });
        // The saved copy's recommend URL ends in "saved/", so the first assertion can tell it
        // apart from the bundled file's value.
        String saved = "{\"huiyou_baseurl\":\"http://127.0.0.1:8090/\",\"huiyou_circle_url\":\"http://127.0.0.1:8090/\","
                + "\"huiyou_recommend_url\":\"http://127.0.0.1:8090/saved/\",\"quotation_url\":\"http://127.0.0.1:8090/\","
                + "\"oss_endpoint\":\"http://127.0.0.1:8090\"}";
        try {
            // The config host (app.backend.example) cannot be reached here.
            PreferencesManager.instance().put("ip_address", saved);
            assertEquals("http://127.0.0.1:8090/saved/", load(manager, loaded).getHuiyou_recommend_url());
            // Once the saved copy is empty, the address comes from the bundled file.
            PreferencesManager.instance().put("ip_address", "");
            assertEquals("http://127.0.0.1:8090/", load(manager, loaded).getHuiyou_recommend_url());
        } finally {
            // Runs even if an assertion fails, so later tests see neither the saved copy nor this
            // listener.
            PreferencesManager.instance().put("ip_address", "");
            manager.unregisterLoadListener();
        }
    }

    /**
     * Clears the last result, starts a load, then settles at most 100 times until the listener
     * fires. It fails if the listener never fires.
     */
    private static IPAddressModel load(LoadIPManager manager, IPAddressModel[] loaded) {
        loaded[0] = null;
        manager.loadIPByWeb();
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            AppHost.settle();
        }
        assertNotNull("the address reached the listener", loaded[0]);
        return loaded[0];
    }
}
