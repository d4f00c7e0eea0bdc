/*
 * Lets the user add or edit an ad with a name, a link and an optional picture, and delete an
 * existing one. onCreate reads a "type" extra and an AdModel from the intent. initView picks the
 * title and buttons by type, and fills the fields from the model when one was passed. Picking a
 * picture goes through a permission request, a camera-or-gallery dialog, onActivityResult and then
 * background compression in luban(), which sets lubanUrl and clears the compressing flag. submit()
 * checks the inputs, waits out compression, Base64-encodes the compressed file and sends it with
 * operateAd.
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

public class MyUserDetailAdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_default_bg)
    LinearLayout ll_default_bg;
    @BindView(R.id.et_advert_name)
    EditText et_advert_name;
    @BindView(R.id.et_ad_link)
    EditText et_ad_link;
    @BindView(R.id.img_user_auth_bg)
    ImageView img_user_auth_bg;
    @BindView(R.id.ll_cancel_sure)
    LinearLayout ll_cancel_sure;
    @BindView(R.id.tv_delete_info)
    TextView tv_delete_info;
    private String TAG = MyUserDetailAdActivity.class.getSimpleName();
    /**
     * selectImg is the picked file, used only for the preview. lubanUrl is the compressed file
     * that is uploaded; it stays empty until a compression succeeds and is reset to empty when one
     * fails.
     */
    private String selectImg = "";
    private String lubanUrl = "";
    /**
     * Set to true when luban() starts and back to false by either compression callback; submit()
     * refuses to run while it is true.
     */
    private boolean compressing = false;
    /**
     * Only the operateAd subscription is kept here; onDestroy disposes it.
     */
    private Disposable submitDisposable;
    /**
     * The loading dialog shown by submit(); closeDialog() dismisses it from the request callbacks.
     */
    private Dialog dialog;
    /**
     * The id of the ad being edited, taken from adModel, or 0 when no model was passed. submit()
     * sends it as a string, e.g. "0" for a new ad.
     */
    private int id = 0;
    /**
     * 1 selects edit mode. Any other value selects add mode, including the default 0 when the
     * extra is missing.
     */
    private int type;
    private UserDetailModel2.AdModel adModel;

    @OnClick({R.id.fl_back, R.id.tv_cancel})
    void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_ad);
        // Binding must follow setContentView, because the views are looked up in that layout.
        // initView() then reads the bound fields, and the extras are read before it.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        adModel = (UserDetailModel2.AdModel) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        // In edit mode the title-bar button and the delete text are shown and the cancel/confirm
        // row is hidden; add mode does the reverse. Both confirm buttons lead to submit().
        if (type == 1) {
            title.setText("\u7f16\u8f91\u5e7f\u544a");
            tv_right_title.setVisibility(View.VISIBLE);
            ll_cancel_sure.setVisibility(View.GONE);
            tv_delete_info.setVisibility(View.VISIBLE);
        } else {
            title.setText("\u6dfb\u52a0\u5e7f\u544a");
            tv_right_title.setVisibility(View.GONE);
            ll_cancel_sure.setVisibility(View.VISIBLE);
            tv_delete_info.setVisibility(View.GONE);
        }
        // The existing picture is loaded from the ad's URL for display only, with default_head
        // shown if loading fails. lubanUrl stays empty, so editing without picking a new picture
        // submits an empty image string.
        if (adModel != null) {
            et_advert_name.setText(adModel.getAd_name());
            et_ad_link.setText(adModel.getAd_link());
            String token = String.valueOf(System.currentTimeMillis());
            Glide.with(MyUserDetailAdActivity.this).load(adModel.getAd_url()).error(R.drawable.default_head).into(img_user_auth_bg);
            ll_default_bg.setVisibility(View.GONE);
            img_user_auth_bg.setVisibility(View.VISIBLE);
            id = adModel.getId();
        }else {
            ll_default_bg.setVisibility(View.VISIBLE);
            img_user_auth_bg.setVisibility(View.GONE);
            id = 0;
        }
    }

    @OnClick({R.id.tv_right_title, R.id.tv_sure})
    void enter() {
        submit();
    }

    @OnClick(R.id.tv_delete_info)
    void delete(){
        WebFactory.getInstance()
                .deleteAd(adModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model resultData) {
                ToastUtil.getInstance(MyUserDetailAdActivity.this).showToast("\u63d0\u4ea4\u6210\u529f");
                // Success shows a toast and closes the screen. The subscription is not stored, so
                // onDestroy does not cancel it.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // No loading dialog is opened for a delete, so this only dismisses one left from
                // an earlier submit().
                closeDialog();
            }

            @Override
            public void onComplete() {
                closeDialog();
            }
        });
    }


    /**
     * The checks run in order: name, link, then compression. Each failure shows a toast and
     * returns before the loading dialog appears or any request is made.
     */
    private void submit() {
        String adName = et_advert_name.getText().toString();
        String adLink = et_ad_link.getText().toString();
        // TextUtils.isEmpty is true only for an empty string, so a name made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(adName)) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u5e7f\u544a\u540d\u79f0", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(adLink)) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u5e7f\u544a\u94fe\u63a5", Toast.LENGTH_SHORT).show();
            return;
        }
        // Waiting for compression ensures the encoded image comes from the new lubanUrl. Without
        // this check, the empty or previous path would be used.
        if (compressing) {
            Toast.makeText(this, "\u56fe\u7247\u5904\u7406\u4e2d...", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog = DialogUIUtils.showLoading(this, "\u63d0\u4ea4\u4e2d...", true, true, true, true).show();
        String image = "";
        if (!TextUtils.isEmpty(getBase64Image())) {
            // The prefix says PNG because getBase64Image() always re-encodes the bitmap as PNG,
            // whatever the source file's format.
            image = "data:image/png;base64," + getBase64Image();
        }

        Log.d(TAG,"adName\uff1a\uff1a" + adName);
        Log.d(TAG,"adLink\uff1a\uff1a" + adLink);
        Log.d(TAG,"image\uff1a\uff1a" + image);
        Log.d(TAG,"id\uff1a\uff1a" + id);

        // The arguments are the account uid, name, link, image data URI or "", and the ad id as a
        // string, with "0" for a new ad.
        WebFactory.getInstance()
                .operateAd(AccountManager.instance().getAccountUid(), adName, adLink, TextUtils.isEmpty(image) ? "" : image, String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel the request if the screen closes first.
                submitDisposable = d;
            }

            @Override
            public void onNext(Model resultData) {
                ToastUtil.getInstance(MyUserDetailAdActivity.this).showToast("\u63d0\u4ea4\u6210\u529f");
                // finish() runs on the first result. onComplete then dismisses the loading dialog.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                closeDialog();
                // On failure the loading dialog is closed and the screen stays open, so the user
                // can try again with the same inputs.
                ToastUtil.getInstance(MyUserDetailAdActivity.this).showToast("\u63d0\u4ea4\u5931\u8d25");
            }

            @Override
            public void onComplete() {
                closeDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result intent comes back, the preview, selectImg and lubanUrl keep their
        // previous values. resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // CHOOSE_REQUEST is the request code passed to forResult() for both the camera and the
            // gallery in clickDefault().
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                // With single selection and a maximum of one, the first entry is the only picked
                // image.
                LocalMedia localMedia = obtainMultipleResult.get(0);
                selectImg = localMedia.getPath();
                // Compression reports back through its listener. submit() encodes lubanUrl, not
                // selectImg, so the upload is built from the compressed file. If compression
                // fails, lubanUrl is cleared.
                luban(selectImg);
                // The preview shows the original picked file, not the compressed one. It appears
                // at once while compression continues in the background.
                if (selectImg == null) {
                    ll_default_bg.setVisibility(View.VISIBLE);
                    img_user_auth_bg.setVisibility(View.GONE);
                } else {
                    ll_default_bg.setVisibility(View.GONE);
                    img_user_auth_bg.setVisibility(View.VISIBLE);
                    String token = String.valueOf(System.currentTimeMillis());
                    Glide.with(MyUserDetailAdActivity.this).load(selectImg).error(R.drawable.default_head).into(img_user_auth_bg);
                }
                break;
        }
    }

    /**
     * Compresses the picked image; the compressed file path is stored in lubanUrl.
     *
     * @param path path of the picked image file
     */
    private void luban(String path) {
        compressing = true;
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded, whatever the case of the extension:
                        // "photo.GIF" lowercases to "photo.gif", so the filter returns false.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        lubanUrl = file.getPath();
                        compressing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing lubanUrl makes getBase64Image() return "", so the next submit
                        // sends no image. Resetting the flag keeps submit() from being blocked for
                        // good.
                        lubanUrl = "";
                        compressing = false;
                        ToastUtil.getInstance(MyUserDetailAdActivity.this).showToast("\u56fe\u7247\u538b\u7f29\u5931\u8d25");
                    }
                })
                .launch();
    }

    /**
     * Encodes the compressed image as a Base64 PNG.
     *
     * @return the Base64 string, or an empty string if no image is available
     */
    private String getBase64Image() {
        // BitmapFactory.decodeFile returns null when lubanUrl names no file it can decode. That
        // includes the state before any picture has been compressed, so the method then returns
        // "".
        Bitmap bitmap = BitmapFactory.decodeFile(lubanUrl);
        if (bitmap == null) {
            return "";
        }
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. The uploaded bytes can therefore be
        // larger than the compressed file on disk.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] byteArray = baos.toByteArray();
        // NO_WRAP leaves out line breaks, so the text can go straight after the data-URI prefix in
        // submit().
        byte[] encode = Base64.encode(byteArray, Base64.NO_WRAP);
        return new String(encode).trim();
    }

    @OnClick({R.id.ll_default_bg, R.id.img_user_auth_bg})
    void clickDefault() {
        // Storage and camera are requested together. The picker dialog opens only from onGranted;
        // a denial shows a toast and nothing else.
        String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .CAMERA};
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(permissionArrays).build(), new
                AcpListener() {
                    @Override
                    public void onGranted() {
                        DialogUtil instance = DialogUtil.instance();
                        // A new choice dialog is built on each tap. The result listener is set on
                        // the shared DialogUtil instance before the dialog is shown.
                        Dialog dialog = instance.createChoiceDialog(MyUserDetailAdActivity.this);
                        instance.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog mDialog, int flag) {
                                // The dialog is dismissed before the picker opens, and only if it
                                // is still showing.
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                // flag 1 opens the camera, and any other flag opens the gallery.
                                // Both return to onActivityResult with request code CHOOSE_REQUEST.
                                if (flag == 1) {
                                    PictureSelector.create(MyUserDetailAdActivity.this)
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
                                    PictureSelector.create(MyUserDetailAdActivity.this)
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
                        dialog.show();

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(MyUserDetailAdActivity.this).showToast("\u8bf7\u5148\u6388\u4e88\u76f8\u5e94\u6743\u9650");
                    }
                });
    }

    /**
     * Does nothing until submit() has created a dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending operateAd from calling back into the destroyed activity. It is
        // null if submit() never got as far as subscribing.
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        super.onDestroy();
    }
}
