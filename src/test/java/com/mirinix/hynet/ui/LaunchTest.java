package com.mirinix.hynet.ui;

import android.app.Activity;
import android.app.Dialog;

import com.mirinix.hynet.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J01: the launch, from GuideActivity through the agreement dialog into the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsTheAgreementAndAcceptingOpensTheMainScreen() {
        GuideActivity guide = AppHost.launch(GuideActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog", agreement);
        assertTrue(agreement.isShowing());

        AppHost.click(AppHost.findText(agreement.getWindow().getDecorView(), "同意"));
        Activity main = AppHost.follow(guide);

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(guide.isFinishing());
    }
}
