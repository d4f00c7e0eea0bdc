/*
 * Tests the trading-software list that a company profile opens in edit mode, for the signed-in
 * account. The open helper launches the list with the account id and the edit flag, and submit
 * presses the form's right-title button and checks the toast it shows. The test adds software
 * under a unique name, edits its area, then deletes it. After each change it reopens the list so
 * the rows come from the server again.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.MyUserDetailActivity3Test.text;
import static com.mirinix.hynet.ui.MyUserDetailActivity3Test.type;
import static com.mirinix.hynet.ui.MyUserDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A company's trading-software list in the edit mode that the company profile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftWareActivityTest {

    /**
     * Every call builds a new activity, so it reloads the account's software from the server.
     */
    private static SoftWareActivity open(int uid) {
        return AppHost.launch(SoftWareActivity.class, new Intent(RuntimeEnvironment.getApplication(), SoftWareActivity.class)
                .putExtra("id", uid).putExtra("isEdit", true));
    }

    private static void submit(Activity form, String toast) {
        AppHost.click(form.findViewById(R.id.tv_right_title));
        assertEquals(toast, Fixtures.toast());
    }

    // J55
    @Test
    public void editModeAddsEditsAndDeletesSoftware() {
        int uid = Fixtures.signIn().getId();
        // The nanoTime suffix keeps this run's row apart from any left by earlier runs.
        String name = "MT" + System.nanoTime();
        SoftWareActivity list = open(uid);
        assertEquals("添加", text(list, R.id.tv_right_title));
        AppHost.click(list.findViewById(R.id.tv_right_title));
        Activity form = AppHost.follow(list);

        // Fields are checked in the order name, area, server name; each submit shows the toast for
        // the first empty one.
        submit(form, "请输入软件名");
        type(form, R.id.et_name, name);
        submit(form, "请输入地区");
        type(form, R.id.et_area, "香港");
        submit(form, "请输入服务器名");
        type(form, R.id.et_servername, "Live");
        // This radio button picks the software type that the list later shows as the white-label
        // label.
        form.findViewById(R.id.radio2).performClick();
        submit(form, "添加成功");
        assertTrue(form.isFinishing());

        list = open(uid);
        assertNotNull(Fixtures.findText(list.getWindow().getDecorView(), "白标"));
        // A row's title joins the server name and the software name with a hyphen.
        AppHost.click(row(list, "Live-" + name));
        form = AppHost.follow(list);
        assertEquals("香港", text(form, R.id.et_area));
        type(form, R.id.et_area, "伦敦");
        submit(form, "修改成功");

        list = open(uid);
        assertNotNull(Fixtures.findText(list.getWindow().getDecorView(), "伦敦"));
        // A long click opens a confirm dialog; tapping its confirm row deletes the software.
        row(list, "Live-" + name).performLongClick();
        AppHost.click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", Fixtures.toast());
        // The list is reloaded: the account has no software left, so the empty picture shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_no_flash).getVisibility());
        assertNull(Fixtures.findText(list.getWindow().getDecorView(), "Live-" + name));
        // A fresh open shows the delete reached the server, not just the open list.
        assertNull(Fixtures.findText(open(uid).getWindow().getDecorView(), "Live-" + name));
    }
}
