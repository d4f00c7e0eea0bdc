/*
 * Shows the signed-in account's profile as a list of title/value rows. The list is filled first
 * from a cached JSON copy and then from a server fetch, which also refreshes that cache. Tapping a
 * row branches on the row's title to open an editor screen, a dialog or an image picker. Each
 * screen reports back through onActivityResult, matched by the request code it was started with.
 * Every edit is sent to the server as one "title&..." string through upload, and the matching
 * adapter row is patched in place, so the list redraws without being fetched again.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.TradeModel;
import com.mirinix.hynet.model.UserBeanModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.adapter.UserDetailAdapter;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
 * Keeps the rows in the adapter's own list; findUserBean, the avatar and QR handling, and
 * updateList all read or change that list directly and then call notifyDataSetChanged.
 */
public class MyUserDetailActivity extends BaseActivity {
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    /**
     * Holds the profile rows; it is wrapped by mLRecyclerViewAdapter because LRecyclerView takes
     * its own adapter type.
     */
    private UserDetailAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String TAG = MyUserDetailActivity.class.getSimpleName();
    /**
     * Last list passed to adapter.update, whether it came from the cache or from the server.
     */
    private List<UserBeanModel.UserBean> userBeanList;
    /**
     * Industry chosen on the screen started with request code 12; null if that screen returned no
     * "tradeInfo" extra.
     */
    private TradeModel.TradeData info;
    /**
     * Path of the image picked or shot through PictureSelector, handed on to luban for
     * compression.
     */
    private String selectImg = "";
    /**
     * Path of the compressed file from Luban, shown as row 0's value and then read back for Base64
     * encoding.
     */
    private String lubanUrl = "";
    private int REQUEST_CODE = 888;

