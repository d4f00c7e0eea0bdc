/*
 * Shows the signed-in account's profile: avatar, nickname, sex, account type, introduction,
 * attestation details, contact fields, tag chips and an ad banner. It also opens an editor screen
 * for each section and can replace the avatar. Every onResume calls personCenter for the cached
 * account uid on the io scheduler, stores the response data in userDetailModel and redraws the
 * views on the main thread, so edits made in other screens show up on return. An avatar change
 * runs through a permission request, a choice dialog, the picture picker with a crop,
 * onActivityResult, Luban compression, and then both a JMessageClient avatar update and an
 * amend_one upload of a base64 PNG; a successful upload calls request again. The click handlers
 * that forward data read userDetailModel, which stays null until the first response arrives.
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
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.FlowLayout;
import com.mirinix.hynet.widget.GlideImageLoader;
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

public class MyUserDetailActivity3 extends BaseActivity {

    @BindView(R.id.user_head)
    RoundImageView user_head;
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.img_sex_choose)
    ImageView img_sex_choose;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_user_introduce)
    TextView tv_user_introduce;
    @BindView(R.id.tv_customer_service_phone)
    TextView tv_customer_service_phone;
    @BindView(R.id.tv_wexin_address)
    TextView tv_wexin_address;
    @BindView(R.id.tv_mail_address)
    TextView tv_mail_address;
    @BindView(R.id.fl_user_labels)
    FlowLayout fl_user_labels;

    /**
     * Despite their names, personalInfo fills these three views with the attestation name, the job
     * and the company, in that order.
     */
    @BindView(R.id.tv_user_company_name2)
    TextView tv_user_company_name2;
    @BindView(R.id.tv_user_company_startTime)
    TextView tv_user_company_startTime;
    @BindView(R.id.tv_user_company_country)
    TextView tv_user_company_country;
    @BindView(R.id.img_card)
    ImageView img_card;
    /**
     * Configured once in initView and given images and listeners by updateAd.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_edit_ad)
    TextView tv_edit_ad;


    /**
     * Latest profile returned by personCenter, replaced on every response. It is null until the
     * first onNext, and also after a response whose data is null. updateView's helpers,
     * clickEditAd and the editor handlers all read it.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;
    private String TAG = MyUserDetailActivity3.class.getSimpleName();
    /**
     * Collects the Disposable of each personCenter subscription so that onDestroy can dispose all
     * of them at once.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the check. The two flags let the layout
        // extend under the status bar while keeping insets stable, and the bar takes the
        // friends_hynet_main color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.friends_hynet_main));
        }
        // The layout must be set before ButterKnife.bind, because the binding looks ids up in the
        // decor view. initView must run after bind, because it uses the bound views.
        setContentView(R.layout.activity_my_user_detail3);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * One-time banner setup: a circular avatar, Glide as the banner image loader, the default page
     * transformer, and autoplay every 3000 ms. Images are supplied later, in updateAd.
     */
    private void initView() {
        user_head.setType(RoundImageView.TYPE_CIRCLE);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the profile each time the screen returns to
        // the foreground, for example after an editor activity finishes.
        request();
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps a late response from calling updateView on a destroyed
        // activity.
        requestDisposables.clear();
        super.onDestroy();
    }

    /**
     * Each call starts a new personCenter request. The response is delivered on the main thread
     * because updateView touches views.
     */
    private void request() {
        WebFactory.getInstance()
                .personCenter(AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserDetailModel2 value) {
                        // The field is assigned even when getData() is null, so a null payload
                        // clears the cached model. updateView then does nothing, and the views
                        // keep their old text.
                        userDetailModel = value.getData();
                        updateView(userDetailModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed. The views and userDetailModel keep whatever
                        // the last successful response set.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The parameter shadows the field. personalInfo, updateLabel and updateAd read the field,
     * which is the same object here because request assigns it before calling. getBasic() is
     * dereferenced without a null check.
     */
    private void updateView(UserDetailModel2.UserDetailModel userDetailModel) {
        if (userDetailModel != null) {
            Glide.with(this)
                    .load(userDetailModel.getBasic().getImage())
                    .dontAnimate()
                    .error(R.drawable.default_head)
                    .into(user_head);
            tv_user_nickname.setText(userDetailModel.getBasic().getNickname());
            // Only sex 1 selects the male icon and text. Any other value, for example 0 or 2,
            // falls through to female.
            if (userDetailModel.getBasic().getSex() == 1) {
                img_sex_choose.setBackground(getResources().getDrawable(R.drawable.male_icon));
                tv_user_sex.setText("男");
            } else {
                img_sex_choose.setBackground(getResources().getDrawable(R.drawable.female_icon));
                tv_user_sex.setText("女");
            }
            // Only attestation_type 1 is shown as company, and every other value as personal.
            // clickEditLabel instead compares the cached account's attestation_type with 2.
            if (userDetailModel.getBasic().getAttestation_type() == 1) {
                tv_user_type.setText("类型: 公司");
            } else {
                tv_user_type.setText("类型: 个人");
            }
            tv_user_introduce.setText(userDetailModel.getBasic().getDesc());
            personalInfo();
            // When contact is null, these three views keep their previous text instead of being
            // cleared.
            if (userDetailModel.getContact() != null) {
                tv_customer_service_phone.setText(userDetailModel.getContact().getPhone());
                tv_wexin_address.setText(userDetailModel.getContact().getWechat());
                tv_mail_address.setText(userDetailModel.getContact().getEmail());
            }
            updateLabel();
            updateAd();
        }
    }


    /**
     * Fills the attestation section, or leaves it untouched when getAttestation() is null. An
     * empty or null card string shows the person_no_card_bg background. Otherwise Glide loads the
     * card into img_card and falls back to default_head on error.
     */
    private void personalInfo() {
        if (userDetailModel.getAttestation() != null) {
            tv_user_company_name2.setText(userDetailModel.getAttestation().getAttestation_name());
            tv_user_company_startTime.setText(userDetailModel.getAttestation().getAttestation_job());
            tv_user_company_country.setText(userDetailModel.getAttestation().getAttestation_company());
            if (TextUtils.isEmpty(userDetailModel.getAttestation().getAttestation_card())) {
                img_card.setBackground(getResources().getDrawable(R.drawable.person_no_card_bg));
            } else {
                Glide.with(this)
                        .load(userDetailModel.getAttestation().getAttestation_card())
                        .dontAnimate()
                        .error(R.drawable.default_head)
                        .into(img_card);
            }
        }
    }

    /**
     * Rebuilds the tag chips from a single string split on '|'. For example, "A|B|C" yields three
     * chips, and "A||B" yields "A", an empty chip and "B", while trailing empty parts are dropped.
     * An empty string clears the chips, but a null attestation_tag leaves the old ones in place.
     */
    private void updateLabel() {
        if (userDetailModel.getAttestation_tag() != null) {
            fl_user_labels.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            String label = userDetailModel.getAttestation_tag().getAttestation_tag();
            if (!TextUtils.isEmpty(label)) {
                String[] labelArray = label.split("\\|");
                for (int i = 0; i < labelArray.length; i++) {
                    // Passing false for attachToRoot lets the FlowLayout supply layout params, and
                    // addView attaches each chip in split order.
                    TextView labelView = (TextView) inflater.inflate(R.layout.search_label_tv2, fl_user_labels, false);
                    labelView.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue2));
                    labelView.setTextColor(getResources().getColor(R.color.white));
                    labelView.setText(labelArray[i]);
                    fl_user_labels.addView(labelView);
                }
            }
        }
    }

    /**
     * Feeds the banner one URL per ad, in list order, so banner position i always refers to
     * adModels.get(i); for example, three ads give positions 0 to 2. A null or empty list skips
     * everything, so the banner keeps its previous images and listeners.
     */
    private void updateAd() {
        if (userDetailModel.getAd() != null && userDetailModel.getAd().size() > 0) {
            List<UserDetailModel2.AdModel> adModels = userDetailModel.getAd();
            final List<String> adUrls = new ArrayList<>();
            for (int i = 0; i < adModels.size(); i++) {
                adUrls.add(adModels.get(i).getAd_url());
            }
            // Matches the banner restarting on its first page after setImages and start.
            newPosition = 0;
            mBanner.setImages(adUrls);
            mBanner.start();
            // The click listener captures this call's adModels list and opens WebViewActivity with
            // that ad's name as title and its link as URL. A later load replaces the listener
            // along with the list.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(MyUserDetailActivity3.this, WebViewActivity.class);
                    intent.putExtra("webView_title", adModels.get(position).getAd_name());
                    intent.putExtra("webView_url", adModels.get(position).getAd_link());
                    startActivity(intent);
                }
            });
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Records the page on screen so clickEditAd edits the ad the user is looking
                    // at. Each ad load resets it to 0, as the banner starts again at the first ad.
                    newPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Opens the basic-info editor with the basic section as the "data" extra. If no profile has
     * loaded yet, the editor opens without that extra.
     */
    @OnClick(R.id.img_introduce)
    void clickIntroduce() {
        Intent intent = new Intent(this, MyUserDetailEditActivity2.class);
        if (userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getBasic());
        }
        startActivity(intent);
    }

    //个人信息
    @OnClick(R.id.img_edit_personal_info)
    void clickPersonal() {
        // Same pattern as clickIntroduce, but for the attestation section.
        Intent intent = new Intent(this, MyUserDetailEditActivity3.class);
        if (userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getAttestation());
        }
        startActivity(intent);
    }

    //联系地址
    @OnClick(R.id.img_contact_address)
    void clickContactAddress() {
        // Same pattern as clickIntroduce, but for the contact section.
        Intent intent = new Intent(this, MyUserDetailContactActivity2.class);
        if (userDetailModel != null) {
            intent.putExtra("data", userDetailModel.getContact());
        }
        startActivity(intent);
    }

    //标签
    @OnClick(R.id.img_edit_label)
    void clickEditLabel() {
        Intent intent = new Intent(this, MyUserDetailLabelActivity.class);
        // Reads the cached account rather than userDetailModel. Attestation_type 2 sends
        // trade_and_label_type 2, and every other value sends 3.
        if (AccountManager.instance().getAccount().getAttestation_type() == 2) {
            intent.putExtra("trade_and_label_type", 2);
        } else {
            intent.putExtra("trade_and_label_type", 3);
        }
        startActivity(intent);
    }

    //轮播
    @OnClick(R.id.img_add_ad)
    void clickAdd() {
        Intent intent = new Intent(this, MyUserDetailAdActivity.class);
        // type 2 opens the ad screen with no ad, whereas clickEditAd sends type 1 together with
        // the ad to edit.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Index into userDetailModel.getAd() of the banner page on screen, written by onPageSelected
     * and reset by updateAd.
     */
    private int newPosition = 0;

    //轮播
    @OnClick(R.id.tv_edit_ad)
    void clickEditAd() {
        Intent intent = new Intent(this, MyUserDetailAdActivity.class);
        // Returns without opening anything when no profile or ad list is present, or when the
        // index is past the list. For example, if newPosition is 1 and a later response brings an
        // empty list, updateAd skips the reset, and 1 >= 0 stops here.
        if (userDetailModel == null || userDetailModel.getAd() == null
                || newPosition >= userDetailModel.getAd().size()) {
            return;
        }
        // The cast selects the Serializable overload of putExtra for the AdModel.
        intent.putExtra("data", (Serializable) userDetailModel.getAd().get(newPosition));
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    //头像
    @OnClick(R.id.user_head)
    void clickHead() {
        // android 6.0相关权限申请
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The dialog is created before the result callback is registered on the
                        // same DialogUtil instance. The callback receives the tapped row's
                        // position.
                        DialogUtil util = DialogUtil.instance();
                        final Dialog dialog = util.createChoiceDialog(MyUserDetailActivity3.this);
                        util.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int position) {
                                // The dialog is dismissed before the picker activity is launched.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Choice 1 opens the camera, and any other choice opens the
                                // gallery. Both use CHOOSE_REQUEST, a single image and a 1:1
                                // circular crop. Picker compression is off because luban()
                                // compresses the cropped file afterwards.
                                if (position == 1) {// 拍照
                                    // The selection is returned through onActivityResult under
                                    // PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create(MyUserDetailActivity3.this)
                                            .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(R.style.picture_default_style)// 主题样式
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .enableCrop(true)// 是否裁剪
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)// 同步true或异步false 压缩
                                            .glideOverride(160, 160)// 长宽 设置越小图片选择加载会越流畅
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否隐藏uCrop工具栏
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(null)// 是否传入已选图片
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {// 从相册选择
                                    PictureSelector.create(MyUserDetailActivity3.this)
                                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(R.style.picture_default_style)// 主题样式
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .enableCrop(true)// 是否裁剪
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)// 同步true或异步false 压缩
                                            .glideOverride(160, 160)// 长宽 设置越小图片选择加载会越流畅
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否隐藏uCrop工具栏
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(null)// 是否传入已选图片
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            }
                        });
                        // The dialog is shown only after setChoiceResult, so the very first tap
                        // already reaches the callback.
                        dialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // When either permission is refused, only a toast appears, and neither the
                        // dialog nor the picker opens.
                        ToastUtil.getInstance(MyUserDetailActivity3.this).showToast("请先授予相应权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, is ignored.
        if (data == null) {
            return;
        }
        // CHOOSE_REQUEST matches forResult in clickHead. Only the first item is read because
        // maxSelectNum is 1, and the cut path is used because cropping is enabled.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 获取裁剪后图片
            // Whatever the picker returned goes through getCutPath and luban. Other request codes
            // fall through without action.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            // 裁剪后图片地址
            String path = media.getCutPath();
            luban(path);
        }
    }





    // 二维码名片
    @OnClick(R.id.img_user_qr)
    void clickQRCode() {
        // Nothing opens until a profile has loaded. The QR content, avatar URL and nickname all
        // come from the basic section.
        Intent intent = new Intent(this, MyUserQrActivity.class);
        if (userDetailModel != null) {
            //二维码扫描内容
            intent.putExtra("value", userDetailModel.getBasic().getQr_code());
            intent.putExtra("headImage",userDetailModel.getBasic().getImage());
            intent.putExtra("headNickName",userDetailModel.getBasic().getNickname());
            startActivity(intent);
        }
    }

    // luban API
    private void luban(final String path) {
        // Compresses the cropped file and then sends it in two ways. ignoreBy(100) passes Luban a
        // 100 KB threshold, matching the picker's minimumCompressSize.
        Luban.with(this)
                .load(path)// 原始图片地址
                .ignoreBy(100)// 忽略不压缩图片的大小
                .putGear(Luban.THIRD_GEAR)// 设置压缩档次
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and paths ending in ".gif" in any letter case. For
                        // example, "a.GIF" is rejected because the path is lower-cased before the
                        // check.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The IM avatar update runs alongside the upload below. Its result is only
                        // logged and is not waited for.
                        JMessageClient.updateUserAvatar(file, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                Log.e(TAG, "updateUserAvatar responseCode：" + responseCode);
                            }
                        });
                        // The body is the literal prefix "image&data:image/png;base64," followed
                        // by the base64 PNG.
                        upload("image&data:image/png;base64," + getBase64Image(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast, and nothing is uploaded.
                        ToastUtil.getInstance(MyUserDetailActivity3.this).showToast("图片处理失败");
                    }
                }).launch();// 启动压缩
    }

    // 图片转成base64
    private String getBase64Image(String imagePath) {
        // Decodes the compressed file and re-encodes it as PNG. PNG is lossless, so the quality
        // value 100 has no effect on the output.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
        // NO_WRAP keeps the text on one line without breaks. Every 3 bytes become 4 characters, so
        // a 30 KB PNG becomes about 40 KB of text.
        byte[] base64 = Base64.encode(bitmapBytes, Base64.NO_WRAP);
        String bitmapStr = new String(base64);
        return bitmapStr.trim();
    }

    // 上传图片
    private void upload(String value) {
        // Sends the avatar through amend_one. Code 1 counts as success and triggers request() to
        // reload the profile with the new image. Any other response shows the server's message.
        // Unlike request, this subscription is not added to requestDisposables.
        WebManager.amend_one(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model != null && model.getCode() == 1) {
                            ToastUtil.getInstance(MyUserDetailActivity3.this).showToast("修改成功");
                            request();
                        } else {
                            ToastUtil.getInstance(MyUserDetailActivity3.this).showToast(model.getMsg());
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
