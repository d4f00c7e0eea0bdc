/*
 * Posts a flash with a tall picture from My flashes and checks that it joins the list and opens
 * whole in the viewer; checks the viewer helper on My flashes; and checks the form's refusals for
 * a missing title, missing content and more than three pictures. The pick helper answers the album
 * intent with n copies of one generated PNG.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.fragment.NewsFlashFragment2Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.mirinix.hynet.ui.fragment.FinanceFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me › 快讯: the user's flashes, and posting a new one with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFlashActivityTest {

    // J17
    @Test
    public void aPostedFlashWithItsPictureJoinsMyFlashes() throws Exception {
        Fixtures.signIn();
        MyFlashActivity mine = AppHost.launch(MyFlashActivity.class);
        // The list must already hold an existing flash before posting.
        row(list(mine), "日本央行维持利率不变，符合预期。");
        AppHost.click(mine.findViewById(R.id.tv_right_title));
        CreateFlashActivity create = (CreateFlashActivity) AppHost.follow(mine);

        // nanoTime keeps the content unique, so the row found later is the one just posted.
        String content = "非农就业人数增加27.2万 " + System.nanoTime();
        ((EditText) create.findViewById(R.id.et_article_title)).setText("美国非农");
        ((EditText) create.findViewById(R.id.et_content)).setText(content);
        pick(create, 1);
        // The picture-and-text type is chosen before submitting.
        AppHost.click(Fixtures.findText(create.getWindow().getDecorView(), "图文"));
        AppHost.click(create.findViewById(R.id.tv_enter));
        assertEquals("提交成功，待审核", Fixtures.toast());
        assertTrue(create.isFinishing());

        MyFlashActivity again = AppHost.launch(MyFlashActivity.class);
        View posted = row(list(again), content);
        // The posted flash shows its first picture slot.
        assertEquals(View.VISIBLE, posted.findViewById(R.id.img_flash_1).getVisibility());
        // The tall picture opens whole in the viewer.
        AppHost.click(posted.findViewById(R.id.img_flash_1));
        NewsFlashFragment2Test.assertShownWhole((ViewPager) again.findViewById(R.id.vp_viewPage));
    }

    @Test
    public void myFlashesViewerCountsTheOpenedFlashAndAnEmptySlotOpensNothing() {
        Fixtures.signIn();
        NewsFlashFragment2Test.openPictures(AppHost.launch(MyFlashActivity.class).getWindow().getDecorView());
    }

    @Test
    public void titleContentAndPictureCountAreChecked() throws Exception {
        Fixtures.signIn();
        CreateFlashActivity create = AppHost.launch(CreateFlashActivity.class);
        AppHost.click(create.findViewById(R.id.tv_enter));
        assertEquals("请输入文章标题", Fixtures.toast());
        ((EditText) create.findViewById(R.id.et_article_title)).setText("美国非农");
        AppHost.click(create.findViewById(R.id.tv_enter));
        assertEquals("请输入文章内容", Fixtures.toast());
        // Four pictures exceed the limit of three, so the pick is refused.
        pick(create, 4);
        assertEquals("最多3张图片哦~", Fixtures.toast());
    }

    private static RecyclerView list(Activity flashes) {
        return flashes.findViewById(R.id.xRecyclerView_flash);
    }

    /** Taps the add tile, chooses the album and picks n copies of a tall 300x900 picture there. */
    private static void pick(CreateFlashActivity create, int n) throws Exception {
        // Permissions are granted up front, so the album opens without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost.click(create.findViewById(R.id.img_add));
        // The dialog's second button chooses the album.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
        File picture = new File(create.getCacheDir(), "flash.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A 300x900 PNG is three times as tall as it is wide, so the viewer must fit its height.
        Bitmap.createBitmap(300, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The same file is returned n times under "result"; 4 copies trigger the limit toast.
        ArrayList<String> paths = new ArrayList<>(Collections.nCopies(n, picture.getPath()));
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        AppHost.settle();
    }
}
