/*
 * Lets a signed-in user fill in a form to create a circle and sends it to the backend. Tapping the
 * header area checks for storage and camera permissions, lets the user pick one image from the
 * camera or gallery with PictureSelector, previews it, and uploads it to object storage. Only a
 * successful upload sets imgUrl, and submitting is refused while it is empty. The area is returned
 * by SelectCityActivity through onActivityResult. Upload and submit share one loading-dialog
 * field, which closeDialog resets. A successful submit posts a refresh event on RxBus and then
 * closes the screen.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.App;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CreatCircleModel;
import com.mirinix.hynet.oss.OssService;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.selectCity.SelectCityActivity;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.OptionLists2;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;

public class CreateCircleActivity extends AppCompatActivity {
    /**
     * The view fields are filled by the binding class when ButterKnife.bind runs in onCreate, so
     * they are null before that call.
     */
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mIvHead)
    ImageView mIvHead;
    @BindView(R.id.mRLayHead)
    RelativeLayout mRLayHead;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtSummary)
    EditText mEtSummary;
    @BindView(R.id.mEtCreator)
    EditText mEtCreator;
    @BindView(R.id.mEtCreatorPhoneNo)
    EditText mEtCreatorPhoneNo;
    @BindView(R.id.mTvAreaName)
    TextView mTvAreaName;
    /**
     * Marks city-picker results in onActivityResult. It must differ from
     * PictureConfig.CHOOSE_REQUEST because both are case labels in the same switch.
     */
    private static final int CODE_RESULT_SELECT_CITY = 163;
    /**
     * Remote URL of the uploaded logo. It stays empty until an upload succeeds, and a failed later
     * upload leaves the previous value in place.
     */
    private String imgUrl = "";

    /**
     * Sent with the form as they are; createCircle never checks them, so an empty area is allowed.
     * They may also be null if the city screen returns without the expected extras, because
     * getStringExtra yields null for an absent key.
     */
    private String areaName = "";
    private String areaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circle);
        // Must come after setContentView, because the binding looks the ids up under the window's
        // decor view.
        ButterKnife.bind(this);
    }

    /**
     * The four views get debounced listeners from the binding class, and all of them forward here.
     */
    @OnClick({R.id.mIvBack, R.id.mBtnSubmit, R.id.mRLayHead, R.id.mTvAreaName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                CreateCircleActivity.this.finish();
                break;
            case R.id.mRLayHead:
                selectImg();
                break;
            case R.id.mBtnSubmit:
                createCircle();
                break;
            case R.id.mTvAreaName:
                // The chosen name and id come back to onActivityResult under
                // CODE_RESULT_SELECT_CITY.
                startActivityForResult(new Intent(CreateCircleActivity.this, SelectCityActivity.class), CODE_RESULT_SELECT_CITY);
                break;
        }
    }

    /**
     * Loading dialog shared by uploadImage and createCircle. A non-null value means one is already
     * open, so neither method opens a second one until closeDialog sets the field back to null.
     */
    private Dialog dialog;

    /**
     * Taken in onSubscribe so that onDestroy can dispose the submit request.
     */
    private Disposable createDisposable;

    /**
     * 提交
     */
    private void createCircle() {
        // Fields are checked in this order: logo, name, summary, applicant name, phone. The first
        // empty one shows its own prompt and stops the submit. Only emptiness is tested, so text
        // made only of spaces passes.
        String circleName = mEtName.getText().toString();
        String circleSummary = mEtSummary.getText().toString();
        String creator = mEtCreator.getText().toString();
        String creatorPhone = mEtCreatorPhoneNo.getText().toString();
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("请选择圈子logo");
            return;
        }
        if (TextUtils.isEmpty(circleName)) {
            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("请输入圈子名称");
            return;
        }
        if (TextUtils.isEmpty(circleSummary)) {
            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("请输入圈子简介");
            return;
        }
        if (TextUtils.isEmpty(creator)) {
            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("请输入申请人真实姓名");
            return;
        }
        if (TextUtils.isEmpty(creatorPhone)) {
            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("请输入申请人常用手机号码");
            return;
        }
        // If an upload's dialog is still open, it is reused. Whichever callback finishes first
        // then closes it for both the upload and the submit.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(this, "提交中", true, true, true, true).show();
        }
        // The account id is turned into a string by appending "". The request runs on the io
        // scheduler, and its results arrive on the main thread so the callbacks can update views
        // and show toasts.
        WebFactory.getInstance2()
                .createCircle(imgUrl, circleName, areaName, areaCode, circleSummary,
                        AccountManager.instance().getAccount().getId() + "", creator, creatorPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatCircleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        createDisposable = d;

                    }

                    @Override
                    public void onNext(CreatCircleModel model) {
                        closeDialog();
                        // Success needs both code 200 and isSuccess(). In any other case the
                        // server's message is shown and the form stays open so the user can edit
                        // and resubmit.
                        if (model.getCode() == 200 && model.isSuccess()) {
                            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("添加成功！");
                            // Posted before finish so that RxBus subscribers can react to the new
                            // circle.
                            RxBus.get().post(new Event.RefreshCircle());
                            CreateCircleActivity.this.finish();
                        } else {
                            ToastUtil.getInstance(CreateCircleActivity.this).showTextToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error closes the dialog and shows one general failure prompt; the
                        // entered values stay in place for a retry.
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so closeDialog may be called twice; that does no harm
                        // because it tolerates a null or hidden dialog.
                        closeDialog();
                    }
                });
    }

    /**
     * The image picker opens only after both permissions are granted; if they are denied, the user
     * sees a toast and nothing else happens.
     */
    private void selectImg() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                DialogUtil util = DialogUtil.instance();
                // This local dialog is the camera/gallery choice dialog and hides the
                // loading-dialog field inside this callback; the two are unrelated.
                Dialog dialog = util.createChoiceDialog(CreateCircleActivity.this);
                util.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int resultType) {
                        // The choice dialog is closed before the picker starts, so it is not left
                        // behind the picker screen.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A resultType of 1 opens the camera, and any other value opens the
                        // gallery. Both pickers allow exactly one image and report it under
                        // PictureConfig.CHOOSE_REQUEST.
                        if (resultType == 1) {
                            PictureSelector.create(CreateCircleActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(false)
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
                            PictureSelector.create(CreateCircleActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    .enableCrop(false)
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
                // Shown only after setChoiceResult, so the user's choice always has a handler.
                dialog.show();

            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(CreateCircleActivity.this).showToast("请先授予相应权限");
            }
        });
    }

    /**
     * 地区选择
     */
    private void selectCity() {
        HiddenSoftInputUtil.hideSoftInput(this);
        OptionsPickerView pvPlaceOptions = new OptionsPickerBuilder(CreateCircleActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        areaName = OptionLists2.options1Items.get(options1).getPickerViewText()
                                + OptionLists2.options2Items.get(options1).get(option2);
                        areaCode = OptionLists2.options1Items.get(options1).getData().get(option2).getId() + "";

                        if (areaName.contains("台湾省")) {
                            areaName = "台湾省";
                            areaCode = OptionLists2.options1Items.get(options1).getId() + "";
                        } else if (areaName.contains("香港特别行政区")) {
                            areaName = "香港特别行政区";
                            areaCode = OptionLists2.options1Items.get(options1).getId() + "";
                        } else if (areaName.contains("澳门特别行政区")) {
                            areaName = "澳门特别行政区";
                            areaCode = OptionLists2.options1Items.get(options1).getId() + "";
                        } else if (areaName.trim().equals("不限")) {
                            areaName = "不限";
                            areaCode = OptionLists2.options1Items.get(options1).getId() + "";
                        } else {
                            areaName = areaName.replace("不限", "");
                        }
                        mTvAreaName.setText(areaName);
                    }
                })
                .setTitleText("选择地区")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#A5A6AC"))
                .setSubmitColor(Color.parseColor("#FF9D00"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isDialog(false)
                .build();
        pvPlaceOptions.setPicker(OptionLists2.options1Items, OptionLists2.options2Items, null);
        pvPlaceOptions.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; an empty return is dropped only because its Intent is null.
        if (data == null) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                // The first entry is taken because both pickers limit the selection to one image.
                List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                uploadImage(mList.get(0).getPath());
                break;
            case CODE_RESULT_SELECT_CITY:
                // SelectCityActivity is expected to return the extras "name" and "id". They
                // replace any earlier choice.
                areaName = data.getStringExtra("name");
                areaCode = data.getStringExtra("id");
                mTvAreaName.setText(areaName);
                break;
        }
    }

    private void uploadImage(String img) {
        // The object key is a fixed prefix, the current milliseconds, and a random number from
        // 1000 to 9999. nextDouble() is below 1, so the product with 9000 is cast to 0..8999, then
        // 1000 is added; for 0.5 this gives 4500 + 1000 = 5500, making a key ending in
        // "<millis>5500.jpg".
        final String fileImg = "file/image/upload/" + System.currentTimeMillis() +
                ((int) (new Random().nextDouble() * (9999 - 1000 + 1)) + 1000) + ".jpg";
        // The local file is shown at once, while imgUrl stays at its old value until the upload
        // succeeds.
        Glide.with(CreateCircleActivity.this).load(img)
                .centerCrop()
                .into(mIvHead);
        // Reuses an open dialog instead of stacking a second one.
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(this, "上传中", true, true, true, true).show();
        }
        // Runs asynchronously. onSuccess alone stores the returned URL, progress reports are
        // ignored, and both outcomes close the dialog.
        App.getOssService().asyncPutFile(fileImg, img, new OssService.ScheduleInterface() {

            @Override
            public void onSuccess(String url, PutObjectRequest request, PutObjectResult result) {
                imgUrl = url;
                closeDialog();
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // imgUrl keeps its previous value, so submitting still needs an earlier or later
                // successful upload.
                ToastUtil.getInstance(CreateCircleActivity.this).showTextToast("上传失败，请稍后重试");
                closeDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the submit request's callbacks from running against a destroyed activity; the
        // image upload is not tracked here.
        if (createDisposable != null) {
            createDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A showing dialog is dismissed and the field is always cleared, so the next upload or submit
     * can open a new one.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

}
