/*
 * Walks one order's shipping address through its whole life: a second user signs in, tries to
 * confirm an order with no address, then adds one while each empty or wrong field is refused in
 * turn, picks a city on the dialog's pickers, edits the address and chooses it, and finally
 * deletes it. The static helpers hand a finished activity's result back to its caller, find and
 * turn the city pickers and fill fields. Steps depend on order, because each screen is opened from
 * the one before and the server keeps the address between steps.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.web.WebFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shipping addresses of an order: adding one (AddressActivity and its city picker), choosing,
 * editing and deleting (ChooseBookAddressActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChooseBookAddressTest {

    /** Logs in as another user of stubs/server/data.json, as Fixtures.signIn does for user 1. */
    static void signIn(String phone) {
        // Signing out first makes the account saved next the only one signed in. The phone gets
        // the "+86 " prefix and the shared password, and blockingFirst waits for the login reply
        // before its data is stored.
        Fixtures.signOut();
        AccountManager.instance().saveAccount(WebFactory.getInstance().login("+86 " + phone, "123456").blockingFirst().getData());
    }

    /** Hands the result that finished set back to caller, as Android does when finished closes. */
    static void returnTo(Activity caller, Activity finished) {
        // A result is handed back only once the activity has called finish, so a screen that
        // stayed open fails here instead of passing on a stale result.
        assertTrue(finished.isFinishing());
        // Delivers the finished activity's request intent, result code and result intent to the
        // caller, then lets the app settle so the caller's screen shows the result.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.settle();
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker met, or null when the
     * tree holds none. Views that are not groups skip the loop, because of the instanceof check in
     * its condition.
     */
    static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Turns the picker to the item that shows text, as a user's swipe does. */
    static void pick(NumberPicker picker, String text) {
        // The position of text among the displayed values is used directly as the picker value, so
        // the picker is taken to count from 0. Text that is not shown gives -1.
        int i = Arrays.asList(picker.getDisplayedValues()).indexOf(text);
        picker.setValue(i);
        // setValue does not notify the listener, so the change is passed to it by hand, with 0 as
        // the old value.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, i);
    }

    /**
     * Each save attempt must end in exactly the toast given, which names the first field the form
     * still refuses.
     */
    private static void save(Activity address, String toast) {
        AppHost.click(address.findViewById(R.id.tv_save_address));
        assertEquals(toast, Fixtures.toast());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    // J46
    @Test
    public void addressIsAddedCheckedChosenEditedAndDeleted() {
        // This user starts with no address on file, so confirming the order is refused until one
        // is added.
        signIn("13800000002");
        Activity order = AppHost.launch(OrderSettlementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSettlementActivity.class).putExtra("bookId", 2));
        AppHost.click(order.findViewById(R.id.tv_sure));
        assertEquals("请选选择地址", Fixtures.toast());

        // With no address yet, the address row opens the add-address form rather than the list.
        AppHost.click(order.findViewById(R.id.ll_choose_address));
        Activity add = AppHost.follow(order);
        assertEquals("新增收货地址", OrderSettlementTest.text(add, R.id.tv_title));
        save(add, "请输入名字");
        type(add, R.id.et_address_name, "李华");
        save(add, "请输入手机号");
        // Ten digits: the number is present but has the wrong form, so the next toast changes.
        type(add, R.id.et_address_phone, "1380000000");
        save(add, "请输入正确的手机号码");
        type(add, R.id.et_address_phone, "13800000002");
        save(add, "请输选择城市");
        AppHost.click(add.findViewById(R.id.et_address_ad));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker province = firstPicker(picker);
        pick(province, "四川省");
        // The city picker is the second child of the province picker's parent, and it lists the
        // cities of the province just picked.
        pick((NumberPicker) ((ViewGroup) province.getParent()).getChildAt(1), "成都市");
        AppHost.click(Fixtures.findText(picker, "确定"));
        String city = OrderSettlementTest.text(add, R.id.et_address_ad);
        assertEquals("四川省成都市", city);
        save(add, "请输入具体地址");
        type(add, R.id.et_address_ad2, "海淀路1号");
        save(add, "创建成功");
        // The saved form finishes and its result goes back to the order, which then shows the new
        // address.
        returnTo(order, add);
        assertEquals("收货人: 李华", OrderSettlementTest.text(order, R.id.tv_1));
        assertEquals("蜡烛图入门", OrderSettlementTest.text(order, R.id.tv_username));
        assertEquals(city + "海淀路1号", OrderSettlementTest.text(order, R.id.tv_address));

        // Edit: the order's address card opens the list, whose row button opens the editor.
        AppHost.click(order.findViewById(R.id.re_address_edit));
        Activity choose = AppHost.follow(order);
        // The name's text view sits two levels below the row, so two getParent calls reach the row
        // that holds the edit button.
        View row = (View) Fixtures.findText(choose.getWindow().getDecorView(), "李华").getParent().getParent();
        AppHost.click(row.findViewById(R.id.ll_choose_book_edit));
        Activity edit = AppHost.follow(choose);
        assertEquals("编辑收货地址", OrderSettlementTest.text(edit, R.id.tv_title));
        type(edit, R.id.et_address_ad2, "海淀路2号");
        AppHost.click(edit.findViewById(R.id.tv_right_title));
        assertEquals("更新成功", Fixtures.toast());
        assertTrue(edit.isFinishing());

        // A fresh list is launched with the same intent, so the rows are read after the edit was
        // saved.
        choose = AppHost.launch(ChooseBookAddressActivity.class, choose.getIntent());
        row = (View) Fixtures.findText(choose.getWindow().getDecorView(), "李华").getParent().getParent();
        assertEquals(city + "海淀路2号", ((TextView) row.findViewById(R.id.tv_choose_book_address)).getText().toString());
        AppHost.click(row.findViewById(R.id.ll_book_content));
        // Tapping a row's content chooses it; the list finishes and the order shows the edited
        // address.
        returnTo(order, choose);
        assertEquals(city + "海淀路2号", OrderSettlementTest.text(order, R.id.tv_address));

        // Delete, after confirming.
        AppHost.click(row.findViewById(R.id.ll_choose_book_edit));
        edit = AppHost.follow(choose);
        // In the editor the same save button deletes the address, and it asks for confirmation
        // first.
        AppHost.click(edit.findViewById(R.id.tv_save_address));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Fixtures.findText(confirm, "您确定要删除此收货地址"));
        AppHost.click(Fixtures.findText(confirm, "确认"));
        assertEquals("删除成功", Fixtures.toast());
        // A list launched again no longer holds the deleted name.
        choose = AppHost.launch(ChooseBookAddressActivity.class, choose.getIntent());
        assertNull(Fixtures.findText(choose.getWindow().getDecorView(), "李华"));
    }
}