    /**
     * Label names joined with "|" and their ids joined with ","; both builders are cleared in jump
     * before the label screen opens and filled in onActivityResult case 13.
     */
    private StringBuilder labelBuilder;
    private StringBuilder idBuilder;
    /**
     * Labels parsed from the label screen's "labelInfo" JSON.
     */
    private List<TradeModel.TradeData> labeles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail);
        // Binding must follow setContentView so the bound views exist, and must come before
        // initView, which uses them straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("我的资料");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserDetailAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The profile is a fixed set of rows, so pull-to-refresh and paging are both turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        adapter.setItemClickListener(new UserDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos is used as an index into the adapter's own list, and the row's title then
                // decides what jump opens.
                UserBeanModel.UserBean userBean = adapter.getmDatas().get(pos);
                jump(userBean);
            }
        });

        /**本地缓存数据--start*/
        String infoCache = FinanceCacheManager.instance().get("user_info_detail");
        Log.d(TAG, "我的资料：" + infoCache);
        Gson gson = new Gson();
        // With no cached copy the list stays empty until request() returns.
        if (!TextUtils.isEmpty(infoCache)) {
            // A TypeToken is needed because Gson cannot recover the element type of a generic List
            // at runtime.
            userBeanList = gson.fromJson(infoCache, new TypeToken<List<UserBeanModel.UserBean>>() {
            }.getType());
            adapter.update(userBeanList);
        }
        /**本地缓存数据--end*/
        request();
        // The builders are created here so that later clicks and results can clear them and append
        // to them.
        labelBuilder = new StringBuilder();
        idBuilder = new StringBuilder();
    }

    private void request() {
        // The profile is fetched for the uid of the account AccountManager currently holds.
        int accountUid = AccountManager.instance().getAccountUid();
        // The call runs on the io scheduler and delivers its result on the main thread, so the
        // adapter can be updated directly in onNext.
        WebFactory.getInstance().user_message(accountUid, "json").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserBeanModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserBeanModel response) {
                // Code 1 means success; any other code shows the server's message and leaves the
                // cached rows on screen.
                if (response == null || response.getCode() != 1) {
                    ToastUtil.getInstance(MyUserDetailActivity.this).showToast(response.getMsg());
                    return;
                }
                userBeanList = response.getData();
                Gson gson = new Gson();
                // Written under the same key that initView reads, so the next launch shows this
                // list before its own fetch finishes.
                FinanceCacheManager.instance().update("user_info_detail", gson.toJson(userBeanList));
                Log.d(TAG, "我的资料2：" + gson.toJson(userBeanList));
                adapter.update(userBeanList);
            }

            @Override
            public void onError(Throwable e) {
                // A network error is only logged, and the list keeps whatever the cache supplied.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }

    /**
     * Branches on the row's title string; a title with no case does nothing, and
     * "attestation_type" is deliberately given an empty case.
     */
    private void jump(final UserBeanModel.UserBean userBean) {
        Log.d(TAG, "count : " + REQUEST_CODE);
        switch (userBean.getTitle()) {
            case "attestation_tag":
                Intent intent = new Intent(this, RegisterLabelActivity.class);
                // The label screen gets type 2 when the account's attestation type is 2, and type
                // 3 for any other value.
                if (AccountManager.instance().getAccount().getAttestation_type() == 2) {
                    intent.putExtra("trade_and_label_type", 2);
                } else{
                    intent.putExtra("trade_and_label_type", 3);
                }
                // Clearing both builders here means case 13 in onActivityResult starts from empty
                // and does not join new labels onto an earlier pick.
                labelBuilder.delete(0, labelBuilder.toString().length());
                idBuilder.delete(0, idBuilder.toString().length());
                // Request code 13 routes the label screen's result to the label branch of
                // onActivityResult.
                startActivityForResult(intent, 13);
                break;
            case "industry_name":
                Intent intent1 = new Intent(this, RegisterLabelActivity.class);
                intent1.putExtra("trade_and_label_type", 4);
                // Same screen in mode 4; request code 12 routes its "tradeInfo" result to the
                // industry branch.
                startActivityForResult(intent1, 12);
                break;
            case "image":
                // Storage and camera permissions are asked for before the choice dialog opens; if
                // they are denied, only a toast is shown.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        final DialogUtil dialogUtil = DialogUtil.instance();
                        final Dialog dialogChoice = dialogUtil.createChoiceDialog(MyUserDetailActivity.this);
                        // The result callback is set on the DialogUtil instance before the dialog
                        // is shown, so the user's choice reaches this listener.
                        dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                            @Override
                            public void result(Dialog dialog, int what) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // A choice of 1 opens the camera, and any other value opens the
                                // gallery. Both are limited to one image with cropping and the
                                // picker's own compression turned off, since Luban compresses the
                                // image afterwards. Both return with CHOOSE_REQUEST.
                                if (what == 1) {
                                    PictureSelector.create(MyUserDetailActivity.this)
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
                                    // Same settings as the camera branch, but starting from the
                                    // gallery.
                                    PictureSelector.create(MyUserDetailActivity.this)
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
                        dialogChoice.show();

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(MyUserDetailActivity.this).showToast("请先授予相应权限");

                    }
                });
                break;
            case "sex":
                final DialogUtil dialogUtilForSex = DialogUtil.instance();
                final Dialog sexDialog = dialogUtilForSex.createSexDialog(this);
                dialogUtilForSex.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int what) {
                        String value;
                        // A choice of 3 sends "sex&1" and shows 男; any other choice sends "sex&2"
                        // and shows 女. The row is changed on screen before the server replies, and
                        // a failed upload does not change it back.
                        if (what == 3) {
                            value = userBean.getTitle() + "&1";
                            findUserBean("sex").setValue("男");
                        } else {
                            value = userBean.getTitle() + "&2";
                            findUserBean("sex").setValue("女");
                        }
                        upload(value);
                        adapter.notifyDataSetChanged();
                        if (sexDialog != null && sexDialog.isShowing()) {
                            sexDialog.dismiss();
                        }
                    }
                });
                sexDialog.show();
                break;
            // Each of these text fields opens MyUserSubmitActivity. The request code doubles as
            // the typeCode extra, and every code used here comes back to updateList.
            case "attestation_name":
                jumpSubmit(userBean, 506);
                break;
            case "nickname":
                jumpSubmit(userBean, 501);
                break;
            case "attestation_job":
                jumpSubmit(userBean, 502);
                break;
            case "attestation_company":
                jumpSubmit(userBean, 503);
                break;
            case "company_url":
                jumpSubmit(userBean, 507);
                break;
            case "sign":
                // Uses a different editor but the same extra key as jumpSubmit, and request code
                // 504 also comes back to updateList.
                Intent signIntent = new Intent(this, IntroduceActivity.class);
                signIntent.putExtra("ext_my_user_detail_update", userBean);
                startActivityForResult(signIntent, 504);
                break;
            case "Qr_code":
                Intent intentQr = new Intent(this, MyUserQrActivity.class);
                intentQr.putExtra("value", userBean.getValue());
                // Row 0 is read as the avatar and row 1 as the nickname, so this depends on the
                // row order the server returns; luban's onSuccess also treats row 0 as the avatar.
                intentQr.putExtra("headImage", adapter.getmDatas().get(0).getValue());
                intentQr.putExtra("headNickName", adapter.getmDatas().get(1).getValue());
                startActivity(intentQr);
                break;
            case "attestation_type":
                break;
            case "attestation_audit":
                // Opened without a request code, so this screen expects no result from it.
                Intent gotoUserAuth = new Intent(this, UserAuthActivity.class);
                startActivity(gotoUserAuth);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever its request code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is read, because the picker is set to single selection.
                selectImg = selectList.get(0).getPath();
                luban(selectImg);
                break;
            case 501:
            case 502:
            case 503:
            case 504:
            case 506:
            case 507:
                // The editors return the edited bean under the same extra key they were given it
                // with, so a single handler covers all of these codes.
                updateList(data);
                break;
            case 12:
                info = (TradeModel.TradeData) data.getSerializableExtra("tradeInfo");
                if (info != null) {
                    // For example, a name of "IT" with id 5 gives "industry_name&IT&5"; the row
                    // then shows only the name.
                    String value = "industry_name&" + info.getName() + "&" + info.getId();
                    Log.d(TAG, "行业参数---" + value);
                    upload(value);
                    findUserBean("industry_name").setValue(info.getName());
                    adapter.notifyDataSetChanged();
                }
                break;
            case 13:
                String labels = data.getStringExtra("labelInfo");
                Log.d(TAG, "标签：" + labels);
                if (TextUtils.isEmpty(labels)) {
                    return;
                }
                Gson gson = new Gson();
                labeles = gson.fromJson(labels, new TypeToken<List<TradeModel.TradeData>>() {
                }.getType());
                // Only 1, 2 or 3 labels are joined; any other size leaves the builders as they
                // are, so the upload uses whatever they already held.
                int size = labeles.size();
                if (size == 1) {
                    labelBuilder.append(labeles.get(0).getName());
                    idBuilder.append(labeles.get(0).getId());
                } else if (size == 2) {
                    // For example, labels A (id 7) and B (id 9) build "A|B" and "7,9", which are
                    // sent as "attestation_tag&A|B&7,9".
                    labelBuilder.append(labeles.get(0).getName() + "|" + labeles.get(1).getName());
                    idBuilder.append(labeles.get(0).getId() + "," + labeles.get(1).getId());

                } else if (size == 3) {
                    labelBuilder.append(labeles.get(0).getName() + "|" + labeles.get(1).getName() + "|" + labeles.get(2).getName());
                    idBuilder.append(labeles.get(0).getId() + "," + labeles.get(1).getId() + "," + labeles.get(2).getId());
                }
                String attestation_tag = "attestation_tag&" + labelBuilder.toString() + "&" + idBuilder.toString();
                Log.d(TAG, "标签参数---" + attestation_tag);
                upload(attestation_tag);
                // The row shows the "|"-joined names, while the ids go only to the server.
                findUserBean("attestation_tag").setValue(labelBuilder.toString());
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Scans every row without stopping early, so the last row whose title equals key wins, and
     * null is returned when none match. Callers call setValue on the result directly.
     */
    private UserBeanModel.UserBean findUserBean(String key) {
        UserBeanModel.UserBean info = null;
        List<UserBeanModel.UserBean> userList = adapter.getmDatas();
        for (UserBeanModel.UserBean userBean : userList) {
            if (userBean.getTitle().equals(key)) {
                info = userBean;
            }
        }
        return info;
    }

    /**
     * Compresses the picked image and, on success, shows the new file as the avatar and uploads it
     * encoded as Base64.
     */
    private void luban(String url) {
        Luban.with(this)
                .load(url)                                   // 传人要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for an empty path or a ".gif" file tells Luban not to
                        // compress that file.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })     // 设置压缩参数
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Row 0 is updated and redrawn before the upload starts, so the new avatar
                        // appears without waiting for the server.
                        lubanUrl = file.getPath();
                        adapter.getmDatas().get(0).setValue(lubanUrl);
                        adapter.notifyDataSetChanged();
                        // The "image/png" data-URI prefix matches getBase64Image, which re-encodes
                        // the file as PNG whatever its original format.
                        upload("image&data:image/png;base64," + getBase64Image(lubanUrl));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance(MyUserDetailActivity.this).showToast("图片处理失败");
                    }
                }).launch();    //启动压缩
    }

    private String getBase64Image(String imageUrl) {
        // Decodes the compressed file into a full Bitmap in memory before it is re-encoded.
        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
        Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored by Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);//压缩位数
        // NO_WRAP keeps the Base64 text on a single line, so it can go straight into the "image&"
        // value without line breaks.
        byte[] bytes = Base64.encode(baos.toByteArray(), Base64.NO_WRAP);
        return new String(bytes).trim();
    }

    /**
     * The same code is both the request code, which onActivityResult routes on, and the typeCode
     * string extra the editor reads.
     */
    private void jumpSubmit(UserBeanModel.UserBean userBean, int code) {
        Intent intent = new Intent(this, MyUserSubmitActivity.class);
        intent.putExtra("ext_my_user_detail_update", userBean);
        intent.putExtra("typeCode", String.valueOf(code));
        startActivityForResult(intent, code);
    }

    /**
     * The returned bean's title selects the row to update, and its value replaces the row's value.
     */
    private void updateList(Intent data) {
        UserBeanModel.UserBean info = (UserBeanModel.UserBean) data.getSerializableExtra("ext_my_user_detail_update");
        findUserBean(info.getTitle()).setValue(info.getValue());
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends one "title&..." value to the server, showing a success toast when the reply has code
     * 1, the server's message for any other code, and a failure toast on error. The value is not
     * retried on failure.
     */
    private void upload(String value) {
        WebManager.amend_one(value).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // A reply with a code other than 1 shows the server's message, and the row
                        // keeps the value already set locally.
                        if (model == null || model.getCode() != 1) {
                            ToastUtil.getInstance(MyUserDetailActivity.this).showToast(model.getMsg());
                            return;
                        }
                        ToastUtil.getInstance(MyUserDetailActivity.this).showToast("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailActivity.this).showToast("修改失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
