/*
 * Lets the user edit an attestation's name, job and company, optionally replace its card image,
 * and submit the result. The attestation passed in the "data" extra fills the fields and decides
 * whether the placeholder layout or the card image is shown. Tapping either of those two views
 * asks for storage and camera permission and offers camera or gallery. The picked path then goes
 * through onActivityResult into luban, which stores the compressed file's path in lubanUrl. enter
 * checks the three fields, shows a loading dialog and sends them, adding the image as a base64 PNG
 * data URI only when lubanUrl is set.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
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

public class MyUserDetailEditActivity3 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_personal_name)
    EditText et_personal_name;
    @BindView(R.id.et_personal_job)
    EditText et_personal_job;
    @BindView(R.id.et_personal_company)
    EditText et_personal_company;
    @BindView(R.id.ll_default_bg)
    LinearLayout ll_default_bg;
    @BindView(R.id.img_user_auth_bg)
    ImageView img_user_auth_bg;

    /**
     * Null when the intent carries no "data" extra; initView then leaves every field and both
     * image views as the layout defines them.
     */
    private UserDetailModel2.Attestation attestation;
    private final String TAG = MyUserDetailEditActivity3.class.getSimpleName();

    /**
     * Path of the most recently picked image, set only in onActivityResult and handed to luban.
     */
    private String selectImg = "";
    /**
     * Path of the compressed image, set only by a successful compression. While it is empty, enter
     * sends an empty string as the file.
     */
    private String lubanUrl = "";
    /**
     * Loading dialog created by enter. It stays null until the first submit, which is why
     * closeDialog checks it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_edit3);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is missing, and initView handles that
        // case.
        attestation = (UserDetailModel2.Attestation) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView(){
        title.setText("编辑基础信息");
        if(attestation!=null){
            et_personal_name.setText(attestation.getAttestation_name());
            et_personal_job.setText(attestation.getAttestation_job());
            et_personal_company.setText(attestation.getAttestation_company());
            // A null or empty card URL shows the placeholder layout. Any other value hides the
            // placeholder and loads the URL with Glide, falling back to default_head if loading
            // fails.
            if(TextUtils.isEmpty(attestation.getAttestation_card())){
                ll_default_bg.setVisibility(View.VISIBLE);
                img_user_auth_bg.setVisibility(View.GONE);
            }else{
                ll_default_bg.setVisibility(View.GONE);
                img_user_auth_bg.setVisibility(View.VISIBLE);
                String timeStamp = String.valueOf(System.currentTimeMillis());
                Glide.with(this).load(attestation.getAttestation_card())
                        .error(R.drawable.default_head).into(img_user_auth_bg);
            }
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    /**
     * Both the placeholder and the shown image start the same flow. When permission is denied,
     * only a toast is shown and nothing is picked.
     */
    @OnClick({R.id.img_user_auth_bg,R.id.ll_default_bg})
    void clickImage(){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The result listener is set before dialog.show() runs, so a choice can
                        // never arrive before it exists.
                        DialogUtil dialogUtil = DialogUtil.instance();
                        Dialog dialog = dialogUtil.createChoiceDialog(MyUserDetailEditActivity3.this);
                        dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog choiceDialog, int choice) {
                                // The dialog is dismissed first so the picker screen opens without
                                // it.
                                if (choiceDialog != null && choiceDialog.isShowing()) {
                                    choiceDialog.dismiss();
                                }
                                // Choice 1 opens the camera and any other value opens the gallery.
                                // Both use request code CHOOSE_REQUEST, which onActivityResult
                                // matches, and both allow exactly one image.
                                if (choice == 1) {
                                    // Compression inside the picker is off because luban
                                    // compresses the chosen file afterwards.
                                    PictureSelector.create(MyUserDetailEditActivity3.this).openCamera(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                                            .maxSelectNum(1).minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(false)// 是否裁剪
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(null)// 是否传入已选图片
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }else{
                                    PictureSelector.create(MyUserDetailEditActivity3.this)
                                            .openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                                            .maxSelectNum(1).minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(false)// 是否裁剪
                                            .compress(false)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(true)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(null)// 是否传入已选图片
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(MyUserDetailEditActivity3.this).showToast("请先授予相应权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data, such as a cancelled pick, returns early and keeps the earlier
        // selectImg and lubanUrl.
        if(data == null){
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Single selection mode is set, so only the first entry's path is used.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            selectImg = list.get(0).getPath();
            luban(selectImg);
        }
    }

    /**
     * Compresses the picked image with Luban and shows the result. The predicate keeps empty paths
     * and paths ending in ".gif" (any case) out of compression. onError only shows a toast, so a
     * failed compression leaves lubanUrl and the shown image as they were.
     */
    private void luban(String filePath) {
        // Compression runs after launch() and reports through the listener below.
        Luban.with(this)
                .load(filePath)
                .ignoreBy(50)// 设置忽略大小单位kb，当图片小于这个size时将不会被压缩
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
                        // Storing the path here is what makes the next submit include the image.
                        // The placeholder is hidden so the new image shows in its place.
                        lubanUrl = file.getPath();
                        ll_default_bg.setVisibility(View.GONE);
                        img_user_auth_bg.setVisibility(View.VISIBLE);
                        Glide.with(MyUserDetailEditActivity3.this).load(file)
                                .placeholder(R.drawable.default_head).error(R.drawable.default_head).into(img_user_auth_bg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance(MyUserDetailEditActivity3.this).showToast("图片处理失败");
                    }
                }).launch();
    }

    @OnClick(R.id.tv_right_title)
    void enter(){
        int uid = AccountManager.instance().getAccountUid();
        String name = et_personal_name.getText().toString().trim();
        String job = et_personal_job.getText().toString().trim();
        String company = et_personal_company.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(job)){
            Toast.makeText(this,"请输入工作名称",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(company)){
            Toast.makeText(this,"请输入公司名称",Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog appears before the image is encoded, and getBase64Image runs on this thread
        // before the request is built.
        dialog = DialogUIUtils.showLoading(this, "提交中...", true, true, true, true).show();
        String file = "";
        if (!TextUtils.isEmpty(lubanUrl)) {
            // The data URI is labelled PNG because getBase64Image always re-encodes as PNG,
            // whatever the picked file's format was.
            file = "data:image/png;base64," + getBase64Image();
        }
        // The request runs on the io scheduler. Results come back on the main thread, so the
        // callbacks can touch views and call finish.
        WebFactory.getInstance().editPerAttestation(uid,name,job,company,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // The returned Model's content is not read, so any emitted value is
                        // treated as saved and the screen closes.
                        closeDialog();
                        ToastUtil.getInstance(MyUserDetailEditActivity3.this).showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the activity stays open with the typed values intact, so the
                        // user can submit again.
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(MyUserDetailEditActivity3.this).showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Decodes the compressed file at lubanUrl into a Bitmap and re-encodes it as PNG, where the
     * quality value of 100 has no effect because PNG is lossless. Base64 NO_WRAP keeps line breaks
     * out of the data URI that enter builds.
     */
    private String getBase64Image() {
        Bitmap bitmap = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imgBytes = Base64.encode(baos.toByteArray(), Base64.NO_WRAP);
        return new String(imgBytes).trim();
    }

    /**
     * Dismisses the loading dialog from enter. It is called from both request outcomes.
     */
    private void closeDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

}
