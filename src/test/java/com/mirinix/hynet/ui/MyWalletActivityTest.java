/*
 * Shows that a top-up leaves the wallet balance unchanged. With a signed-in user, the test picks
 * an amount, tries each payment button and checks their failure toasts. It then opens the records
 * page from the title button and finds the recharge entries marked unpaid. Finally it relaunches
 * the wallet and compares the balance with the one read at the start.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The wallet: balance, top-up (every payment answers unpaid) and the records.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    /**
     * The balance is compared as shown text, so the final check compares the formatted strings.
     */
    private static String balance(Activity wallet) {
        return ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString();
    }

    // J56
    @Test
    public void topUpStaysUnpaidAndShowsInTheRecords() {
        Fixtures.signIn();
        MyWalletActivity wallet = AppHost.launch(MyWalletActivity.class);
        String before = balance(wallet);
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.tv_title)).getText().toString());

        AppHost.click(wallet.findViewById(R.id.re_money_3));
        // Neither payment route can complete under the test runner: one answers with a failed
        // payment and the other because the app it needs is not installed.
        AppHost.click(wallet.findViewById(R.id.tv_recharge2));
        assertEquals("支付失败", Fixtures.toast());
        AppHost.click(wallet.findViewById(R.id.re_money_2));
        AppHost.click(wallet.findViewById(R.id.tv_recharge1));
        assertEquals("未安装微信", Fixtures.toast());

        AppHost.click(wallet.findViewById(R.id.tv_right_title));
        Activity records = AppHost.follow(wallet);
        View root = records.getWindow().getDecorView();
        assertEquals("交易记录", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Fixtures.findText(root, "680.00"));
        assertNotNull(Fixtures.findText(root, "支付宝充值"));
        assertNotNull(Fixtures.findText(root, "微信充值"));
        // The records list both attempts and marks them unpaid rather than dropping them.
        assertNotNull(Fixtures.findText(root, "充值（未支付）"));

        // Nothing was paid: the balance on the server is what it was.
        assertEquals(before, balance(AppHost.launch(MyWalletActivity.class)));
    }
}
