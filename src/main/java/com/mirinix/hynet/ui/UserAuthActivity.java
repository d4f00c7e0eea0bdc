/*
 * Lets the signed-in account submit identity verification, either as a company (attestation type
 * 1) or as a person (any other type). initView chooses the visible inputs from the account's type,
 * and request() prefills them from the server's stored registration. Tapping the image checks
 * permissions and then offers a camera or gallery chooser. onActivityResult previews the picked
 * image and starts asynchronous Luban compression. submit checks the required fields and that a
 * compressed file exists, encodes that file as a base64 PNG data URI, and posts it through
 * requestCompany or requestPerson; the screen closes on a code-1 reply.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserRegisterModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.GlideRoundTransform;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用户认证界面
 */

public class UserAuthActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    /**
     * Used only as the tag for the debug logs below.
     */
    private String TAG = UserAuthActivity.class.getSimpleName();
    @BindView(R.id.et_user_auth_name)
    EditText et_user_auth_name;
    @BindView(R.id.et_user_auth_job)
    EditText et_user_auth_job;
    @BindView(R.id.et_user_auth_company)
    EditText et_user_auth_company;
    @BindView(R.id.et_user_auth_label)
    TextView et_user_auth_label;
    @BindView(R.id.img_user_auth)
    ImageView img_user_auth;
    @BindView(R.id.vv_null_line)
    View vv_null_line;
    /**
     * Read once in initView. A value of 1 selects the company form and every other value selects
     * the person form; submit branches on the same value.
     */
    private int type;
    /**
     * Set by Luban's onSuccess and cleared on a new pick and by its onError. getBase64Image
     * decodes the image from this path.
     */
    private String lubanUrl = "";
    /**
     * Held so onDestroy can cancel the prefill request; the two submit requests keep no
     * disposable.
     */
    private Disposable registerDisposable;
    /**
     * Stays null until the prefill request succeeds. While it is null, submit sends nothing, even
     * when the form is complete.
     */
    private UserRegisterModel.UserRegister userRegister = null;
    /**
     * Set as soon as a picked image arrives, and reset by luban's onError. submit needs both this
     * flag and a non-empty lubanUrl.
     */
    private boolean isChoiceImage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the prefill callbacks from touching views after the activity is gone.
        if (registerDisposable != null) {
            registerDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        title.setText("认证");
        tv_right_title.setText("提交");
        // getAccount() must already return a logged-in account here, because its attestation type
        // is read directly.
        type = AccountManager.instance().getAccount().getAttestation_type();

        // The company form hides the name, job and divider and reuses the company field with a
        // company-name hint.
        if (type == 1){
            et_user_auth_name.setVisibility(View.GONE);
            et_user_auth_job.setVisibility(View.GONE);
            vv_null_line.setVisibility(View.GONE);
            et_user_auth_company.setVisibility(View.VISIBLE);
            et_user_auth_label.setVisibility(View.VISIBLE);
            et_user_auth_company.setHint("企业名称");
        }else{
            et_user_auth_name.setVisibility(View.VISIBLE);
            et_user_auth_job.setVisibility(View.VISIBLE);
            et_user_auth_company.setVisibility(View.VISIBLE);
            et_user_auth_label.setVisibility(View.VISIBLE);
        }
        // Prefill starts after visibility is set, and onNext fills only the fields for this same
        // type.
        request();
    }

    private void request() {
        // The request runs on the io scheduler and results arrive on the main thread, because
        // onNext writes to views.
        WebManager.get_register().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRegisterModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable = d;
                    }

                    @Override
                    public void onNext(UserRegisterModel userRegisterModel) {
                        // Any code other than 1 counts as failure; the server's message is shown
                        // and the fields stay as they are.
                        if (userRegisterModel == null || userRegisterModel.getCode() != 1){
                            ToastUtil.getInstance(UserAuthActivity.this).showToast(userRegisterModel.getMsg());
                            return;
                        }
                        userRegister = userRegisterModel.getData();
                        // Logs the type and the whole fetched record as JSON, for debugging only.
                        Log.d(TAG, "type ===" + type);
                        Log.d(TAG, "请求到数据 ===" + new Gson().toJson(userRegister));
                        // The label shows the industry name; the numeric industry is read again
                        // from userRegister at submit time.
                        if (type == 1){
                            et_user_auth_company.setText(userRegister.getCompany_for_person());
                            et_user_auth_label.setText(userRegister.getIndustry_name());
                        }else{
                            et_user_auth_name.setText(userRegister.getAttestation_name());
                            et_user_auth_job.setText(userRegister.getAttestation_job());
                            et_user_auth_company.setText(userRegister.getCompany_for_person());
                            et_user_auth_label.setText(userRegister.getIndustry_name());
                        }


                        // The stored card image is shown center-cropped with rounded corners, and
                        // the upload placeholder is shown if loading fails.
                        Glide.with(UserAuthActivity.this)
                                .load(userRegister.getAttestation_card())
                                .transform(new CenterCrop(), new GlideRoundTransform(UserAuthActivity.this, 10))
                                .dontAnimate()
                                .error(R.drawable.user_auth_upload_bg)
                                .into(img_user_auth);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent returns early and leaves the previous image, lubanUrl and
        // isChoiceImage unchanged.
        if (data == null) {
            return;
        }
        // Only CHOOSE_REQUEST results are handled; both picker branches pass it to forResult.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            // Cleared before compression starts, so submit cannot send the previous image's file
            // while the new one is still compressing.
            lubanUrl = "";
            // Only the first item is used; both picker setups allow exactly one image.
            luban(obtainMultipleResult.get(0).getPath());
            // The preview loads the original path, not the compressed file, and skips both memory
            // and disk caches so a new pick at a reused path is not shown stale.
            Glide.with(this)
                    .load(PictureSelector.obtainMultipleResult(data).get(0).getPath())
                    .dontAnimate()
                    .transform(new CenterCrop(), new GlideRoundTransform(this, 10))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.default_head)
                    .into(img_user_auth);
            // Set right after compression is launched, so the image counts as chosen while submit
            // still waits for onSuccess to fill lubanUrl.
            isChoiceImage = true;
        }
    }

    @OnClick(R.id.img_user_auth)
    void img_user_auth() {
        // Storage and camera permissions are requested before the chooser opens; onDenied only
        // shows a toast and opens nothing.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil instance = DialogUtil.instance();
                        Dialog dialog = instance.createChoiceDialog(UserAuthActivity.this);
                        // The result listener is set on the shared DialogUtil instance after the
                        // dialog is created and before it is shown.
                        instance.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int tag) {
                                // The chooser is dismissed first so it does not stay on screen
                                // behind the picker.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Tag 1 opens the camera and any other tag opens the gallery. Both
                                // allow a single image with the picker's own crop and compression
                                // off, because compression happens afterwards in luban.
                                if (tag == 1) {
                                    PictureSelector.create(UserAuthActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .theme(R.style.picture_default_style)
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(false)// 是否裁剪
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)//同步false或异步true 压缩 默认同步
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(null)// 是否传入已选图片
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    PictureSelector.create(UserAuthActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .theme(R.style.picture_default_style)
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(false)// 是否裁剪
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)//同步false或异步true 压缩 默认同步
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)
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
                        // Shown only after permissions are granted and the result listener is in
                        // place.
                        dialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(UserAuthActivity.this).showToast("请先授予相应权限");
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        // Leaving this way submits nothing and keeps none of the typed values.
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void submit() {
        // Besides the image, the company path requires only the company name; the label is sent as
        // shown, even when empty.
        if (type == 1){
            if (TextUtils.isEmpty(et_user_auth_company.getText()) || !isChoiceImage || TextUtils.isEmpty(lubanUrl)){
                ToastUtil.getInstance(this).showToast("尚未填写完整");
                return;
            }
            if (userRegister != null){
                // The compressed file is decoded and re-encoded as PNG here, on the main thread,
                // before the request starts.
                String base64Image = "data:image/png;base64,"+getBase64Image();
                // Industry falls back to 0 when the stored value is empty; otherwise the stored
                // string is parsed, so "12" gives 12.
                requestCompany(et_user_auth_company.getText().toString(),
                        et_user_auth_label.getText().toString(),
                        TextUtils.isEmpty(userRegister.getIndustry()) ? 0 : Integer.valueOf(userRegister.getIndustry()),
                        base64Image);
            }
        }else{
            // The person path needs name, job and company plus a finished compression; the label
            // is optional here as well.
            if (TextUtils.isEmpty(et_user_auth_name.getText())
                    || TextUtils.isEmpty(et_user_auth_job.getText())
                    || TextUtils.isEmpty(et_user_auth_company.getText()) || !isChoiceImage || TextUtils.isEmpty(lubanUrl)){
                ToastUtil.getInstance(this).showToast("尚未填写完整");
                return;
            }
            if (userRegister != null){
                String base64Image = "data:image/png;base64,"+getBase64Image();
                // The arguments follow requestPerson's parameter order: name, company, job, image,
                // label, industry.
                requestPerson(et_user_auth_name.getText().toString(),
                        et_user_auth_company.getText().toString(),
                        et_user_auth_job.getText().toString(),
                        base64Image,
                        et_user_auth_label.getText().toString(),
                        TextUtils.isEmpty(userRegister.getIndustry()) ? 0 : Integer.valueOf(userRegister.getIndustry()));
            }
        }
    }

    /**
     * Posts the person form. On code 1 it shows a success toast and closes the screen; otherwise
     * it shows the server message and keeps the form for another try. Errors are only printed.
     * onSubscribe stores nothing, so onDestroy does not cancel this call.
     */
    private void requestPerson(String name, String company, String job, String base64Image, String label, int industry) {
        WebManager.person_register(name, company, job, base64Image, label, industry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model == null || model.getCode() != 1) {
                            ToastUtil.getInstance(UserAuthActivity.this).showToast(model.getMsg());
                            return;
                        }
                        ToastUtil.getInstance(UserAuthActivity.this).showToast("提交成功");
                        finish();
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

    /**
     * Follows the same reply handling as requestPerson for the company form. name is the company
     * name, label is the shown industry name and industry is the parsed id.
     */
    private void requestCompany(String name, String label, int industry, String base64Image) {
        WebManager.company_register(name, label, industry, base64Image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model == null || model.getCode() != 1){
                            ToastUtil.getInstance(UserAuthActivity.this).showToast(model.getMsg());
                            return;
                        }
                        ToastUtil.getInstance(UserAuthActivity.this).showToast("提交成功");
                        finish();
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

    /**
     * Files under 100 KB are left uncompressed, and the filter skips empty paths and gifs. On
     * error, lubanUrl and isChoiceImage are cleared, so the picture must be picked again.
     * onSuccess can arrive after isChoiceImage is already true.
     */
    private void luban(final String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Once lubanUrl is non-empty, submit's image check passes and
                        // getBase64Image reads this compressed file.
                        lubanUrl = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        lubanUrl = "";
                        isChoiceImage = false;
                        ToastUtil.getInstance(UserAuthActivity.this).showToast("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * Decodes the compressed file at full size and writes it losslessly as PNG; the quality value
     * of 100 is ignored for PNG. It returns the bytes as NO_WRAP base64, so the string has no line
     * breaks and can follow the data-URI prefix directly.
     */
    private String getBase64Image(){
        Bitmap bitmap = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: "+bitmap.getWidth()+" height: "+bitmap.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] bytes = Base64.encode(out.toByteArray(), Base64.NO_WRAP);
        return new String(bytes).trim();
    }
}
