/*
 * Creates a circle from the hot list's "other" tab with a logo picked from the album, then checks
 * the new row shows and that the logo address stored with the circle serves the very bytes
 * uploaded. A second test checks the form's refusals in order and that an upload of a file that
 * does not exist reports failure and leaves no logo set. The helpers write files to the cache dir,
 * return a picked picture through the activity result, fill the form and wait for the loading
 * dialog to close.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AllCircleModel;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26: creating a circle with an uploaded logo.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCircleTest {

    // J26
    @Test
    public void aCircleIsCreatedWithAnUploadedLogoThatItsAddressServes() throws IOException {
        Fixtures.signIn();
        HotCircleListActivity hot = AppHost.launch(HotCircleListActivity.class);
        // The create entry is listed under the "other" circle type.
        AppHost.click(CircleTest.row(hot.<RecyclerView>findViewById(R.id.hotCircleType), "其它"));
        RecyclerView list = hot.findViewById(R.id.hotCircleList);
        AppHost.click(CircleTest.row(list, "创建属于你的汇友圈").findViewById(R.id.mRLayout));
        CreateCircleActivity create = (CreateCircleActivity) AppHost.follow(hot);

        byte[] logo = "logo-bytes".getBytes();
        pickLogo(create, write("logo.jpg", logo));
        // nanoTime makes the name unique across runs, so the row and the server record match only
        // this circle.
        String name = "圈" + System.nanoTime();
        fill(create, name, "简介", "王五", "13900000000");
        AppHost.click(create.findViewById(R.id.mBtnSubmit));
        assertEquals("添加成功！", Fixtures.toast());
        assertTrue(create.isFinishing());
        assertNotNull(CircleTest.row(list, name));

        String url = null;
        // The last record whose name matches supplies the logo address; url stays null when none
        // does.
        for (AllCircleModel.ResultBean.RecordsBean c : WebFactory.getInstance2()
                .getCommunityList("3", "1", 100, 1).blockingFirst().getResult().getRecords()) {
            url = name.equals(c.getName()) ? c.getImgUrl() : url;
        }
        // The logo is fetched from its stored address, so the bytes compared are the ones the
        // server keeps.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(logo, served);
    }

    @Test
    public void theFormNamesWhatIsMissingAndAFailedUploadSaysSo() throws IOException {
        Fixtures.signIn();
        CreateCircleActivity create = AppHost.launch(CreateCircleActivity.class);
        AppHost.click(create.findViewById(R.id.mBtnSubmit));
        assertEquals("请选择圈子logo", Fixtures.toast());
        // A path to a file that does not exist makes the upload fail, and the logo stays unset, as
        // the next submit shows.
        pickLogo(create, new File(create.getCacheDir(), "missing.jpg").getPath());
        assertEquals("上传失败，请稍后重试", Fixtures.toast());
        AppHost.click(create.findViewById(R.id.mBtnSubmit));
        assertEquals("请选择圈子logo", Fixtures.toast());

        pickLogo(create, write("logo2.jpg", new byte[]{1, 2, 3}));
        // Each pass fills the fields set so far and expects the first empty one to be named. For
        // example, pass 0 sends all four empty and gets the name toast, then values[0] becomes
        // "x"; pass 1 gets the summary toast.
        String[] toasts = {"请输入圈子名称", "请输入圈子简介", "请输入申请人真实姓名", "请输入申请人常用手机号码"};
        String[] values = {"", "", "", ""};
        for (int i = 0; i < toasts.length; i++) {
            fill(create, values[0], values[1], values[2], values[3]);
            AppHost.click(create.findViewById(R.id.mBtnSubmit));
            assertEquals(toasts[i], Fixtures.toast());
            values[i] = "x";
        }
    }

    /**
     * Writes bytes to a file in the app's cache dir and returns its path.
     */
    static String write(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file.getPath();
    }

    private static void pickLogo(Activity activity, String path) {
        pickPicture(activity, activity.findViewById(R.id.mRLayHead), path);
        // The upload runs while the loading dialog shows, so the test waits for it to close.
        waitWhileLoading();
    }

    /** Opens the album through opener and picks the picture at path, as the picker returns it. */
    static void pickPicture(Activity activity, View opener, String path) {
        // Both permissions are granted first, so the album opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost.click(opener);
        AppHost.click(Fixtures.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        // The album intent started for a result is answered with RESULT_OK and one LocalMedia for
        // path under "picture.result".
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("picture.result", new ArrayList<>(Arrays.asList(new LocalMedia(path, null)))));
    }

    /** Lets the app work until its loading dialog closes (uploads run on the OSS client's threads). */
    static void waitWhileLoading() {
        Dialog loading = ShadowDialog.getLatestDialog();
        // Settles at most 50 rounds, and returns even if the dialog still shows then.
        for (int i = 0; i < 50 && loading.isShowing(); i++) {
            AppHost.settle();
        }
    }

    private static void fill(CreateCircleActivity create, String name, String summary, String creator, String phone) {
        ((EditText) create.findViewById(R.id.mEtName)).setText(name);
        ((EditText) create.findViewById(R.id.mEtSummary)).setText(summary);
        ((EditText) create.findViewById(R.id.mEtCreator)).setText(creator);
        ((EditText) create.findViewById(R.id.mEtCreatorPhoneNo)).setText(phone);
    }
}
