/*
 * Robolectric tests that drive the news-flash page of MainActivity while signed out. Each test
 * launches MainActivity, takes the NewsFlashFragment2 page's view through
 * FinanceFragmentTest.page, finds flash rows by their text with FinanceFragmentTest.row, taps
 * through AppHost, and then checks views, started activities and toasts. The picture viewer sits
 * in the same fragment view as the list: tapping a picture slot shows ll_img_show with a counter
 * and a pager, and tapping the pager's image hides it again. openPictures and assertShownWhole are
 * public static, so other test classes can call them on any screen that has the same ids.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MainActivity;
import com.mirinix.hynet.ui.ShareFlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.page;
import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 7x24 news flashes (Home › 7*24): the list, a flash's pictures, sharing a flash as an image.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashFragment2Test {

    /**
     * The text of the flash row used by both the share test and the like test; row() finds the row
     * by this text.
     */
    private static final String FLASH = "欧洲央行管委：6月降息已成定局。";

    // J16
    @Test
    public void aFlashShowsItsPictureAndIsSharedAsAnImage() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        View flashes = page(main, NewsFlashFragment2.class).getView();
        // A text flash keeps no room for pictures.
        assertFalse(row((RecyclerView) flashes.findViewById(R.id.xRecyclerView_flash), "日本央行维持利率不变，符合预期。").findViewById(R.id.img_flash_1).isShown());
        // The counter "1/1" that follows reads as the tapped slot over the picture count, so this
        // flash has one picture.
        AppHost.click(row((RecyclerView) flashes.findViewById(R.id.xRecyclerView_flash), FLASH).findViewById(R.id.img_flash_1));
        assertEquals(View.VISIBLE, flashes.findViewById(R.id.ll_img_show).getVisibility());
        assertEquals("1/1", ((TextView) flashes.findViewById(R.id.tv_num_text)).getText().toString());
        ViewPager pictures = flashes.findViewById(R.id.vp_viewPage);
        assertShownWhole(pictures);
        // Tapping the picture closes the viewer, which is why ll_img_show is GONE afterwards.
        AppHost.click(pictures.getChildAt(0).findViewById(R.id.img_vp_image));
        assertEquals(View.GONE, flashes.findViewById(R.id.ll_img_show).getVisibility());

        AppHost.click(row((RecyclerView) flashes.findViewById(R.id.xRecyclerView_flash), FLASH).findViewById(R.id.ll_share));
        // follow(main) returns the activity that the share tap started, so the share screen's
        // views can be checked.
        Activity share = AppHost.follow(main);
        assertEquals(ShareFlashActivity.class, share.getClass());
        assertEquals("欧洲央行", ((TextView) share.findViewById(R.id.tv_title_share_text_title)).getText().toString());
        // The result of tapping this share target is reported as a toast, which Fixtures.toast()
        // reads.
        AppHost.click(share.findViewById(R.id.ll_share_2));
        assertEquals("分享成功", Fixtures.toast());
    }

    @Test
    public void theViewerCountsTheOpenedFlashAndAnEmptySlotOpensNothing() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        openPictures(page(main, NewsFlashFragment2.class).getView());
    }

    /**
     * On a screen of flashes with a picture viewer: the viewer of a 2-picture flash is opened and
     * closed, then the 3rd picture of a 3-picture flash is opened and closed, then a slot of the
     * 图文 flash that has no pictures is tapped.
     */
    public static void openPictures(View screen) {
        RecyclerView list = screen.findViewById(R.id.xRecyclerView_flash);
        // The pager is a single view on the screen, shared by every flash that opens the viewer.
        ViewPager pictures = screen.findViewById(R.id.vp_viewPage);
        AppHost.click(row(list, "美国4月PCE物价指数年率2.7%，与预期一致。").findViewById(R.id.img_flash_2));
        // The viewer is closed before the next slot is tapped, so each opening starts from a
        // hidden viewer.
        AppHost.click(pictures.getChildAt(0).findViewById(R.id.img_vp_image));
        AppHost.click(row(list, "OPEC+同意将减产措施延长至2025年底。").findViewById(R.id.img_flash_3));
        // Tapping slot 3 of a 3-picture flash gives "3/3": the counter shows the tapped position
        // over that flash's picture count.
        assertEquals("3/3", ((TextView) screen.findViewById(R.id.tv_num_text)).getText().toString());
        AppHost.click(pictures.getChildAt(0).findViewById(R.id.img_vp_image));
        // This flash has no pictures, so tapping its first slot must leave the viewer closed.
        AppHost.click(row(list, "现货黄金日内涨超1%，现报2348美元/盎司。").findViewById(R.id.img_flash_1));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_img_show).getVisibility());
    }

    /** The picture of the viewer's first page, once drawn, lies whole inside the pager. */
    public static void assertShownWhole(ViewPager pictures) {
        SubsamplingScaleImageView picture = pictures.getChildAt(0).findViewById(R.id.img_vp_image);
        // A bitmap the size of the view gives draw() a real canvas to paint on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888));
        // Each draw lets the view move its image load forward and settle runs the queued work;
        // after 50 rounds the loop gives up and the corners are checked anyway.
        for (int i = 0; i < 50 && !picture.isReady(); i++) {
            picture.draw(canvas);
            AppHost.settle();
        }
        // A last draw after it is ready applies the final scale and offset before the coordinates
        // are read.
        picture.draw(canvas);
        // sourceToViewCoord maps the image's corners, (0,0) and (sWidth,sHeight), into view
        // coordinates; adding getTop() places them in pager coordinates.
        PointF topLeft = picture.sourceToViewCoord(0, 0);
        PointF bottomRight = picture.sourceToViewCoord(picture.getSWidth(), picture.getSHeight());
        assertTrue(picture.getTop() + topLeft.y >= 0 && topLeft.x >= 0);
        assertTrue(picture.getTop() + bottomRight.y <= pictures.getHeight() && bottomRight.x <= pictures.getWidth());
    }

    @Test
    public void likeNeedsALoginAndTheOlderFlashPageListsFlashesByDay() {
        Fixtures.signOut();
        MainActivity main = AppHost.launch(MainActivity.class);
        View flashes = page(main, NewsFlashFragment2.class).getView();
        AppHost.click(row((RecyclerView) flashes.findViewById(R.id.xRecyclerView_flash), FLASH).findViewById(R.id.ll_fabulous));
        // getNextStartedActivity pops the intent that Robolectric recorded when the guest's like
        // tap started an activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // NewsFlashFragment, which no screen creates, hosted as the channel pager hosts a page.
        FragmentActivity host = AppHost.launch(FragmentActivity.class);
        NewsFlashFragment days = new NewsFlashFragment();
        Bundle type = new Bundle();
        // The fragment takes its "type" int from its arguments, and setArguments has to come
        // before the transaction adds it.
        type.putInt("type", 501);
        days.setArguments(type);
        // commitNow attaches the fragment at once, so getView is not null after settle has let its
        // list load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, days).commitNow();
        AppHost.settle();
        // The returned row is unused; the call is the check that the list shows a row with the day
        // label.
        row((RecyclerView) days.getView().findViewById(R.id.xRecyclerView), "2024-06-02");
    }
}
