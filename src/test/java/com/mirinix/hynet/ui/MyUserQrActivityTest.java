/*
 * Checks that the profile's QR card encodes the link it was opened with and that the scanner reads
 * that link back. The card's bitmap is turned into a camera-style frame by the frame helper and
 * fed to the scanner's decodeFrame. A blank frame comes first and must give no result while the
 * scanner stays open. The card's own image must then give the link, after which the scanner
 * finishes and starts the web page for it.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.R;
import com.mirinix.hynet.qr.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QR card of the profile and the scanner that reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUserQrActivityTest {

    /** The luminance plane of a camera frame (NV21 puts it first) showing bitmap. */
    private static byte[] frame(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // An NV21 buffer holds w*h luminance bytes followed by w*h/2 chroma bytes; only the
        // luminance part is filled here, and the chroma bytes stay zero.
        byte[] yuv = new byte[w * h * 3 / 2];
        for (int i = 0; i < w * h; i++) {
            // Luminance uses the weights 299, 587 and 114 in thousandths: a white pixel gives
            // 255*1000/1000 = 255, stored as byte -1, and a black pixel gives 0.
            yuv[i] = (byte) ((Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000);
        }
        return yuv;
    }

    // J53
    @Test
    public void theQrCardScansBackToTheProfileLink() {
        MyUserDetailActivity3 profile = MyUserDetailActivity3Test.openProfile();
        AppHost.click(profile.findViewById(R.id.img_user_qr));
        Activity card = AppHost.follow(profile);

        assertEquals("我的二维码", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张明", ((TextView) card.findViewById(R.id.tv_show_content_nickName)).getText().toString());
        String link = card.getIntent().getStringExtra("value");
        assertEquals("http://127.0.0.1:8090/files/qr1.png", link);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_user_qr_code)).getDrawable()).getBitmap();

        CaptureActivity scanner = AppHost.launch(CaptureActivity.class);
        // An all-zero frame, 600 by 600, in the same NV21 size formula.
        byte[] blank = new byte[600 * 600 * 3 / 2];
        assertNull(scanner.decodeFrame(blank, 600, 600));
        assertTrue(!scanner.isFinishing());

        assertEquals(link, scanner.decodeFrame(frame(qr), qr.getWidth(), qr.getHeight()));
        // Settling runs the queued main-thread work, so the scanner's reaction to the decoded
        // result has happened before the checks.
        AppHost.settle();
        assertTrue(scanner.isFinishing());
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("webView_url"));
    }
}
