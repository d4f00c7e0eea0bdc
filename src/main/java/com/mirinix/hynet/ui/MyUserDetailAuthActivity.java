/*
 * Lets the user pick one image as certification info, compress it and upload it for the current
 * account. onCreate reads an optional "imageUrl" extra and shows either that image or the
 * placeholder. Tapping the placeholder asks for storage and camera permissions, then offers camera
 * or gallery. The picker's result comes back through onActivityResult, which shows the chosen file
 * and starts compression. The upload button accepts only a finished compressed file, which it
 * sends as a base64 PNG data URI through WebFactory.editAttestation. The dialog and disposable
 * fields link the upload to closeDialog and onDestroy.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyUserDetailAuthActivity extends BaseActivity {
    /**
     * Log tag; only getBase64Image uses it, to log the decoded bitmap size.
     */
    private String TAG = MyUserDetailAuthActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.ll_default_bg)
    LinearLayout ll_default_bg;

    @BindView(R.id.img_user_auth_bg)
    ImageView img_user_auth_bg;

    @BindView(R.id.fl_default_bg)
    FrameLayout fl_default_bg;
    //选择图片路径
    private String selectImg ="";
    //压缩好的图片路径
    private String lubanUrl = "";

    /**
     * The upload loading dialog; tv_right_title sets it and closeDialog dismisses it, and each tap
     * replaces the reference.
     */
    private Dialog dialog;
    /**
     * Kept from onSubscribe so onDestroy can cancel a request still in flight.
     */
    private Disposable uploadDisposable;
    /**
     * Existing image passed in by the caller; it can be null when the extra is missing.
     */
    String imageUrl="";//预览图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_auth);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and initView's TextUtils.isEmpty
        // check treats null and "" alike as "no image".
        imageUrl = getIntent().getStringExtra("imageUrl");
        initView();
    }

    private void initView() {
        title.setText("编辑认证信息");
        ll_default_bg.setVisibility(View.VISIBLE);
        img_user_auth_bg.setVisibility(View.GONE);
        // With no URL the placeholder stays visible; otherwise the placeholder is hidden and the
        // image view shows the remote picture.
        if (TextUtils.isEmpty(imageUrl)){
            ll_default_bg.setVisibility(View.VISIBLE);
            img_user_auth_bg.setVisibility(View.GONE);
        }else {
            ll_default_bg.setVisibility(View.GONE);
            img_user_auth_bg.setVisibility(View.VISIBLE);
            // If Glide cannot load the URL it shows the default_head drawable instead.
            Glide.with(this).load(imageUrl).error(R.drawable.default_head).into(img_user_auth_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker delivers null data, so the current selection and any finished
        // lubanUrl are kept.
        if (data == null) {
            return;
        }
        // Both the camera and gallery launches in clickDefault use CHOOSE_REQUEST, so this one
        // branch handles both.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first entry is used; the pickers are set to single mode with at most one
            // item.
            selectImg = selectList.get(0).getPath();

            //显示图片
            updateImage(selectImg);
            //压缩图片
            lubanUrl = "";
            // lubanUrl is cleared before compression starts, so the previous image's compressed
            // file cannot be uploaded while the new one is still compressing.
            luban(selectImg);
        }
    }

    /**
     * 图片压缩
     */
    private void luban(String path) {
        // Luban runs asynchronously and reports through the listener below; ignoreBy(100) sets its
        // size threshold, and the filter declines empty paths and any path ending in ".gif",
        // whatever its case.
        Luban.with(this)
                .load(path)     //传入要压缩的图片
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // lubanUrl is set only here, so the upload button refuses until
                        // compression of the chosen image has finished. If compression fails,
                        // lubanUrl stays empty.
                        lubanUrl = file.getPath();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();    //启动压缩
    }

    /**
     * 更新图片
     */
    private void updateImage(String path) {
        // A null path restores the placeholder; any other path is shown from local storage with
        // the same error drawable as initView.
        if (path==null){
            ll_default_bg.setVisibility(View.VISIBLE);
            img_user_auth_bg.setVisibility(View.GONE);
        }else {
            ll_default_bg.setVisibility(View.GONE);
            img_user_auth_bg.setVisibility(View.VISIBLE);
            String str=System.currentTimeMillis()+"";
            Glide.with(this).load(path).error(R.drawable.default_head).into(img_user_auth_bg);
        }
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    /**
     * The placeholder layout and its frame both start the same pick flow.
     */
    @OnClick({R.id.fl_default_bg, R.id.ll_default_bg})
    void clickDefault(){

        // Both permissions are requested together; if any are refused, onDenied gets the list and
        // the user only sees a toast.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // 选择图片
                DialogUtil dialogUtil = DialogUtil.instance();
                // This local dialog is the choice dialog and shadows the field, which stays
                // reserved for the upload loading dialog.
                Dialog dialog = dialogUtil.createChoiceDialog(MyUserDetailAuthActivity.this);
                dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int which) {
                        // The dialog is closed before a picker opens, so it is not left behind
                        // over the picker.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Choice 1 opens the camera; any other value opens the gallery.
                        if (which == 1) {
                            // Both launches use the same options and differ only in openCamera
                            // versus openGallery; compress(false) leaves compression to luban()
                            // once the result arrives.
                            PictureSelector.create(MyUserDetailAuthActivity.this)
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
                            PictureSelector.create(MyUserDetailAuthActivity.this)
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
                // Shown only after the result callback is registered, so the user's choice always
                // reaches it.
                dialog.show();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(MyUserDetailAuthActivity.this).showToast("请先授予相应权限");
            }
        });

    }

    @OnClick(R.id.tv_right_title)
    void tv_right_title(){
        // Guard for the upload: nothing is sent until compression has produced a file.
        if (TextUtils.isEmpty(lubanUrl)){
            ToastUtil.getInstance(this).showToast("请先选择图片");
            return;
        }
        // The loading dialog is stored in the field so the observer's closeDialog can dismiss it.
        dialog = DialogUIUtils.showLoading(this, "上传中...", true, true, true, true).show();
        // The payload is a data URI, the prefix "data:image/png;base64," followed by the encoded
        // file; encoding runs here on the main thread, before the request is made.
        editAttestation("data:image/png;base64," +getBase64Image());
    }

    /**
     * bitmap到base64格式图片
     */
    private String getBase64Image() {
        // The compressed file is decoded and then re-encoded as PNG, so the bytes match the PNG
        // prefix whatever format the source had; PNG ignores the quality value of 100.
        Bitmap bitmap = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // NO_WRAP leaves out line breaks, so the base64 text stays one unbroken string inside the
        // data URI.
        byte[] bytes = Base64.encode(bos.toByteArray(), Base64.NO_WRAP);
        return new String(bytes).trim();
    }

    /**
     * 编辑认证信息
     */
    private void editAttestation(String img){

        // The request runs on the io scheduler and its callbacks come back on the main thread,
        // where views and toasts can be touched.
        WebFactory.getInstance().editAttestation(AccountManager.instance().getAccountUid(),img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadDisposable = d;
                    }

                    @Override
                    public void onNext(Model o) {
                        // On success the user gets a toast and the screen finishes; onComplete
                        // then closes the loading dialog.
                        ToastUtil.getInstance(MyUserDetailAuthActivity.this).showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading dialog is closed; the screen and lubanUrl
                        // stay, so the user can tap upload again.
                        e.printStackTrace();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops callbacks that would otherwise reach a destroyed activity.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }
}
