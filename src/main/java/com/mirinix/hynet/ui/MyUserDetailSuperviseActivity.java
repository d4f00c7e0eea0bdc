/*
 * Shows a form for adding or editing one regulatory record and saves it through WebFactory. The
 * record holds an agency, licence type, supervision number, issue and end dates, a listing
 * institution with its contacts, and an optional certificate image. onCreate reads a mode flag and
 * an optional existing Regulatory from the Intent. initView then switches labels and visibility by
 * mode, and updateView copies the record into the fields. The agency can be replaced by a result
 * from MyUserDetailInstitutionActivity. A picked image is compressed by Luban into lubanUrl, which
 * enter() decodes, re-encodes as PNG and sends as a Base64 data URI. Deleting the image or the
 * whole record uses separate WebFactory calls.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyUserDetailSuperviseActivity extends BaseActivity {
    private String TAG = MyUserDetailSuperviseActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_supersive_upload)
    TextView tv_supersive_upload;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    /**
     * Set in updateView from the record being edited, or from the institution picker result;
     * enter() refuses to submit while it is null and sends its id.
     */
    private UserDetailModel2.Agency agency;
    @BindView(R.id.change_institution)
    TextView change_institution;
    @BindView(R.id.jin_shi_head)
    RoundImageView jin_shi_head;
    @BindView(R.id.et_type)
    TextView et_type;
    @BindView(R.id.et_industry)
    EditText et_industry;
    @BindView(R.id.et_supervise_number)
    EditText et_supervise_number;
    @BindView(R.id.et_supervise_time)
    TextView et_supervise_time;
    @BindView(R.id.et_supervise_time2)
    TextView et_supervise_time2;
    @BindView(R.id.tv_supervise_name)
    TextView tv_supervise_name;
    @BindView(R.id.et_supervise_brand)
    EditText et_supervise_brand;
    @BindView(R.id.et_supervise_brand_phone)
    EditText et_supervise_brand_phone;
    @BindView(R.id.et_supervise_brand_mail)
    EditText et_supervise_brand_mail;
    @BindView(R.id.et_supervise_brand_website)
    EditText et_supervise_brand_website;
    @BindView(R.id.et_supervise_brand_address)
    EditText et_supervise_brand_address;
    @BindView(R.id.ll_cancel_sure)
    LinearLayout ll_cancel_sure;
    @BindView(R.id.ll_show_supervise)
    LinearLayout ll_show_supervise;
    @BindView(R.id.tv_delete_info)
    TextView tv_delete_info;
    /**
     * Only passed on to the institution picker as its "data2" extra.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;
    /**
     * Record being edited, read from the "data" extra. When non-null, its numeric id is sent as
     * the last argument of operateRegulatory instead of 0, and the image delete and preview work
     * on its stored certificate.
     */
    private UserDetailModel2.Regulatory regulatory;
    /**
     * Path of the picked image before compression; it is only handed to luban().
     */
    private String selectImg = "";
    /**
     * Path of the compressed image. enter() uploads nothing when it is empty or null
     * (TextUtils.isEmpty accepts both), and supervise_delete sets it to null.
     */
    private String lubanUrl = "";
    /**
     * getIntExtra falls back to 0, and any value other than 1 is handled as add mode.
     */
    private int type;//1编辑  0添加
    /**
     * Loading dialog created in enter() and dismissed through closeDialog() when the save request
     * ends.
     */
    private Dialog dialog;
    /**
     * True once a new image has been picked in this screen, and reset when compression fails;
     * tv_scan_image uses it to prefer the new local image over the stored certificate.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_supervise);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        userDetailModel = (UserDetailModel2.UserDetailModel) getIntent().getSerializableExtra("data2");
        regulatory = (UserDetailModel2.Regulatory) getIntent().getSerializableExtra("data");

        // Must run after ButterKnife.bind and after the extras are read, because it uses the bound
        // views, type and regulatory.
        initView();
    }

    private void initView() {
        // Edit mode shows the image area, the right title and the delete button, and hides the
        // cancel/confirm bar. Add mode does the reverse, using INVISIBLE for the image area so it
        // keeps its space in the layout.
        if (type == 1) {
            title.setText("编辑监管信息");
            tv_supersive_upload.setText("重新上传");
            ll_show_supervise.setVisibility(View.VISIBLE);
            tv_right_title.setVisibility(View.VISIBLE);
            ll_cancel_sure.setVisibility(View.GONE);
            tv_delete_info.setVisibility(View.VISIBLE);
        } else {
            title.setText("添加监管信息");
            tv_supersive_upload.setText("上传");
            ll_show_supervise.setVisibility(View.INVISIBLE);
            tv_right_title.setVisibility(View.GONE);
            ll_cancel_sure.setVisibility(View.VISIBLE);
            tv_delete_info.setVisibility(View.GONE);
        }
        // Runs in both modes; it only fills the fields when a regulatory record was passed in.
        updateView();
    }

    private void updateView() {
        // The circle shape is set before any Glide load, so the logo is drawn round.
        jin_shi_head.setType(RoundImageView.TYPE_CIRCLE);
        if (regulatory != null) {
            // Agency is an inner class, so an enclosing UserDetailModel2 instance is created just
            // to build it. Only the name and id are copied, which is all enter() needs.
            UserDetailModel2 userDetailModel2 = new UserDetailModel2();
            agency = userDetailModel2.new Agency();
            agency.setAgency_name(regulatory.getAgency_name());
            agency.setId(regulatory.getAgency());
            // Glide shows default_head when the logo URL fails to load.
            Glide.with(this).load(regulatory.getLogo_url()).error(R.drawable.default_head).into(jin_shi_head);
            et_type.setText(regulatory.getAgency_name());
            et_industry.setText(regulatory.getLicense_type());
            et_supervise_number.setText(regulatory.getSupervision_number());
            et_supervise_time.setText(regulatory.getStart_time());
            et_supervise_time2.setText(regulatory.getEnd_time());
            et_supervise_brand.setText(regulatory.getInstitution());
            et_supervise_brand_phone.setText(regulatory.getInstitution_phone());
            et_supervise_brand_mail.setText(regulatory.getInstitution_email());
            et_supervise_brand_website.setText(regulatory.getInstitution_url());
            et_supervise_brand_address.setText(regulatory.getInstitution_address());
            tv_supervise_name.setText(regulatory.getAgency_name());
        }
    }

    @OnClick({R.id.back, R.id.cancel})
    void close() {
        finish();
    }

    @OnClick({R.id.change_institution})
    void clickInstitution() {
        // Result comes back in onActivityResult under request code 101, so the two values must
        // stay in step.
        Intent intent = new Intent(this, MyUserDetailInstitutionActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data2", userDetailModel);
        startActivityForResult(intent, 101);
    }

    @OnClick({R.id.tv_scan_image})
    void tv_scan_image() {
        // Chooses which extra the preview screen gets. With no record, or after a new pick, it
        // gets "data1" with the compressed path; otherwise it gets "data2" with the stored
        // certificate. For example, editing without picking sends data2, and picking first sends
        // data1.
        Intent intent = new Intent(this, MyUserDetailImageActivity.class);
        if (regulatory == null) {
            intent.putExtra("data1", lubanUrl);
        } else {
            if (isSelect) {
                intent.putExtra("data1", lubanUrl);
            } else {
                intent.putExtra("data2", regulatory.getCertificate());
            }
        }
        startActivity(intent);
    }

    @OnClick({R.id.et_supervise_time})
    void time() {
        // Only the issue-date field hides the soft keyboard first; time2 opens the picker
        // directly.
        HiddenSoftInputUtil.hideSoftInput(this);
        // pickerType 1 writes into the issue-date field and any other value into the end-date
        // field.
        showTimePicker(1);
    }

    @OnClick({R.id.et_supervise_time2})
    void time2() {
        showTimePicker(2);
    }

    @OnClick({R.id.tv_supersive_upload})
    void clickUpload() {
            // Asks for storage and camera permissions; the camera/gallery choice dialog appears
            // only in onGranted.
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            DialogUtil utils = DialogUtil.instance();
                            // This local Dialog shadows the loading-dialog field, so closeDialog
                            // never dismisses it; the choice callback dismisses it itself.
                            Dialog dialog = utils.createChoiceDialog(MyUserDetailSuperviseActivity.this);
                            utils.setChoiceResult(new DialogUtil.ChoiceResult() {
                                @Override
                                public void result(Dialog d, int index) {
                                    // The choice dialog is closed before the picker launches, so
                                    // it is not left on screen behind the picker.
                                    if (d != null && d.isShowing()) d.dismiss();
                                    // 1 为拍照，其余为相册
                                    if (index == 1) {
                                        // Index 1 opens the camera and any other index opens the
                                        // gallery. Both builders share the same options: single
                                        // selection, no crop, and no compression in the selector
                                        // because luban() compresses afterwards. Both return under
                                        // CHOOSE_REQUEST.
                                        PictureSelector.create(MyUserDetailSuperviseActivity.this)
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
                                        /**
                                         * 图片
                                         * 动态自定义相册主题
                                         */
                                        PictureSelector.create(MyUserDetailSuperviseActivity.this)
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
                            // Shown only after the choice callback is attached, so a tap cannot
                            // arrive before a handler exists.
                            dialog.show();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.getInstance(MyUserDetailSuperviseActivity.this).showToast("请先授予相应权限");
                        }
                    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below read the returned Intent, so a picker closed without a result Intent
        // leaves all state unchanged.
        if (data == null) return;
        switch (requestCode) {
            // Single selection mode, so only the first entry of the result list is used.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                selectImg = selectLists.get(0).getPath();
                // Compression finishes later in a listener callback. The visibility and isSelect
                // changes below happen right away, and lubanUrl keeps its previous value until
                // onSuccess runs.
                luban(selectImg);
                ll_show_supervise.setVisibility(View.VISIBLE);//设置图片打开
                isSelect = true;
                break;
            case 101:
                // The institution picker returns its Agency under "data"; its own logo replaces
                // the one loaded from the record.
                agency = (UserDetailModel2.Agency) data.getSerializableExtra("data");
                Glide.with(this).load(agency.getLogo_url()).error(R.drawable.default_head).into(jin_shi_head);
                et_type.setText(agency.getAgency_name());
                break;
        }
    }

    private void luban(String path) {
        // Images of 100 KB or less are left uncompressed by ignoreBy, and THIRD_GEAR picks Luban's
        // compression level.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Allows compression only for non-empty paths that do not end in .gif in
                        // any case; for example, "scan.GIF" is lowercased, matches, and gives
                        // false.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // lubanUrl is set here and cleared in onError, so a failed compression
                        // leaves no image to submit.
                        lubanUrl = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        lubanUrl = "";
                        // Clearing isSelect makes the preview fall back to the stored certificate
                        // when a record is being edited.
                        isSelect = false;
                        ToastUtil.getInstance(MyUserDetailSuperviseActivity.this).showToast("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

    @OnClick({R.id.ll_confirm, R.id.tv_confirm})
    void enter() {//点击确认或者修改内容
        String supervise_industry = et_industry.getText().toString().trim();
        String supervise_number = et_supervise_number.getText().toString().trim();
        String supervise_time = et_supervise_time.getText().toString().trim();
        String supervise_time2 = et_supervise_time2.getText().toString().trim();
        String supervise_brand = et_supervise_brand.getText().toString().trim();
        String supervise_brand_phone = et_supervise_brand_phone.getText().toString().trim();
        String supervise_brand_mail = et_supervise_brand_mail.getText().toString().trim();
        String supervise_brand_website = et_supervise_brand_website.getText().toString().trim();
        String supervise_brand_address = et_supervise_brand_address.getText().toString().trim();
        if (agency == null) {
            Toast.makeText(this, "请选择监管机构", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(supervise_industry)) {
            Toast.makeText(this, "请输入牌照类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(supervise_number)) {
            Toast.makeText(this, "请输入监管号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(supervise_time)) {
            Toast.makeText(this, "请选择发证时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(supervise_brand)) {
            Toast.makeText(this, "请输入挂牌机构", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog appears only after every check has passed.
        dialog = DialogUIUtils.showLoading(this, "提交中...", true, true, true, true).show();

        int uid = AccountManager.instance().getAccountUid();
        String base64 = "";
        // base64 stays empty when no compressed image exists. Otherwise it is a data URI with a
        // PNG prefix, matching getBase64Image, which always encodes PNG.
        if (!TextUtils.isEmpty(lubanUrl)) {
            base64 = "data:image/png;base64,";
            base64 += getBase64Image();
        }
        // Defaults to 0 without a record. Integer.valueOf parses the id string and throws
        // NumberFormatException if it is not numeric.
        int regulatoryId = 0;
        if (regulatory != null) {
            regulatoryId = Integer.valueOf(regulatory.getId());
        }


        // The request runs on the io scheduler, and its callbacks run on the main thread because
        // they touch views.
        WebFactory.getInstance().operateRegulatory(uid, agency.getId(), supervise_industry, supervise_number, supervise_time, supervise_time2, supervise_brand,
                supervise_brand_phone, supervise_brand_mail, supervise_brand_website, supervise_brand_address, base64, regulatoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Success shows a toast and closes the screen; the loading dialog is
                        // dismissed in onComplete, which still runs after finish().
                        ToastUtil.getInstance(MyUserDetailSuperviseActivity.this).showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failure only closes the loading dialog; the form stays filled so the
                        // user can submit again, and no message is shown.
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Needs lubanUrl to point at a decodable image, since decodeFile returns null otherwise and
     * the width call would then throw. The quality value 100 is ignored for lossless PNG. NO_WRAP
     * keeps the Base64 text on a single line with no newlines.
     */
    private String getBase64Image() {
        Bitmap bitmap = BitmapFactory.decodeFile(lubanUrl);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = Base64.encode(bos.toByteArray(), Base64.NO_WRAP);
        // Base64 output is plain ASCII, so building the String with the default charset keeps it
        // intact.
        return new String(bytes).trim();
    }

    /**
     * 删除监管证书图片
     */
    @OnClick({R.id.ll_delete_image})
    void supervise_delete() {
        // Without a stored record, the image exists only locally: the path is cleared and the area
        // hidden. With a record, the server copy is deleted by id, and the area hides only after a
        // successful response. Errors are only logged.
        if (regulatory == null) {
            lubanUrl = null;
            ll_show_supervise.setVisibility(View.INVISIBLE);
        } else {
            WebFactory.getInstance().deleteCertificate(Integer.valueOf(regulatory.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Model model) {
                            ll_show_supervise.setVisibility(View.INVISIBLE);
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

    /**
     * 删除监管信息
     */
    @OnClick({R.id.tv_delete_info})
    void deleteInfo() {
        // Needs a non-null regulatory, because its id is sent as-is; the delete button is shown
        // only in edit mode.
        WebFactory.getInstance().deleteRegulatory(regulatory.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        ToastUtil.getInstance(MyUserDetailSuperviseActivity.this).showToast("删除成功");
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

    //SDCard是否存Ok
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED, so a card mounted read-only (MEDIA_MOUNTED_READ_ONLY) gives
        // false.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds a new year-month-day picker on each call, starting at today's date. The chosen date
     * is formatted by DateUtil.getTime and written into the field picked by pickerType.
     */
    private void showTimePicker(final int pickerType) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range is 31 Jan 1968 to 28 Dec 2068.
        startDate.set(1968, Calendar.JANUARY, 31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2068, Calendar.DECEMBER, 28);
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (pickerType == 1) {
                    et_supervise_time.setText(DateUtil.getTime(date));
                } else {
                    et_supervise_time2.setText(DateUtil.getTime(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否显示标签
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.parseColor("#ff9d00"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#a5a6ac"))//取消按钮文字颜色
                .setDecorView(null)
                .build();

        pvCustomTime.show();
    }

    public static boolean isNumber(String str) {
        // Accepts digits with an optional dot followed by more digits: "12" and "3.5" match, while
        // ".5", "5.", "-1" and the empty string do not. The pattern is compiled again on each
        // call.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^[0-9]+(\\.[0-9]+)?$");
        return pattern.matcher(str).matches();
    }

    private void closeDialog() {
        // The field is null until enter() first shows the loading dialog, so the check avoids a
        // NullPointerException when no dialog was ever shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
