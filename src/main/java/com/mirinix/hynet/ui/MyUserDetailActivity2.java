/*
 * Shows the signed-in user's own profile page and opens the screens that edit each part of it.
 * Each onResume fetches the profile for the current account uid with RxJava on the io scheduler
 * and stores the result in userDetailModel. updateView then passes it to one helper per section:
 * basic info, contact, supervise list, trade tabs, auth card, labels, company URLs and the ad
 * banner. Click handlers read the same field to hand sections to edit activities, and returning
 * from any of them re-runs the fetch. Tapping the avatar leads through permissions, a picker with
 * a square crop, onActivityResult and Luban compression to an avatar upload that refetches on
 * success.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.activityv5.SoftWareActivity;
import com.mirinix.hynet.ui.activityv5.WithdrawMoneyActivity;
import com.mirinix.hynet.ui.adapter.UserDetailCompanyAdapter;
import com.mirinix.hynet.ui.adapter.UserDetailSuperviseAdapter;
import com.mirinix.hynet.ui.adapter.UserDetailTradeAdapter;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.FlowLayout;
import com.mirinix.hynet.widget.GlideImageLoader;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.mirinix.hynet.widget.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyUserDetailActivity2 extends BaseActivity {
    @BindView(R.id.user_head)
    RoundImageView user_head;
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.re_company_recyclerView)
    RecyclerView re_company_recyclerView;
    @BindView(R.id.tv_user_company_country)
    TextView tv_user_company_country;
    @BindView(R.id.tv_user_company_name2)
    TextView tv_user_company_name2;
    @BindView(R.id.tv_user_company_startTime)
    TextView tv_user_company_startTime;
    @BindView(R.id.tv_user_introduce)
    TextView tv_user_introduce;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_user_product)
    TextView tv_user_product;
    @BindView(R.id.re_user_recyclerview)
    RecyclerView re_user_recyclerview;
    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;
    @BindView(R.id.tv_wexin_address)
    TextView tv_wexin_address;
    @BindView(R.id.tv_mail_address)
    TextView tv_mail_address;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip2 tabs;
    @BindView(R.id.vp_viewPage)
    ViewPager vp_viewPage;
    @BindView(R.id.img_auth_info_bg)
    ImageView img_auth_info_bg;
    @BindView(R.id.tv_auth_info_name)
    TextView tv_auth_info_name;
    @BindView(R.id.fl_user_labels)
    FlowLayout fl_user_labels;
    @BindView(R.id.tv_supervise_num)
    TextView tv_supervise_num;
    @BindView(R.id.tv_edit_ad)
    TextView tv_edit_ad;
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Null until the first fetch delivers data; each later response replaces it, and the section
     * helpers called from updateView read this field directly rather than a parameter, so it must
     * be assigned before updateView runs, as onNext does.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;
    /**
     * Created anew by updateSupervise for each response that carries a regulatory list;
     * clickSuperviseNum reuses it to push the full list again.
     */
    private UserDetailSuperviseAdapter superviseAdapter;
    /**
     * Collects the subscriptions made by request; disposing them in onDestroy stops a late
     * response from reaching views of a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String TAG = MyUserDetailActivity2.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the layout is drawn behind the status bar, and the bar takes the app
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content extend under the status bar, while LAYOUT_STABLE
            // keeps the reported insets constant as system bars show or hide.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.friends_hynet_main));
        }
        setContentView(R.layout.activity_my_user_detail2);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        user_head.setType(RoundImageView.TYPE_CIRCLE);

        //设置BannerStyle
        mBanner.setBannerStyle(1);
        //1.设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        //5.设置轮播图片间隔时间
        mBanner.isAutoPlay(true);
        // Together with isAutoPlay(true), the banner advances on its own every 3000 ms, that is
        // every three seconds.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means edits saved in a child activity appear as
        // soon as the user comes back.
        request();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no pending onNext can call updateView on torn-down
        // views.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The uid comes from AccountManager at call time; results are observed on the main thread so
     * onNext may touch views directly, and an error is only printed, leaving the previous content
     * on screen.
     */
    private void request() {
        WebFactory.getInstance().personCenter(AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserDetailModel2>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UserDetailModel2 model) {
                // getData may be null, in which case updateView returns at once and the page keeps
                // whatever it showed before.
                userDetailModel = model.getData();
                updateView(userDetailModel);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void updateView(UserDetailModel2.UserDetailModel userDetailModel) {
        // A null model leaves every view as it was instead of clearing it.
        if (userDetailModel == null) return;
        // Loads the avatar URL into the round view without animation, falling back to default_head
        // if the load fails.
        Glide.with(this).load(userDetailModel.getBasic().getImage()).dontAnimate().error(R.drawable.default_head).into(user_head);
        tv_user_nickname.setText(userDetailModel.getBasic().getNickname());
        tv_user_product.setText(userDetailModel.getBasic().getIndustry_name());
        // Only attestation_type 1 gives the company label; every other value, including 0, shows
        // the personal label.
        if (userDetailModel.getBasic().getAttestation_type() == 1) {
            tv_user_type.setText("类型: 公司");
        } else {
            tv_user_type.setText("类型: 个人");
        }
        tv_user_introduce.setText(userDetailModel.getBasic().getDesc());
        // Contact data is optional; when it is absent the three contact views keep their earlier
        // text.
        if (userDetailModel.getContact() != null) {
            tv_customer_service_phone.setText(userDetailModel.getContact().getPhone());
            tv_wexin_address.setText(userDetailModel.getContact().getWechat());
            tv_mail_address.setText(userDetailModel.getContact().getEmail());
        }
        // Each of these helpers reads the userDetailModel field and returns early or skips work
        // when its own section is null.
        updateSupervise();
        updateTrade();
        updateAuthInfo();
        updateLabel();
        companyInfo();
        updateAd();
    }

    /**
     * Builds a fresh vertical adapter for each response, hides tv_supervise_num and fills the
     * list; a null regulatory list leaves the previous adapter and its rows in place.
     */
    private void updateSupervise() {
        List<UserDetailModel2.Regulatory> regulatoryList = userDetailModel.getRegulatory();
        if (regulatoryList != null) {
            superviseAdapter = new UserDetailSuperviseAdapter(this, userDetailModel);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            re_user_recyclerview.setLayoutManager(layoutManager);
            re_user_recyclerview.setAdapter(superviseAdapter);
            tv_supervise_num.setVisibility(View.GONE);
            superviseAdapter.update(regulatoryList);
        }
    }

    /**
     * Acts only when there are more than two regulatory entries, for example three or more; it
     * re-sends the whole list to the adapter and changes the label text to the all-entries
     * caption.
     */
    @OnClick(R.id.tv_supervise_num)
    void clickSuperviseNum() {
        if (userDetailModel != null && userDetailModel.getRegulatory() != null && userDetailModel.getRegulatory().size() > 2) {
            superviseAdapter.update(userDetailModel.getRegulatory());
            tv_supervise_num.setText("所有监管信息");
        }
    }

    /**
     * Creates one pager page per environment entry and links the tab strip to the pager; a null
     * list leaves the old tabs untouched.
     */
    private void updateTrade() {
        List<UserDetailModel2.Environment> environments = userDetailModel.getEnvironment();
        if (environments == null) return;
        UserDetailTradeAdapter tabAdapter = new UserDetailTradeAdapter(getSupportFragmentManager(), environments, 2);
        vp_viewPage.setAdapter(tabAdapter);
        // Using the entry count as the offscreen limit keeps every page alive on both sides of the
        // current one; with four entries, all four pages are retained while swiping.
        vp_viewPage.setOffscreenPageLimit(environments.size());
        // The strip is linked only after the pager has its adapter, then the first page is
        // selected.
        tabs.setViewPager(vp_viewPage);
        vp_viewPage.setCurrentItem(0);
        // A single tap on a tab switches the pager to that page; a double tap does nothing.
        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                vp_viewPage.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });
        tabAdapter.notifyDataSetChanged();
    }

    private void updateAuthInfo() {
        // The same attestation_card string is shown as text and loaded as the image URL, with
        // default_auth_bg shown if the load fails.
        if (userDetailModel.getAttestation_card() == null) return;
        tv_auth_info_name.setText(userDetailModel.getAttestation_card().getAttestation_card());
        Log.d("debug_user", "：： " + userDetailModel.getAttestation_card().getAttestation_card());
        Glide.with(this).load(userDetailModel.getAttestation_card().getAttestation_card()).error(R.drawable.default_auth_bg).into(img_auth_info_bg);
    }

    private void updateLabel() {
        if (userDetailModel.getAttestation_tag() == null) return;
        // Clearing first means a refetch replaces the chips instead of adding a second set.
        fl_user_labels.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        String attestation_tag = userDetailModel.getAttestation_tag().getAttestation_tag();
        if (!TextUtils.isEmpty(attestation_tag)) {
            // The pipe is escaped because split takes a regex, where a bare | means alternation;
            // "a|b|c" gives three chips, "a|b|" gives two because split drops trailing empty
            // parts, and "|a" gives an empty first chip.
            String[] tags = attestation_tag.split("\\|");
            for (String tag: tags) {
                // Inflated with attachToRoot false, so the chip is added only once, by addView
                // below, after its style and text are set.
                TextView tv = (TextView) inflater.inflate(R.layout.search_label_tv2, fl_user_labels, false);
                tv.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue2));
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setText(tag);
                fl_user_labels.addView(tv);
            }
        }
    }

    private void companyInfo() {
        // Company name, start date and country are copied whenever company_info exists.
        if (userDetailModel.getCompany_info() != null) {
            tv_user_company_name2.setText(userDetailModel.getCompany_info().getAttestation_name());
            tv_user_company_startTime.setText(userDetailModel.getCompany_info().getStart_date());
            tv_user_company_country.setText(userDetailModel.getCompany_info().getCompany_country());
            List<UserDetailModel2.UrlModel> urls = userDetailModel.getCompany_info().getUrls();
            // The URL list is rebound only when it has at least one entry; an empty or null list
            // leaves the earlier adapter and its rows showing.
            if (urls != null && urls.size() > 0) {
                UserDetailCompanyAdapter adapter = new UserDetailCompanyAdapter(this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                re_company_recyclerView.setLayoutManager(layoutManager);
                re_company_recyclerView.setAdapter(adapter);
                adapter.update(urls);
            }
        }
    }

    private void updateAd() {
        if (userDetailModel.getAd() != null && userDetailModel.getAd().size() > 0) {
            List<UserDetailModel2.AdModel> adModels = userDetailModel.getAd();
            List<String> images = new ArrayList<>();
            // Collects one image URL per ad, in list order, so banner position i matches adModels
            // index i.
            for (int i = 0; i < adModels.size(); i ++) {
                images.add(adModels.get(i).getAd_url());
            }
            // A new image list starts at its first page, so the remembered position goes back to 0
            // before the banner restarts.
            newPosition = 0;
            //设置图片集合
            mBanner.setImages(images);
            // start is called after setImages so the banner builds its pages from the new list.
            mBanner.start();
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click listener captures adModels, so the page opens the name and link of
                    // the ad at the tapped position in this response's list.
                    Intent intent = new Intent(MyUserDetailActivity2.this, WebViewActivity.class);
                    intent.putExtra("webView_title", adModels.get(position).getAd_name());
                    intent.putExtra("webView_url", adModels.get(position).getAd_link());
                    startActivity(intent);
                }
            });
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int newPosition) {
                    // The parameter hides the field of the same name, so the outer instance has to
                    // be named explicitly; swiping to the third ad stores 2, which clickEditAd
                    // then uses as the index.
                    MyUserDetailActivity2.this.newPosition = newPosition;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }
    /**
     * Reset to 0 on each ad load; otherwise it only changes when the banner reports a page selection.
     */
    private int newPosition = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing further runs.
        if (data == null) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection with cropping on yields one item, and its cropped file path is what
            // gets compressed and uploaded.
            luban(selectList.get(0).getCutPath());
        }
    }
    @OnClick(R.id.close)
    void close() {
        finish();
    }

    @OnClick(R.id.user_introduce)
    void clickIntroduce() {
        // The basic section goes under "data" only once the profile has loaded; before that the
        // editor starts without it.
        Intent intent = new Intent(this, MyUserDetailEditActivity.class);
        if (userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getBasic());
        }
        startActivity(intent);
    }

    @OnClick(R.id.contact_address)
    void clickContactAddress() {
        // Same pattern as clickIntroduce: the contact section is passed under "data" only when the
        // profile is loaded.
        Intent intent = new Intent(this, MyUserDetailContactActivity.class);
        if (userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getContact());
        }
        startActivity(intent);
    }

    @OnClick(R.id.product)
    void clickTradeInfo() {
        // Opens the trade editor with type 2 and no data from this screen.
        Intent intent = new Intent(this, MyUserDetailTradeActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.user_auth)
    void clickAuth() {
        // The attestation card string is passed as imageUrl only when both the profile and its
        // card exist.
        Intent intent = new Intent(this, MyUserDetailAuthActivity.class);
        if (userDetailModel != null && userDetailModel.getAttestation_card() != null) {
            intent.putExtra("imageUrl", userDetailModel.getAttestation_card().getAttestation_card());
        }
        startActivity(intent);
    }

    @OnClick(R.id.user_add_supervise)
    void clickAddSupervise() {
        // Passes type 2 and the whole profile object under "data2" to the supervise editor.
        Intent intent = new Intent(this, MyUserDetailSuperviseActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("data2", userDetailModel);
        startActivity(intent);
    }

    @OnClick(R.id.company_url_add)
    void clickCompanyUrl() {
        // Hands the company_info section to the URL editor under "data" when loaded.
        Intent intent = new Intent(this, MyUserDetailUrlActivity.class);
        if (userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getCompany_info());
        }
        startActivity(intent);
    }

    @OnClick(R.id.user_auth_tone)
    void clickEditLabel() {
        Intent intent = new Intent(this, MyUserDetailLabelActivity.class);
        // Reads the attestation type from the cached account rather than the fetched profile: 2
        // sends 2, and any other value sends 3.
        if (AccountManager.instance().getAccount().getAttestation_type() == 2) {
            intent.putExtra("trade_and_label_type", 2);
        } else {
            intent.putExtra("trade_and_label_type", 3);
        }
        startActivity(intent);
    }

    @OnClick(R.id.add_ad)
    void clickAdd() {
        // Type 2 with no ad attached opens the editor for a new ad, unlike clickEditAd, which
        // sends type 1 with an existing ad.
        Intent intent = new Intent(this, MyUserDetailAdActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.tv_edit_ad)
    void clickEditAd() {
        // Returns unless newPosition indexes into the current ad list; with three ads, positions 0
        // to 2 pass and 3 returns.
        if (userDetailModel == null || userDetailModel.getAd() == null
                || newPosition >= userDetailModel.getAd().size()) return;
        Intent intent = new Intent(this, MyUserDetailAdActivity.class);
        // The cast selects the Serializable overload of putExtra for the chosen ad.
        intent.putExtra("data", (Serializable) userDetailModel.getAd().get(newPosition));
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_edit_telegraph)
    void clickTelegraph() {
        // Opens the editor in edit mode for the current account uid.
        Intent intent = new Intent(this, WithdrawMoneyActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("id", AccountManager.instance().getAccountUid());
        startActivity(intent);
    }

    @OnClick(R.id.tv_edit_software)
    void clickSoftware() {
        // Same extras as clickTelegraph: the current uid and isEdit true.
        Intent intent = new Intent(this, SoftWareActivity.class);
        intent.putExtra("id", AccountManager.instance().getAccountUid());
        intent.putExtra("isEdit", true);
        startActivity(intent);
    }

    @OnClick(R.id.user_head)
    void clickHead() {
        // Both storage and camera permissions are requested together; the picker dialog appears
        // only in onGranted.
        AcpOptions options = new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                DialogUtil dialogUtil = DialogUtil.instance();
                Dialog dialog = dialogUtil.createChoiceDialog(MyUserDetailActivity2.this);
                dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int type) {
                        // The choice dialog is closed before the picker opens, so it is not left
                        // behind the picker screen.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Choice 1 opens the camera; any other choice opens the gallery, with
                        // otherwise identical options: one image, square crop, and the picker's
                        // own compression off, since Luban compresses afterwards.
                        if (type == 1) {
                            PictureSelector.create(MyUserDetailActivity2.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(true)
                                    .compress(false)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(1, 1)
                                    .hideBottomControls(true)
                                    .isGif(true)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(null)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Gallery path; both paths use CHOOSE_REQUEST, which is the only
                            // request code onActivityResult handles.
                            PictureSelector.create(MyUserDetailActivity2.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(true)
                                    .compress(false)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(1, 1)
                                    .hideBottomControls(true)
                                    .isGif(true)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(null)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }
                });
                // Shown only after the result callback is set, so a choice made in the dialog
                // always reaches the listener above.
                dialog.show();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Shows a toast asking the user to grant the permissions first; no picker is
                // opened.
                ToastUtil.getInstance(MyUserDetailActivity2.this).showToast("请先授予相应权限");
            }
        });
    }

    @OnClick(R.id.user_qr)
    void clickQRCode() {
        Intent intent = new Intent(this, MyUserQrActivity.class);
        // Opens the QR screen only after the profile loads, passing the QR value, avatar URL and
        // nickname.
        if (userDetailModel != null) {
            intent.putExtra("value", userDetailModel.getBasic().getQr_code());
            intent.putExtra("headImage", userDetailModel.getBasic().getImage());
            intent.putExtra("headNickName", userDetailModel.getBasic().getNickname());
            startActivity(intent);
        }
    }

    private void luban(String path) {
        // Luban leaves files under 100 KB uncompressed, and the filter below excludes empty paths
        // and GIFs (matched case-insensitively, so ".GIF" too) from compression.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path)
                                || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The chat-service avatar update and the server upload run independently;
                        // the former's result is only logged and does not gate the upload.
                        JMessageClient.updateUserAvatar(file, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                Log.e(TAG, "updateUserAvatar responseCode：" + responseCode);
                            }
                        });
                        // The compressed file is re-encoded as PNG by getBase64Image, matching the
                        // image/png data prefix placed after the "image&" marker.
                        upload("image&data:image/png;base64," + getBase64Image(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure only shows a toast, and nothing is uploaded.
                        ToastUtil.getInstance(MyUserDetailActivity2.this).showToast("图片处理失败");
                    }
                })
                .launch();
    }

    private String getBase64Image(String imagePath) {
        // Decodes the file and writes it back as PNG, whatever the source format was; the quality
        // argument of 100 has no effect for PNG, which is lossless.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // NO_WRAP keeps the Base64 output on one line, so the data URI contains no line breaks.
        bytes = Base64.encode(bytes, Base64.NO_WRAP);
        return new String(bytes).trim();
    }
    private void upload(String image) {
        // This subscription is not added to disposables.
        WebManager.amend_one(image).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model uploadModel) {
                // Code 1 counts as success: a toast is shown and request refetches the profile so
                // the new avatar appears; any other code shows the server's message.
                if (uploadModel != null && uploadModel.getCode() == 1) {
                    ToastUtil.getInstance(MyUserDetailActivity2.this).showToast("修改成功");
                    request();
                } else {
                    ToastUtil.getInstance(MyUserDetailActivity2.this).showToast(uploadModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
