package com.mirinix.hynet.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older profile screen (MyUserDetailActivity, which nothing in the app starts: an Intent does)
 * and the editors its rows open. A tall screen shows all of its rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyUserDetailActivityTest {

    /** The view under root that handles a click on the row (or button) showing text. */
    public static View row(View root, String text) {
        View v = Fixtures.findText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a child of a RecyclerView) under root that shows text. */
    public static View item(View root, String text) {
        View v = Fixtures.findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the row of the profile and returns the editor it opened. */
    private static Activity open(Activity profile, String row) {
        AppHost.click(row(profile, row));
        return AppHost.follow(profile);
    }

    /** Hands the result that editor finished with back to profile, as Android does. */
    private static void back(Activity profile, Activity editor) {
        assertTrue(editor.isFinishing());
        shadowOf(profile).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppHost.settle();
    }

    // J52
    @Test
    public void rowsOpenTheirEditorsAndShowTheSavedValues() {
        Fixtures.signIn();
        String mark = String.valueOf(System.nanoTime());
        MyUserDetailActivity profile = AppHost.launch(MyUserDetailActivity.class);
        assertEquals("我的资料", ((TextView) profile.findViewById(R.id.tv_title)).getText().toString());

        Activity job = open(profile, "职位");
        assertEquals(MyUserSubmitActivity.class, job.getClass());
        AppHost.click(job.findViewById(R.id.tv_right_title));
        assertEquals("内容长度不能为0哦~", Fixtures.toast());
        ((TextView) job.findViewById(R.id.et_my_user_content)).setText("职位&" + mark);
        AppHost.click(job.findViewById(R.id.tv_right_title));
        back(profile, job);
        assertNotNull(Fixtures.findText(profile.getWindow().getDecorView(), "职位&" + mark));

        Activity sign = open(profile, "个性签名");
        assertEquals(IntroduceActivity.class, sign.getClass());
        ((TextView) sign.findViewById(R.id.et_content)).setText("签名" + mark);
        assertEquals((2 + mark.length()) + "/100", ((TextView) sign.findViewById(R.id.id_editor_detail_font_count)).getText().toString());
        AppHost.click(sign.findViewById(R.id.tv_right_title));
        back(profile, sign);
        assertNotNull(Fixtures.findText(profile.getWindow().getDecorView(), "签名" + mark));

        Activity industry = open(profile, "行业");
        assertEquals(RegisterLabelActivity.class, industry.getClass());
        AppHost.click(row(industry, "外汇"));
        AppHost.click(industry.findViewById(R.id.tv_enter_number));
        back(profile, industry);
        assertEquals("修改成功", Fixtures.toast());

        Activity auth = open(profile, "认证");
        assertEquals(UserAuthActivity.class, auth.getClass());
        assertEquals("张明", ((TextView) auth.findViewById(R.id.et_user_auth_name)).getText().toString());
        AppHost.click(auth.findViewById(R.id.tv_right_title));
        assertEquals("尚未填写完整", Fixtures.toast());

        // The values came from the server: a new start of the screen shows them.
        MyUserDetailActivity again = AppHost.launch(MyUserDetailActivity.class);
        assertNotNull(Fixtures.findText(again.getWindow().getDecorView(), "职位&" + mark));
        assertNotNull(Fixtures.findText(again.getWindow().getDecorView(), "签名" + mark));

        AppHost.click(again.findViewById(R.id.fl_back));
        assertTrue(again.isFinishing());
    }
}
