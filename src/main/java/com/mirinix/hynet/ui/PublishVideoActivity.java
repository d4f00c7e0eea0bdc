/*
 * Lets the user publish a local video, with a cover image and a text, as a post in a chosen
 * community and topic. Tapping submit starts a chain of steps. compressVideo writes a
 * medium-quality copy next to the source, uploadVideo puts that copy to OSS, luban compresses the
 * cover image, uploadImage puts the cover, and addSay posts JSON built from the collected fields.
 * Each step starts the next one from its success callback, and each failure callback clears the
 * publishing flag so that submit works again. All steps share the one dialog field: a step shows
 * its loading dialog only while the field is null, and closeDialog clears it.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.videocompressor.VideoCompress;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GlideRoundTransform;
import com.mirinix.hynet.widget.InfoDialog;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishVideoActivity extends AppCompatActivity {
    /**
     * These views are assigned by PublishVideoActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.mEtContent) EditText mEtContent;
    @BindView(R.id.mIvHead) ImageView mIvHead;
    @BindView(R.id.mTvCircle) TextView mTvCircle;
    @BindView(R.id.mTvTopic) TextView mTvTopic;
    private Dialog dialog;

    /**
     * Holds "1" or "0", set once in onCreate from the video's rotation metadata and sent unchanged
     * by addSay.
     */
    private String videoType = "";
    private String communityId = "";
    private String communityName = "";
    private String topicId = "";
    private String topicName = "";
    private String videoId = "";
    /**
     * videoUrl and videoCoverUrl are filled by the upload success callbacks and are read only when
     * addSay builds the request.
     */
    private String videoUrl = "";
    private String videoCoverId = "";
    private String videoCoverUrl = "";
    private String imagePath = "";
    private boolean needToList;
    /**
     * Guards submit so that only one publish chain runs at a time; every failure path sets it back
     * to false, while after a success the activity finishes.
     */
    private boolean publishing;

    /**
     * These keys are shared by createIntent and onCreate; the community and topic extras use
     * literal keys that must match in both places.
     */
    static final String VIDEOURI = "videoURI";
    static final String IMAGEPATH = "imagePath";
    static final String NEEDTOLIST = "needToList";
    private String videoURI = "";

    /**
     * videoURI must be a local file path, because onCreate passes it to
     * MediaMetadataRetriever.setDataSource(String) and compressVideo builds the output path from
     * its parent directory.
     */
    public static Intent createIntent(Context context, String imagePath,String videoURI,boolean needToList,
                                      String communityId,String communityName,
                                      String topicId,String topicName) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra(VIDEOURI, videoURI);
        intent.putExtra(IMAGEPATH, imagePath);
        intent.putExtra(NEEDTOLIST, needToList);
        intent.putExtra("communityId", communityId);
        intent.putExtra("communityName", communityName);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        videoURI = intent.getStringExtra(VIDEOURI);
        needToList = intent.getBooleanExtra(NEEDTOLIST, false);
        // The rotation is read before any other extra because it decides videoType.
        // TextUtils.equals returns false for null, so a file with no rotation tag gets "0", the
        // same as rotation "0" or "180".
        MediaMetadataRetriever metadata= new MediaMetadataRetriever();
        metadata.setDataSource(videoURI);
        String rotationString = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // release is wrapped because it declares IOException; the rotation string has already been
        // copied out by then.
        try {
            metadata.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(TextUtils.equals(rotationString, "90") || TextUtils.equals(rotationString, "270")){
            videoType = "1";
        }else{
            videoType = "0";
        }

        imagePath = intent.getStringExtra(IMAGEPATH);
        communityId = intent.getStringExtra("communityId");
        communityName = intent.getStringExtra("communityName");
        topicId = intent.getStringExtra("topicId");
        topicName = intent.getStringExtra("topicName");
        mTvCircle.setText(communityName);
        mTvTopic.setText(topicName);
        // The cover is center-cropped, then rounded by GlideRoundTransform with 5, and
        // default_head is shown while it loads and if it fails.
        Glide.with(this).load(imagePath).centerCrop()
                .transform(new CenterCrop(), new GlideRoundTransform(this, 5))
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(mIvHead);
    }

    @OnClick({R.id.mIvBack, R.id.mLayCircle, R.id.mLayTopic, R.id.mBtnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                onBackPressed();
                break;
            case R.id.mLayCircle:
                // The request codes 1001 and 1002 must match the cases in onActivityResult, which
                // read the "id" and "name" extras the picker returns.
                startActivityForResult(new Intent(this, HotCircleListActivity.class).putExtra("isSelect", true), 1001);
                break;
            case R.id.mLayTopic:
                startActivityForResult(new Intent(this, TopicListActivity.class).putExtra("isSelect", true), 1002);
                break;
            case R.id.mBtnSubmit:
                // Without this check, a second tap would start another compress and upload chain
                // alongside the first.
                if (!publishing) {
                    publishing = true;
                    compressVideo();
                }
                break;
        }
    }

    private void compressVideo(){
        // The output goes in the source's own folder: for /a/b/clip.mp4 it is /a/b/ followed by
        // the current milliseconds and .mp4.
        final String destPath =new File(videoURI).getParent()+"/"+System.currentTimeMillis()+".mp4";
        //(原始视频,压缩后视频的地址+名字.mp4,回调)
        VideoCompress.compressVideoMedium(videoURI, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                // The null check keeps a repeated onStart from stacking a second dialog over the
                // first.
                if (dialog == null) {
                    dialog = DialogUIUtils.showLoading(PublishVideoActivity.this,"视频压缩中",
                            true, true, true, true).show();
                }
            }
            @Override
            public void onSuccess() {
                // The dialog is closed first so that the field is null, which lets uploadVideo
                // show its own upload dialog.
                closeDialog();
                Log.e("11111",destPath);
                uploadVideo(destPath);
            }
            @Override
            public void onFail() {
                ToastUtil.getInstance(PublishVideoActivity.this).showTextToast("压缩视频出错，请稍候重试");
                publishing = false;
                closeDialog();
            }
            @Override
            public void onProgress(float percent) {
            }
        });
    }

    private void uploadVideo(String s){
        Random random = new Random();
        // The object key is the milliseconds followed by a four-digit random number: nextDouble
        // lies in [0,1), so ×9000+1000 falls in [1000,10000), and the cast truncates it to
        // 1000..9999 (0.5 gives 5500).
        String name ="file/video/upload/"+System.currentTimeMillis()+(int)(random.nextDouble()*9000.0+1000.0)+".mp4";
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(this,"视频上传中",
                    true, true, true, true).show();
        }
        App.getOssService().asyncPutFile(name, s, new OssService.ScheduleInterface() {
            @Override
            public void onSuccess(String url, PutObjectRequest request, PutObjectResult result) {
                // The upload dialog closes before luban starts, so no dialog is open during image
                // compression. That is why luban's onError only resets the flag.
                closeDialog();
                videoUrl = url;
                luban();

            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtil.getInstance(PublishVideoActivity.this).showTextToast("视频上传失败，请稍后重试");
                publishing = false;
                closeDialog();
            }
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }
    private void luban(){
        // Compresses the cover at imagePath. ignoreBy(100) leaves files of about 100 KB or less
        // uncompressed, and the filter skips empty paths and .gif files.
        Luban.with(this)
                .load(imagePath)                                   //传人要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小 100
                .putGear(Luban.THIRD_GEAR)
                .filter(new CompressionPredicate() {            //跳过空路径和gif图片
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        //压缩开始前
                    }
                    @Override
                    public void onSuccess(File file) {
                        // The compressed file's path goes straight to uploadImage, which uploads
                        // it under the image folder.
                        uploadImage(file.getPath());
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance(PublishVideoActivity.this).showTextToast("上传失败，请稍后重试");
                        publishing = false;
                    }
                }).launch();    //启动压缩
    }

    private void uploadImage(String s){
        Random random = new Random();
        // The key is built the same way as the video key, with a .jpg suffix.
        String name ="file/image/upload/"+System.currentTimeMillis()+(int)(random.nextDouble()*9000.0+1000.0)+".jpg";

        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(this,"视频封面图上传中",
                    true, true, true, true).show();
        }
        App.getOssService().asyncPutFile(name, s, new OssService.ScheduleInterface() {
            @Override
            public void onSuccess(String url, PutObjectRequest request, PutObjectResult result) {
                // addSay runs while the upload dialog is still assigned, so its own null check
                // skips the submitting dialog. closeDialog then dismisses the upload dialog just
                // after the request starts.
                videoCoverUrl = url;
                addSay();
                closeDialog();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtil.getInstance(PublishVideoActivity.this).showTextToast("上传失败，请稍后重试");
                publishing = false;
                closeDialog();
            }
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    private void addSay() {
        UserModel.Account account = AccountManager.instance().getAccount();
        String content = mEtContent.getText().toString();
        AddSayEntity addSayEntity = new AddSayEntity();
        addSayEntity.setType("0");
        addSayEntity.setVideoId(videoId);
        addSayEntity.setVideoType(videoType);
        addSayEntity.setVideoUrl(videoUrl);
        addSayEntity.setContent(content);
        addSayEntity.setCommunityId(communityId);
        addSayEntity.setCommunityName(communityName);
        addSayEntity.setTopicId(topicId);
        addSayEntity.setTopicName(topicName);
        // The numeric account id becomes a string by concatenating it with an empty string. The
        // creator fields come from the cached account at submit time, not from any earlier point.
        addSayEntity.setCreatorId(account.getId()+"");
        addSayEntity.setCreator(account.getNickname());
        addSayEntity.setCreatorImgUrl(account.getImage());
        addSayEntity.setRewardAmount("");
        addSayEntity.setVideoCoverId(videoCoverId);
        addSayEntity.setVideoCoverUrl(videoCoverUrl);

        // Gson serializes the entity to JSON, sent with a UTF-8 JSON content type.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(addSayEntity));
        if (dialog == null) {
            dialog = DialogUIUtils.showLoading(this,"提交中",
                    true, true, true, true).show();
        }
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // so they can show toasts, start activities and call finish.
        WebFactory.getInstance2().createSay(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreatCircleModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CreatCircleModel model) {
                closeDialog();
                // A post counts as a success only when the code is 200 and isSuccess is true.
                // RefreshSay is posted so that listening screens can reload, and CircleActivity
                // opens before finishing only when the caller asked for it.
                if (model.getCode() == 200 && model.isSuccess()) {
                    ToastUtil.getInstance(PublishVideoActivity.this).showTextToast("添加成功！");
                    RxBus.get().post(new Event.RefreshSay());
                    if (needToList) {
                        startActivity(new Intent(PublishVideoActivity.this, CircleActivity.class));
                    }
                    finish();
                } else {
                    // The server's message is shown as is, and publishing is cleared so the user
                    // can submit again.
                    ToastUtil.getInstance(PublishVideoActivity.this).showTextToast(model.getMessage());
                    publishing = false;
                }
            }
            @Override
            public void onError(Throwable e) {
                // A network error closes the dialog and allows another submit; no message is shown.
                e.printStackTrace();
                publishing = false;
                closeDialog();
            }

            @Override
            public void onComplete() {
                // This may run after onNext has already closed the dialog; closeDialog does
                // nothing when the field is null.
                closeDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without returning an intent; the earlier community
        // or topic is then kept. resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1001:
                communityId = data.getStringExtra("id");
                communityName = data.getStringExtra("name");
                mTvCircle.setText(communityName);
                break;
            case 1002:
                topicId = data.getStringExtra("id");
                topicName = data.getStringExtra("name");
                mTvTopic.setText(topicName);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showInfoDialog();
    }

    private void showInfoDialog() {
        // This local dialog hides the loading-dialog field, so closeDialog never touches it. The
        // left button just dismisses it, and the right button also finishes the activity.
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
     * The field is reset to null whenever it is set, even if the dialog was dismissed some other
     * way, so later steps can show a new loading dialog.
     */
    private void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
