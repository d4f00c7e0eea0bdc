/*
 * Covers the personal profile and its editors by driving them as a user would: sign in, open the
 * profile from the Me tab header, click an edit button, follow the editor, fill the fields and
 * save. The text, type and save helpers are public, and openProfile has package access, so other
 * tests in the package use the same steps. The main test marks each value with nanoTime and
 * relaunches the profile to see the stored values. The other tests check label counting, that
 * saving keeps the stored sex, and each editor's refusals of empty fields.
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal profile (MyUserDetailActivity3) and its edit screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUserDetailActivity3Test {

    /**
     * Reads the view as a TextView, so the id must name a TextView or a subclass; an id missing
     * from the layout throws on null.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Signs in and opens the profile as a user does: Me tab, then the header. */
    static MyUserDetailActivity3 openProfile() {
        Fixtures.signIn();
        return openOwnProfile();
    }

    /**
     * Kept apart from openProfile so a test can sign in as another account first and then take the
     * same path.
     */
    private static MyUserDetailActivity3 openOwnProfile() {
        MainActivity main = AppHost.launch(MainActivity.class);
        // The tab label sits in its clickable container, hence the click on its parent.
        AppHost.click((View) Fixtures.findText(main.getWindow().getDecorView(), "我的").getParent());
        AppHost.click(main.findViewById(R.id.llyHead));
        return (MyUserDetailActivity3) AppHost.follow(main);
    }

    /** Opens the edit screen behind the profile's button. */
    private static Activity edit(Activity profile, int button) {
        AppHost.click(profile.findViewById(button));
        return AppHost.follow(profile);
    }

    /** Clicks the editor's save button: the toast shows and the editor closes. */
    public static void save(Activity edit, int button, String toast) {
        AppHost.click(edit.findViewById(button));
        assertEquals(toast, Fixtures.toast());
        assertTrue(edit.isFinishing());
    }

    // J51
    @Test
    public void editsOfThePersonalProfileShowOnTheProfile() {
        String mark = String.valueOf(System.nanoTime());
        MyUserDetailActivity3 profile = openProfile();
        assertEquals("张明", text(profile, R.id.tv_user_nickname));

        Activity basic = edit(profile, R.id.img_introduce);
        assertEquals("张明", text(basic, R.id.et_nickName));
        // The sex is picked from a dialog; the tv_detail_wen option chosen here is the one that
        // reads back as "男" at the end.
        AppHost.click(basic.findViewById(R.id.tv_sex_choose));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_wen));
        type(basic, R.id.et_introduce, "简介" + mark);
        save(basic, R.id.tv_right_title, "保存成功");

        Activity contact = edit(profile, R.id.img_contact_address);
        assertEquals("+86", text(contact, R.id.et_phone_add_num));
        type(contact, R.id.et_weixin_number, "wx" + mark);
        save(contact, R.id.tv_right_title, "保存成功");

        Activity personal = edit(profile, R.id.img_edit_personal_info);
        assertEquals("张明", text(personal, R.id.et_personal_name));
        type(personal, R.id.et_personal_job, "职位" + mark);
        save(personal, R.id.tv_right_title, "保存成功");

        // Two labels tapped raise the counter to 2 of a maximum of 3; saving then sends both.
        Activity labels = edit(profile, R.id.img_edit_label);
        AppHost.click((View) Fixtures.findText(labels.getWindow().getDecorView(), "分析师").getParent());
        AppHost.click((View) Fixtures.findText(labels.getWindow().getDecorView(), "投资者").getParent());
        assertEquals("确定(2/3)", text(labels, R.id.tv_enter_number));
        save(labels, R.id.tv_enter_number, "修改成功");

        Activity ad = edit(profile, R.id.img_add_ad);
        assertEquals("添加广告", text(ad, R.id.tv_title));
        type(ad, R.id.et_advert_name, "广告" + mark);
        type(ad, R.id.et_ad_link, "http://127.0.0.1:8090/files/ad" + mark + ".html");
        save(ad, R.id.tv_sure, "提交成功");

        // A new launch loads the profile again, so the checks below see what the editors stored.
        MyUserDetailActivity3 shown = AppHost.launch(MyUserDetailActivity3.class);
        View root = shown.getWindow().getDecorView();
        assertEquals("男", text(shown, R.id.tv_user_sex));
        assertEquals("简介" + mark, text(shown, R.id.tv_user_introduce));
        assertEquals("wx" + mark, text(shown, R.id.tv_wexin_address));
        // The job title shows in the view whose id names the company start time; the check follows
        // where the screen actually puts it.
        assertEquals("职位" + mark, text(shown, R.id.tv_user_company_startTime));
        assertNotNull(Fixtures.findText(root, "分析师"));
        assertNotNull(Fixtures.findText(root, "投资者"));

        // The shown ad opens in the edit mode, which deletes it.
        Activity editAd = edit(shown, R.id.tv_edit_ad);
        assertEquals("编辑广告", text(editAd, R.id.tv_title));
        assertEquals("广告" + mark, text(editAd, R.id.et_advert_name));
        // Deleting in the edit mode answers with the same submit toast and also closes the editor.
        save(editAd, R.id.tv_delete_info, "提交成功");
    }

    @Test
    public void aLabelTappedTwiceCountsOnce() {
        // Tapping the same label a second time must not add it again, so the counter stays at 1 of
        // 3.
        Activity labels = edit(openProfile(), R.id.img_edit_label);
        AppHost.click((View) Fixtures.findText(labels.getWindow().getDecorView(), "分析师").getParent());
        AppHost.click((View) Fixtures.findText(labels.getWindow().getDecorView(), "分析师").getParent());
        assertEquals("确定(1/3)", text(labels, R.id.tv_enter_number));
    }

    @Test
    public void savingTheBasicsKeepsTheStoredSex() {
        // This account is stored as female; saving the basics without opening the sex dialog must
        // not reset that value.
        ChooseBookAddressTest.signIn("13800000002");
        MyUserDetailActivity3 profile = openOwnProfile();
        assertEquals("女", text(profile, R.id.tv_user_sex));
        save(edit(profile, R.id.img_introduce), R.id.tv_right_title, "保存成功");
        assertEquals("女", text(AppHost.launch(MyUserDetailActivity3.class), R.id.tv_user_sex));
    }

    @Test
    public void editScreensRefuseEmptyFields() {
        MyUserDetailActivity3 profile = openProfile();
        // With no ad yet, the ads' edit button opens nothing.
        AppHost.click(profile.findViewById(R.id.tv_edit_ad));
        // The click queued no activity, so the next started activity is null.
        assertNull(shadowOf(profile).getNextStartedActivity());

        Activity basic = edit(profile, R.id.img_introduce);
        // A lone space is refused just like an empty nickname.
        type(basic, R.id.et_nickName, " ");
        AppHost.click(basic.findViewById(R.id.tv_right_title));
        assertEquals("请输入昵称", Fixtures.toast());

        Activity contact = edit(profile, R.id.img_contact_address);
        type(contact, R.id.et_phone_add_num, "");
        AppHost.click(contact.findViewById(R.id.tv_right_title));
        assertEquals("请填写地区号~", Fixtures.toast());
        // Each refused field is filled again before the next one is emptied, so every click
        // reaches the next check in order.
        type(contact, R.id.et_phone_add_num, "+86");
        type(contact, R.id.et_phone, "");
        AppHost.click(contact.findViewById(R.id.tv_right_title));
        assertEquals("请填写正确的手机号码~", Fixtures.toast());

        Activity personal = edit(profile, R.id.img_edit_personal_info);
        type(personal, R.id.et_personal_name, "");
        AppHost.click(personal.findViewById(R.id.tv_right_title));
        assertEquals("请输入姓名", Fixtures.toast());
        type(personal, R.id.et_personal_name, "张明");
        type(personal, R.id.et_personal_job, "");
        AppHost.click(personal.findViewById(R.id.tv_right_title));
        assertEquals("请输入工作名称", Fixtures.toast());
        type(personal, R.id.et_personal_job, "首席分析师");
        type(personal, R.id.et_personal_company, "");
        AppHost.click(personal.findViewById(R.id.tv_right_title));
        assertEquals("请输入公司名称", Fixtures.toast());

        Activity ad = edit(profile, R.id.img_add_ad);
        AppHost.click(ad.findViewById(R.id.tv_sure));
        assertEquals("请输入广告名称", Fixtures.toast());
        type(ad, R.id.et_advert_name, "广告");
        AppHost.click(ad.findViewById(R.id.tv_sure));
        assertEquals("请输入广告链接", Fixtures.toast());
        // All four editors are still open, since every save click stopped at a check.
        assertTrue(!basic.isFinishing() && !contact.isFinishing() && !personal.isFinishing() && !ad.isFinishing());
    }
}
