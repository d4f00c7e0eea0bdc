/*
 * Exercises the company profile and the editors it opens by clicking through AppHost and following
 * each activity that starts. The private edit and save helpers work as a pair: edit clicks a
 * profile button and returns the editor it started, and save clicks the editor's confirm button,
 * checks the toast and checks that the editor finished. openProfile signs in by phone, walks from
 * the Me tab to the header, and checks that the result is the company kind of profile. Values
 * written carry a nanoTime mark, so reading them back proves they came from this run.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirinix.hynet.AppHost;
import com.mirinix.hynet.Fixtures;
import com.mirinix.hynet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The company profile (MyUserDetailActivity2) and its edit screens, as the company 星辰外汇
 * (user 4 of stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyUserDetailActivity2Test {

    /**
     * Writes the text straight into the field, with no keyboard involved; the id must name a
     * TextView or a subclass such as EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens the edit screen behind the profile's button. */
    private static Activity edit(Activity profile, int button) {
        AppHost.click(profile.findViewById(button));
        return AppHost.follow(profile);
    }

    /**
     * Checking isFinishing after the toast tells a completed save apart from a validation refusal,
     * which shows a toast but leaves the editor open.
     */
    private static void save(Activity edit, int button, String toast) {
        AppHost.click(edit.findViewById(button));
        assertEquals(toast, Fixtures.toast());
        assertTrue(edit.isFinishing());
    }

    /** Signs in as the company of phone and opens its profile as a user does: Me tab, then the header. */
    static Activity openProfile(String phone) {
        // The phone number picks the account, so the same walk opens the profile of whichever
        // company that account is.
        ChooseBookAddressTest.signIn(phone);
        MainActivity main = AppHost.launch(MainActivity.class);
        MyBookCityTest.tab(main, "我的");
        AppHost.click(main.findViewById(R.id.llyHead));
        Activity profile = AppHost.follow(main);
        assertEquals(MyUserDetailActivity2.class, profile.getClass());
        // Fails early if the header opened another kind of profile, before any editor button is
        // looked up.
        assertEquals("类型: 公司", OrderSettlementTest.text(profile, R.id.tv_user_type));
        return profile;
    }

    // J50
    @Test
    public void editsOfTheCompanyProfileShowOnTheProfile() {
        // A fresh mark on each run keeps the checks from matching values that earlier runs left on
        // the stub server.
        String mark = String.valueOf(System.nanoTime());
        Activity profile = openProfile("13800000004");

        Activity basic = edit(profile, R.id.img_introduce);
        assertEquals("星辰外汇", OrderSettlementTest.text(basic, R.id.et_brand));
        type(basic, R.id.et_introduce, "简介" + mark);
        save(basic, R.id.tv_right_title, "保存成功");

        Activity contact = edit(profile, R.id.img_contact_address);
        type(contact, R.id.et_weixin_number, "wx" + mark);
        type(contact, R.id.et_phone, "400 800 0004");
        save(contact, R.id.tv_right_title, "保存成功");

        Activity company = edit(profile, R.id.img_edit_company_url);
        // The company editor reuses the et_brand id for its company name field.
        assertEquals("Star FX Pty Ltd", OrderSettlementTest.text(company, R.id.et_brand));
        type(company, R.id.et_country, "澳洲" + mark);
        save(company, R.id.tv_right_title, "修改成功");

        Activity trade = edit(profile, R.id.img_add_tradeInfo);
        assertEquals("添加交易环境", OrderSettlementTest.text(trade, R.id.tv_title));
        // Every text field of the trade editor gets the same marked value; the profile later needs
        // only one of them to be visible.
        int[] fields = {R.id.et_account, R.id.et_brand, R.id.et_industry, R.id.et_type, R.id.et_introduce,
                R.id.et_min_number, R.id.et_min_add_money, R.id.et_min_position};
        for (int field : fields) {
            type(trade, field, "账户" + mark);
        }
        // Each choice opens a dialog that is answered with its allow option before the next click,
        // so the latest dialog is always the one just opened.
        for (int choice : new int[]{R.id.tv_lock_position, R.id.tv_scalp, R.id.tv_ea}) {
            AppHost.click(trade.findViewById(choice));
            AppHost.click(Fixtures.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "允许"));
        }
        save(trade, R.id.tv_sure, "保存成功");

        // A new launch reloads the profile, so these checks see what the editors saved rather than
        // what the first profile still shows.
        Activity shown = AppHost.launch(MyUserDetailActivity2.class);
        assertEquals("简介" + mark, OrderSettlementTest.text(shown, R.id.tv_user_introduce));
        assertEquals("wx" + mark, OrderSettlementTest.text(shown, R.id.tv_wexin_address));
        assertEquals("澳洲" + mark, OrderSettlementTest.text(shown, R.id.tv_user_company_country));
        assertNotNull(Fixtures.findText(shown.getWindow().getDecorView(), "账户" + mark));
        // The phone number is read back through the contact editor, which fills the field from the
        // stored profile.
        assertEquals("400 800 0004", OrderSettlementTest.text(edit(shown, R.id.img_contact_address), R.id.et_phone));
    }

    @Test
    public void theCompanyFormOpenedWithoutAProfileTakesANewLink() {
        // Launched directly, with no extras and no profile opened first, so the screen starts with
        // no links; one tap on add gives one list row.
        Activity company = AppHost.launch(MyUserDetailUrlActivity.class);
        AppHost.click(company.findViewById(R.id.tv_add_url));
        assertEquals(1, ((RecyclerView) company.findViewById(R.id.re_url_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void contactEditorOpensWithTheStoredPhoneOfTheOtherCompanies() {
        // Both accounts must open the contact editor with the area code already filled in.
        for (String phone : new String[]{"13800000003", "13800000006"}) {
            Activity contact = edit(openProfile(phone), R.id.img_contact_address);
            assertEquals("+86", OrderSettlementTest.text(contact, R.id.et_phone_add_num));
        }
    }

    @Test
    public void regulatorPickedAndCheckedInTheSupervisionScreenShowsOnTheProfile() {
        // nanoTime makes the licence number unique per run, so the final text match can only find
        // this save.
        String number = "AFSL " + System.nanoTime();
        Activity profile = openProfile("13800000004");
        Activity supervise = edit(profile, R.id.img_add_supervise);
        assertEquals("添加监管信息", OrderSettlementTest.text(supervise, R.id.tv_title));
        // Pressing confirm after each step walks the editor's checks in order: regulator, licence
        // type, number, issue date, then listing body. Each toast names the first field still
        // missing.
        AppHost.click(supervise.findViewById(R.id.tv_sure));
        assertEquals("请选择监管机构", Fixtures.toast());

        AppHost.click(supervise.findViewById(R.id.change_institution));
        Activity agencies = AppHost.follow(supervise);
        AppHost.click((View) Fixtures.findText(agencies.getWindow().getDecorView(), "澳大利亚证券投资委员会(ASIC)").getParent());
        // The agency picker returns its choice as an activity result, and returnTo hands that
        // result back to the supervision screen.
        ChooseBookAddressTest.returnTo(supervise, agencies);
        assertEquals("澳大利亚证券投资委员会(ASIC)", OrderSettlementTest.text(supervise, R.id.et_type));

        AppHost.click(supervise.findViewById(R.id.tv_sure));
        assertEquals("请输入牌照类型", Fixtures.toast());
        type(supervise, R.id.et_industry, "零售外汇牌照");
        AppHost.click(supervise.findViewById(R.id.tv_sure));
        assertEquals("请输入监管号", Fixtures.toast());
        type(supervise, R.id.et_supervise_number, number);
        AppHost.click(supervise.findViewById(R.id.tv_sure));
        assertEquals("请选择发证时间", Fixtures.toast());
        AppHost.click(supervise.findViewById(R.id.et_supervise_time));
        // Accepting the date dialog with its preset value fills in the issue date.
        AppHost.click(Fixtures.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppHost.click(supervise.findViewById(R.id.tv_sure));
        assertEquals("请输入挂牌机构", Fixtures.toast());
        type(supervise, R.id.et_supervise_brand, "Star FX Pty Ltd");
        save(supervise, R.id.tv_sure, "保存成功");

        Activity shown = AppHost.launch(MyUserDetailActivity2.class);
        // The profile line joins regulator and licence type, then two spaces, then the number
        // label; the exact spacing is part of the match.
        assertNotNull(Fixtures.findText(shown.getWindow().getDecorView(), "澳大利亚证券投资委员会(ASIC) 零售外汇牌照  监管号: " + number));
    }

    /** The supervision screen's "view" passes a picked certificate as the local path "data1". */
    @Test
    public void proofImageOpensFromTheLocalFileTheSupervisionScreenPasses() throws Exception {
        // Writes a small, real PNG (40 by 30) into the cache directory so the viewer has a local
        // file it can decode.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity viewer = AppHost.launch(MyUserDetailImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyUserDetailImageActivity.class).putExtra("data1", file.getPath()));
        // hasImage turns true only once the view has a decodable source, so this proves the local
        // path was read.
        assertTrue(((SubsamplingScaleImageView) viewer.findViewById(R.id.img_big_content)).hasImage());
    }
}
