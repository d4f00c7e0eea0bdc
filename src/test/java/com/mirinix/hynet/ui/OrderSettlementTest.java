/*
 * Robolectric tests of buying books, run with a 1600dp-tall screen qualifier. Each test opens a
 * book detail through BookDetailTest.openBook, chosen by its author line, and follows the buy
 * button into a checkout screen. It then pays through the payment dialog and checks that the order
 * screen stays open after the unpaid answer. The paper-book test adjusts the quantity and then
 * looks for the order, still unshipped, under my orders. The e-book test pays with coins, then
 * buys a second book through the older order screen. text and payWithAlipay are package-visible so
 * other tests can reuse them.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * Buying a book: the checkout screens, whose payment always answers unpaid, and my orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderSettlementTest {

    /**
     * Reads the current text of the view with this id; the cast fails if that view is not a
     * TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pays the order on screen with Alipay, as a user does in the payment dialog. */
    static void payWithAlipay(Activity order, int button) {
        // The order matters: the button opens the payment dialog, and the two clicks that follow
        // must hit that dialog, which is why it is taken as the latest one shown.
        AppHost.click(order.findViewById(button));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.click(dialog.findViewById(R.id.ll_payment_choose2));
        AppHost.click(dialog.findViewById(R.id.tv_now_payment));
    }

    // J45
    @Test
    public void paperBookPaymentAnswersUnpaidAndTheOrderStaysUnpaid() {
        // The author line selects which fixture book opens; this one leads to the paper-book
        // checkout.
        Activity detail = BookDetailTest.openBook("作者: 陈志远");
        AppHost.click(detail.findViewById(R.id.tv_now_buy));
        Activity order = AppHost.follow(detail);
        assertEquals(OrderSettlementActivity.class, order.getClass());
        assertEquals("收货人: 张明", text(order, R.id.tv_1));
        // The total starts at one copy's price, 68.0.
        assertEquals("¥ 68.0", text(order, R.id.img_book_order_all_price));
        // Reducing at a count of 1 leaves the count at 1 rather than going to zero.
        AppHost.click(order.findViewById(R.id.img_book_order_reduce));
        assertEquals("1", text(order, R.id.img_book_order_count));
        AppHost.click(order.findViewById(R.id.img_book_order_add));
        AppHost.click(order.findViewById(R.id.img_book_order_add));
        // Two adds take the count from 1 to 3, and 3 × 68.0 gives 204.0.
        assertEquals("¥ 204.0", text(order, R.id.img_book_order_all_price));

        payWithAlipay(order, R.id.tv_sure);
        assertEquals("支付失败", Fixtures.toast());
        // A failed payment leaves the checkout open so the user can pay again.
        assertFalse(order.isFinishing());
        // A WeChat order reaches the WeChat SDK, which finds no WeChat app here.
        AppHost.click(order.findViewById(R.id.tv_sure));
        // Pressing the button again opens a new dialog, so the latest dialog is looked up again
        // before choosing the other option.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.click(dialog.findViewById(R.id.ll_payment_choose1));
        AppHost.click(dialog.findViewById(R.id.tv_now_payment));
        assertEquals("未安装微信", Fixtures.toast());

        Activity orders = AppHost.launch(MyBookOrderActivity.class);
        // My orders shows the total with two decimals; the row is found by its price text, and the
        // status view is then found next to it in the same parent.
        TextView price = Fixtures.findText(orders.getWindow().getDecorView(), "¥ 204.00");
        assertEquals("未发货", ((TextView) ((View) price.getParent()).findViewById(R.id.tv_book_shipments)).getText().toString());
    }

    @Test
    public void eBookCoinPaymentAndTheLegacyOrderStayUnpaid() {
        Activity detail = BookDetailTest.openBook("作者: 王建国");
        // For this book, the button that reads on when the book is owned leads to the e-book
        // settlement screen instead.
        AppHost.click(detail.findViewById(R.id.tv_sure));
        Activity settle = AppHost.follow(detail);
        assertEquals(OrderSettlementActivity2.class, settle.getClass());
        assertEquals("¥ 30", text(settle, R.id.tv_all_price));
        AppHost.click(settle.findViewById(R.id.tv_sure));
        // Hands the settlement screen's result back to the detail screen, which is what makes the
        // detail reload.
        ChooseBookAddressTest.returnTo(detail, settle);
        // The detail reloads and, the payment being unpaid, still offers to buy.
        assertNotEquals("继续阅读", text(detail, R.id.tv_sure));

        // Opening the detail with book_id 2 leads to the BookOrderActivity checkout instead.
        Activity book = AppHost.launch(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", 2));
        AppHost.click(book.findViewById(R.id.tv_now_buy));
        Activity order = AppHost.follow(book);
        assertEquals(BookOrderActivity.class, order.getClass());
        assertEquals("张明", text(order, R.id.tv_order_name));
        // This screen labels the total differently and keeps the single-copy price.
        assertEquals("总金额: ¥ 68.0", text(order, R.id.img_book_order_all_price));
        payWithAlipay(order, R.id.tv_now_buy);
        assertEquals("支付失败", Fixtures.toast());
        assertFalse(order.isFinishing());
    }
}
