/*
 * Lets a user compose a post of text and up to nine images, optionally tied to a circle and a
 * topic, and send it to the server. onCreate reads any preset circle and topic from the launching
 * intent and wires up the image grid and a character counter, while onActivityResult fills in the
 * chosen circle, topic and picked image paths. On submit, luban compresses each selected image,
 * uploadImage uploads the result, and each returned URL is collected in imgList. Once the number
 * of URLs equals the number of selected images, addSay posts the JSON entity. The shared loading
 * dialog is shown before uploads start and is dismissed through closeDialog on success, on failure
 * and on completion.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.App;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddSayEntity;
import com.mirinix.hynet.model.CreatCircleModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.oss.OssService;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.ImagePickerAdapter;
import com.mirinix.hynet.widget.InfoDialog;
import com.mirinix.hynet.widget.pictureView.LookPictureUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Its view fields are assigned by the generated binding during ButterKnife.bind in onCreate, so
 * they are null before that call.
 */
public class PublishPicAndTextActivity extends AppCompatActivity {

    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mEtContent)
    EditText mEtContent;
    @BindView(R.id.mTvTextNum)
    TextView mTvTextNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvCircle)
    TextView mTvCircle;
    @BindView(R.id.mLayCircle)
    LinearLayout mLayCircle;
    @BindView(R.id.mTvTopic)
    TextView mTvTopic;
    @BindView(R.id.mLayTopic)
    LinearLayout mLayTopic;
    @BindView(R.id.mBtnSubmit)
    Button mBtnSubmit;

    private ImagePickerAdapter mImagePickerAdapter;
    /**
     * Local file paths of the picked images, passed to the adapter at construction and again
     * through setImages after each change. The adapter's getImages() count is what both the submit
     * check and the upload-completion test compare against.
     */
    private ArrayList<String> selImageList;
    /**
     * Caps the grid and the picker: the picker may select 9 minus the images already chosen, so
     * with 4 chosen it allows 5.
     */
    private int maxImageCount = 9;
    /**
     * The upload loading dialog. closeDialog nulls it after dismissing, so the next submit creates
     * a fresh one.
     */
    private Dialog dialog;

    /**
     * An empty string, not null, means nothing is chosen; onBackPressed's isEmpty checks and the
     * JSON body rely on that.
     */
    private String communityId = "", communityName = "", topicId = "", topicName = "";
    /**
     * Uploaded image URLs in the order the uploads finish; its size is compared with the
     * selected-image count to detect that every upload is done.
     */
    private List<AddSayEntity.ImgListBean> imgList;
    /**
     * Text captured at submit time, so that addSay, which may run only after asynchronous uploads,
     * sends what was there when the button was pressed.
     */
    private String content;
    /**
     * When true, a successful post also opens CircleActivity before this screen finishes.
     */
    private boolean needToList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pic_and_text);
        ButterKnife.bind(this);

        imgList = new ArrayList<>();

        Intent intent = getIntent();
        needToList = intent.getBooleanExtra("needToList", false);
        communityId = intent.getStringExtra("communityId");
        communityName = intent.getStringExtra("communityName");
        topicId = intent.getStringExtra("topicId");
        topicName = intent.getStringExtra("topicName");

        // getStringExtra returns null for an absent extra; replacing it with "" keeps setText and
        // the serialized entity free of nulls.
        if (communityId == null) {
            communityId = "";
        }
        if (communityName == null) {
            communityName = "";
        }
        if (topicId == null) {
            topicId = "";
        }
        if (topicName == null) {
            topicName = "";
        }

        mTvCircle.setText(communityName);
        mTvTopic.setText(topicName);


        selImageList = new ArrayList<>();
        // The adapter shows at most maxImageCount images plus an add tile drawn with add_image,
        // matching the 3-column grid set below.
        mImagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImageCount, R.drawable.add_image, 3);

        mImagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A real image position is routed by view id: a tap on the thumbnail opens a
                // preview starting at that image, and a tap on the delete icon removes it.
                if (position != -1) {
                    switch (view.getId()) {
                        case R.id.iv_img:
                            LookPictureUtils.priviewPhoto(PublishPicAndTextActivity.this, mImagePickerAdapter.getImages(), position);
                            break;
                        case R.id.mIvDel:
                            selImageList.remove(position);
                            // The list is handed back to the adapter after removal so the grid
                            // redraws without that image.
                            mImagePickerAdapter.setImages(selImageList);
                            break;
                    }
                } else {
                    // -1 is the "add image" item
                    selectImg();
                }
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mImagePickerAdapter);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the count, for example "125/20000" for 125 characters; nothing
                // here blocks longer text.
                mTvTextNum.setText(editable.length() + "/20000");
            }
        });
    }

    /**
     * Request codes 1001 and 1002 must match the cases in onActivityResult that read the selected
     * circle and topic.
     */
    @OnClick({R.id.mIvBack, R.id.mLayCircle, R.id.mLayTopic, R.id.mBtnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                onBackPressed();
                break;
            case R.id.mLayCircle:
                startActivityForResult(new Intent(this, HotCircleListActivity.class).putExtra("isSelect", true), 1001);
                break;
            case R.id.mLayTopic:
                startActivityForResult(new Intent(this, TopicListActivity.class).putExtra("isSelect", true), 1002);
                break;
            case R.id.mBtnSubmit:
                content = mEtContent.getText().toString();
                // A post needs text or at least one image; with neither, a toast is shown and
                // nothing is sent.
                if (TextUtils.isEmpty(content) && mImagePickerAdapter.getImages().size() <= 0) {
                    ToastUtil.getInstance(this).showTextToast("文字和图片必须有一项才可以发布");
                    return;
                }
                // Must be cleared before uploading, because uploadImage fires addSay when
                // imgList's size reaches the image count; URLs left from an earlier attempt would
                // reach that count too early.
                imgList.clear();
                if (mImagePickerAdapter.getImages().size() > 0) {
                    // Reuses a loading dialog that is already showing instead of stacking a second
                    // one.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = DialogUIUtils.showLoading(PublishPicAndTextActivity.this, "图片上传中", true, true, true, true).show();
                    }
                    // Each image is compressed and uploaded asynchronously on its own; addSay is
                    // called from uploadImage after the last URL arrives, not from this loop.
                    for (int i = 0; i < mImagePickerAdapter.getImages().size(); i++) {
                        luban(mImagePickerAdapter.getImages().get(i));
                    }
                } else {
                    // Text-only posts skip uploading and go straight to the server.
                    addSay();
                }
                break;
        }
    }

    /**
     * Asks for storage and camera permissions through Acp. Once they are granted, a choice dialog
     * lets the user pick the camera (flag 1) or, for any other flag, the gallery.
     */
    private void selectImg() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .build(), new AcpListener() {

            @Override
            public void onGranted() {
                DialogUtil util = DialogUtil.instance();
                // This local dialog shadows the loading-dialog field, so dismissing it in the
                // callback does not touch closeDialog's dialog.
                Dialog dialog = util.createChoiceDialog(PublishPicAndTextActivity.this);
                util.setChoiceResult(new DialogUtil.ChoiceResult() {
                    @Override
                    public void result(Dialog dialog, int flag) {
                        // The choice dialog is closed before the picker screen is launched over
                        // this activity.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (flag == 1) {
                            // Both camera and gallery results come back under request code
                            // CHOOSE_REQUEST, which onActivityResult turns into image paths.
                            PictureSelector.create(PublishPicAndTextActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(maxImageCount - mImagePickerAdapter.getImages().size())// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(2)// 多选 or 单选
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
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .openClickSound(false)// 是否开启点击声音
                                    .selectionMedia(null)// 是否传入已选图片
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // The gallery branch uses the same settings as the camera branch,
                            // including the remaining-slot limit, e.g. 9 − 7 selected = 2.
                            PictureSelector.create(PublishPicAndTextActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(maxImageCount - mImagePickerAdapter.getImages().size())// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(2)// 多选 or 单选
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
                                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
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
                ToastUtil.getInstance(PublishPicAndTextActivity.this).showToast("请先授予相应权限");
            }

        });
    }

    /**
     * Compresses one image before upload. ignoreBy(100) leaves files under 100 KB as they are, and
     * the predicate returns false for empty paths and for paths ending in .gif in any letter case,
     * excluding them from compression.
     */
    private void luban(String path) {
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
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.getInstance(PublishPicAndTextActivity.this).showTextToast("上传失败，请稍后重试");
                        // A compression error ends the loading state, and no URL is added for this
                        // image, so this attempt never reaches addSay.
                        closeDialog();
                    }
                }).launch();
    }

    private void uploadImage(String path) {
        // The key is a fixed prefix, the current millis and a 4-digit random number, then ".jpg".
        // nextDouble() * 9000 is cast to 0..8999 and 1000 is added, so a draw of 0.25 gives 3250.
        String objectKey = "file/image/upload/" + System.currentTimeMillis() + ((int) (new Random().nextDouble() * 9000) + 1000) + ".jpg";

        App.getOssService().asyncPutFile(objectKey, path, new OssService.ScheduleInterface() {
            @Override
            public void onSuccess(String url, PutObjectRequest request, PutObjectResult result) {
                // Each uploaded image becomes a bean with an empty first field and the returned
                // URL.
                imgList.add(new AddSayEntity.ImgListBean("", url));
                Log.e("11111", url);
                // Only the upload that brings the URL count up to the selected-image count
                // triggers the post; with 3 images, the third success calls addSay.
                if (imgList.size() == mImagePickerAdapter.getImages().size()) {
                    closeDialog();
                    Log.e("11111", "addSay");
                    addSay();
                }
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtil.getInstance(PublishPicAndTextActivity.this).showTextToast("上传失败，请稍后重试");
                // After a failure imgList can no longer reach the image count, so this attempt is
                // not posted and the user must submit again.
                closeDialog();
            }
        });
    }

    /**
     * Builds the post from the screen's fields and the stored account, serializes it with Gson,
     * and sends it through createSay on an io thread, handling the reply on the main thread.
     */
    private void addSay() {
        AccountManager manager = AccountManager.instance();
        UserModel.Account account = manager.getAccount();

        AddSayEntity entity = new AddSayEntity();
        // Type "1" marks a post that has uploaded images, and "2" a text-only post.
        entity.setType(imgList.size() > 0 ? "1" : "2");// 		类型
        entity.setVideoId("");// 		视频id（素材）
        entity.setVideoType("");// 		视频类型
        entity.setVideoUrl("");//		视频地址
        entity.setContent(content);// 		内容
        entity.setCommunityId(communityId);// 		所选择的同城圈id
        entity.setCommunityName(communityName);// 		所选择的同城圈name
        entity.setTopicId(topicId);// 		所选择的话题id
        entity.setTopicName(topicName);//		所选择的话题内容
        // Appending "" turns the numeric account id into the string field the entity expects.
        entity.setCreatorId(account.getId() + "");//	创建人id
        entity.setCreator(account.getNickname());//	 创建人
        entity.setCreatorImgUrl(account.getImage());// 		创建人头像
        entity.setRewardAmount("");//	打赏金额
        entity.setVideoCoverId("");//	视频封面id
        entity.setVideoCoverUrl("");// 		视频封面地址

        // The image list is attached only when there are images, so text-only posts leave that
        // property unset.
        if (imgList.size() > 0) {
            entity.setImgList(imgList);
        }

        // The entity goes as JSON text with a JSON media type; FormBody.create is the static
        // create inherited from RequestBody, so no form encoding is applied.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));

        WebFactory.getInstance2().createSay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreatCircleModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreatCircleModel model) {
                        closeDialog();
                        // Success requires both code 200 and the success flag; the RefreshSay
                        // event lets subscribers reload their lists before this screen closes.
                        if (model.getCode() == 200 && model.isSuccess()) {
                            ToastUtil.getInstance(PublishPicAndTextActivity.this).showTextToast("添加成功！");
                            RxBus.get().post(new Event.RefreshSay());
                            if (needToList){
                                startActivity(new Intent(PublishPicAndTextActivity.this,CircleActivity.class));
                            }
                            finish();
                        } else {
                            // On a rejected post the server's message is shown and the screen
                            // stays open with its draft for a retry.
                            ToastUtil.getInstance(PublishPicAndTextActivity.this).showTextToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // closeDialog has no effect once the dialog is gone, so calling it here,
                        // in onNext and in onComplete does no harm.
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picker or selector that returns no data intent, such as after a cancel, leaves the
        // current selections unchanged.
        if (intent == null) {
            return;
        }
        // Request codes must match the ones used to start each screen: 1001 circle, 1002 topic,
        // CHOOSE_REQUEST image picker.
        switch (requestCode) {
            // The circle and topic screens return their choice in the "id" and "name" extras.
            case 1001:
                communityId = intent.getStringExtra("id");
                communityName = intent.getStringExtra("name");
                mTvCircle.setText(communityName);
                break;
            case 1002:
                topicId = intent.getStringExtra("id");
                topicName = intent.getStringExtra("name");
                mTvTopic.setText(topicName);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                // Picked paths are appended to the images already chosen instead of replacing
                // them.
                for (int i = 0; i < selectList.size(); i++) {
                    selImageList.add(selectList.get(i).getPath());
                }
                mImagePickerAdapter.setImages(selImageList);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with any draft state (text, images, a circle or a topic) first asks for
        // confirmation; otherwise back works as normal.
        if (!TextUtils.isEmpty(mEtContent.getText().toString()) || mImagePickerAdapter.getImages().size() > 0 || !TextUtils.isEmpty(communityId)||!TextUtils.isEmpty(topicId)) {
            showInfoDialog();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * The left button only closes the prompt and keeps the draft, while the right button closes it
     * and finishes the activity, discarding the draft.
     */
    private void showInfoDialog() {
        final InfoDialog dialog = new InfoDialog(this);
        dialog.setLeftClickListener(new InfoDialog.LeftClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new InfoDialog.RightClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
               finish();
            }
        });
        dialog.show();
    }

    /**
     * The field is nulled only after a dismiss, so repeated calls after the first do nothing.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
