/*
 * Tests the edit mode of a company's own deposit and withdraw ways and its wire-transfer details,
 * for the signed-in account. The main test adds a withdraw way under a unique name, edits its fee,
 * deletes it, and then saves and rereads the wire-transfer form. Screens are relaunched through
 * open so each check reads what the server returns. The second test instead keeps one screen
 * through pause and resume, to check that the list refreshes itself when it comes back to the
 * front after a delete.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
import android.content.Intent;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.mirinix.hynet.ui.MyUserDetailActivity3Test.save;
import static com.mirinix.hynet.ui.MyUserDetailActivity3Test.text;
import static com.mirinix.hynet.ui.MyUserDetailActivity3Test.type;
import static com.mirinix.hynet.ui.MyUserDetailActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A company's own deposit and withdraw ways and its wire-transfer details, in the edit mode that
 * the company profile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {

    /** The screen as the company profile opens it. */
    private static WithdrawMoneyActivity open(int uid) {
        // A new activity each call, so the ways list is loaded again from the server.
        return AppHost.launch(WithdrawMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("isEdit", true).putExtra("id", uid));
    }

    // J54
    @Test
    public void editModeAddsEditsAndDeletesAWithdrawWayAndSavesTheWireTransfer() {
        int uid = Fixtures.signIn().getId();
        // The nanoTime mark keeps this run's way and bank name apart from those of earlier runs.
        String mark = String.valueOf(System.nanoTime());
        WithdrawMoneyActivity ways = open(uid);

        AppHost.click(ways.findViewById(R.id.rl_withdraw_money));
        Activity add = AppHost.follow(ways);
        assertEquals("出金编辑", text(add, R.id.tv_title));
        // Submitting the empty add form gives the pay-type-required toast.
        AppHost.click(add.findViewById(R.id.tv_right_title));
        assertEquals("请输入出入金方式", Fixtures.toast());
        type(add, R.id.et_pay_type, "电汇" + mark);
        type(add, R.id.et_fee, "1%");
        save(add, R.id.tv_right_title, "添加成功");

        // The new way is a withdraw row; it opens the withdraw editor with its values.
        ways = open(uid);
        AppHost.click(row(ways, "电汇" + mark));
        Activity edit = AppHost.follow(ways);
        assertEquals("出金编辑", text(edit, R.id.tv_title));
        assertEquals("1%", text(edit, R.id.et_fee));
        type(edit, R.id.et_fee, "2%");
        save(edit, R.id.tv_right_title, "修改成功");

        ways = open(uid);
        AppHost.click(row(ways, "电汇" + mark));
        edit = AppHost.follow(ways);
        assertEquals("2%", text(edit, R.id.et_fee));
        // Delete asks for confirmation in a dialog; its confirm row carries out the delete.
        AppHost.click(edit.findViewById(R.id.delete));
        AppHost.click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", Fixtures.toast());

        // The wire form is opened from the ways screen launched before the delete, which is still
        // usable.
        AppHost.click(ways.findViewById(R.id.rl_telegraphic_transfer));
        Activity wire = AppHost.follow(ways);
        assertEquals("编辑电汇信息", text(wire, R.id.tv_title));
        type(wire, R.id.et_bank, "银行" + mark);
        type(wire, R.id.et_receive_money_person_name, "张明");
        save(wire, R.id.tv_right_title, "提交成功");
        // Reopening the wire form reads the saved details back, showing the bank name was stored.
        AppHost.click(ways.findViewById(R.id.rl_telegraphic_transfer));
        wire = AppHost.follow(ways);
        assertEquals("银行" + mark, text(wire, R.id.et_bank));
    }

    @Test
    public void theLastWithdrawWayLeavesTheListWhenItComesBackAfterTheDelete() {
        int uid = Fixtures.signIn().getId();
        // Built with an ActivityController instead of AppHost.launch so the test can pause and
        // resume this same screen.
        ActivityController<WithdrawMoneyActivity> screen = Robolectric.buildActivity(WithdrawMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                        .putExtra("isEdit", true).putExtra("id", uid)).setup();
        WithdrawMoneyActivity ways = screen.get();
        AppHost.settle();
        AppHost.click(ways.findViewById(R.id.rl_withdraw_money));
        Activity add = AppHost.follow(ways);
        type(add, R.id.et_pay_type, "网银");
        save(add, R.id.tv_right_title, "添加成功");
        // Pausing and resuming the same screen stands for returning to it from the add form, which
        // should reload the list.
        screen.pause().resume();
        AppHost.settle();

        AppHost.click(row(ways, "网银"));
        Activity edit = AppHost.follow(ways);
        AppHost.click(edit.findViewById(R.id.delete));
        AppHost.click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", Fixtures.toast());
        // After the delete the list is empty, and returning to the screen must still remove the
        // deleted row.
        screen.pause().resume();
        AppHost.settle();
        assertNull(Fixtures.findText(ways.getWindow().getDecorView(), "网银"));
    }
}
