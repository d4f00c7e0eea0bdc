/*
 * Runs a screen for composing a news flash. The user enters a title, content and an optional link,
 * picks one of three tags, and adds up to three photos shown in a three-column grid. The list
 * imageUrl is shared by the grid adapter, the picker results and the submit path. It holds local
 * photo paths and, while there is room, one ADD marker cell that asks for permissions and then
 * offers camera or album. Submitting checks the text, shows a loading dialog, Base64-encodes the
 * photos on an IO thread and sends everything through WebFactory.addFlash. A failure puts the
 * marker back and closes the dialog; a success finishes the screen.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.adapter.CreateFlashAdapter;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.PhotoUtils;
import com.mirinix.hynet.utils.SelectPictureUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateFlashActivity extends BaseActivity {

    private final String TAG = CreateFlashActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_RecyclerView)
    RecyclerView img_RecyclerView;
    @BindView(R.id.tv_label_type)
    TextView tv_label_type;
    @BindView(R.id.tv_label_type2)
    TextView tv_label_type2;
    @BindView(R.id.tv_label_type3)
    TextView tv_label_type3;
    @BindView(R.id.et_article_title)
    EditText et_article_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_link)
    EditText et_link;
    //补充参数
    private int flashType = 1;//快讯标签
    private GridLayoutManager gridLayoutManager;
    private CreateFlashAdapter flashAdapter;
    private GridSpacingItemDecoration decoration;
    /**
     * Local photo paths in display order, with the ADD marker last when fewer than three photos
     * are held. Every change to this list is followed by flashAdapter.update(imageUrl), which
     * redraws the grid.
     */
    private List<String> imageUrl = null;
    /**
     * Loading dialog shown by tv_enter while a submit is in flight; closeDialog dismisses it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_flash);
        ButterKnife.bind(this);
        title.setText("新建快讯");

        tv_right_title.setVisibility(View.INVISIBLE);

        // Gives the picker library a Glide-based loader for its thumbnails before any picker can
        // open.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Created before initView, because the click listeners set up there call it. The field
        // itself is declared just below.
        openPic = new SelectPictureUtil(this);
        initView();
    }
    private SelectPictureUtil openPic = null;
    /**
     * Marker entry that stands for the add-photo cell. It is removed before photos are counted or
     * encoded and put back wherever room is left.
     */
    private final String ADD = "add";

    private void initView() {

        // The list starts with only the marker, so the grid first shows a single add cell.
        imageUrl = new ArrayList<>();

        //增加添加按钮
        imageUrl.add(ADD);

        gridLayoutManager = new GridLayoutManager(this, 3);
        img_RecyclerView.setLayoutManager(gridLayoutManager);
        // The grid does not scroll on its own and moves with the surrounding layout instead.
        img_RecyclerView.setNestedScrollingEnabled(false);
        flashAdapter = new CreateFlashAdapter(this);
        img_RecyclerView.getItemAnimator().setChangeDuration(300);
        img_RecyclerView.getItemAnimator().setMoveDuration(300);
        decoration = new GridSpacingItemDecoration(3, 30, true);
        img_RecyclerView.addItemDecoration(decoration);
        img_RecyclerView.setAdapter(flashAdapter);
        flashAdapter.update(imageUrl);

        flashAdapter.setItemClickListener(new CreateFlashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Log.d(TAG, "内容:" + flashAdapter.getImages().get(position));

                // Only the marker cell reacts to a tap. A tap on a photo is just logged.
                if (flashAdapter.getImages().get(position).equals(ADD)) {
                    // Storage and camera permissions are requested on every tap of the add cell.
                    // When they are granted, a choice dialog opens; when denied, a toast asks the
                    // user to grant them.
                    Acp.getInstance(CreateFlashActivity.this).
                            request(new AcpOptions.Builder().setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            DialogUtil dialogUtil = DialogUtil.instance();
                                            Dialog dialog = dialogUtil.createChoiceDialog(CreateFlashActivity.this);
                                            dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                                                @Override
                                                public void result(Dialog dialog, int flag) {
                                                    if (dialog != null && dialog.isShowing())
                                                        dialog.dismiss();
                                                    // Flag 1 opens the camera and any other flag opens
                                                    // the album. The sizes and count are passed straight
                                                    // to SelectPictureUtil.
                                                    if (flag == 1) {
                                                        //相机
                                                        openPic.takeCamera(600,600);
                                                    } else {
                                                        //相册
                                                        openPic.takeSelectImage(400, 400,3);
                                                    }
                                                }
                                            });
                                            dialog.show();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            ToastUtil.getInstance(CreateFlashActivity.this).showToast("请先授予相应权限");
                                        }
                                    }
                            );
                }
            }

            @Override
            public void delete(String url) {
                // Removes the first entry equal to the path. The marker is then re-added if room
                // has opened up, so [a,b,c] becomes [a,c,ADD] after deleting b.
                imageUrl.remove(url);
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
            }
        });
    }

    /**
     * Linear scan that returns true as soon as any entry equals ADD. It keeps a second marker from
     * being appended.
     */
    private boolean isHaveAdd() {
        boolean flag = false;
        for (String url : imageUrl)
            if (url.equals(ADD)) {
                flag = true;
                break;
            }
        return flag;
    }

    /**
     * The result is RESULT_OK, so the caller refreshes even on a plain back press.
     */
    @OnClick(R.id.fl_back)
    void close() {
        //关闭刷新主界面
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.tv_enter)
    void tv_enter() {

        // The link may be left empty. Only the title and the content are required.
        final String title = et_article_title.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        final String link = et_link.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入文章标题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入文章内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading dialog stays up until addFlash's onComplete or one of the error handlers
        // calls closeDialog.
        dialog = DialogUIUtils.showLoading(this, "保存中", true, true, true, true).show();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                //拼接图片
                StringBuilder sb = new StringBuilder();

                // The marker is dropped so that only real paths are encoded. From here on the list
                // holds photos only, unless an error handler puts the marker back.
                imageUrl.remove(ADD);

                // Each photo becomes "data:image/png;base64," followed by its encoding, and the
                // pieces are joined with "||". Two photos give "data:...A||data:...B"; no photos
                // give an empty string.
                if (imageUrl.size() > 0) {
                    for (int i = 0; i < imageUrl.size(); i++) {
                        sb.append("data:image/png;base64," + getBase64Image(imageUrl.get(i)));
                        if (i != imageUrl.size() - 1) {
                            sb.append("||");
                        }
                    }
                }
                // Emits exactly one joined string, which accept hands to addFlash on the main
                // thread together with the trimmed text fields.
                e.onNext(sb.toString());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String body) throws Exception {
                        addFlash(title, content, link, body);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Encoding failed, so the marker is restored if there is room, the grid
                        // redrawn and the dialog closed. The user can then try again.
                        if (imageUrl.size() < 3 && !isHaveAdd()) {
                            imageUrl.add(ADD);
                        }
                        flashAdapter.update(imageUrl);
                        closeDialog();
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 快讯标签
     */
    @OnClick(R.id.tv_label_type)
    void tv_label_type() {
        // Each tag handler stores its tag number (1, 2 or 3) in flashType, which addFlash sends.
        // It also paints the chosen label blue with white text and the other two light with black
        // text.
        this.flashType = 1;
        tv_label_type.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue2));
        tv_label_type.setTextColor(getResources().getColor(R.color.white));

        tv_label_type2.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type2.setTextColor(getResources().getColor(R.color.black));

        tv_label_type3.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type3.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.tv_label_type2)
    void tv_label_type2() {
        // Same pattern as tv_label_type, with the second label selected.
        this.flashType = 2;
        tv_label_type.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type.setTextColor(getResources().getColor(R.color.black));

        tv_label_type2.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue2));
        tv_label_type2.setTextColor(getResources().getColor(R.color.white));

        tv_label_type3.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type3.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.tv_label_type3)
    void tv_label_type3() {
        // Same pattern again, with the third label selected.
        this.flashType = 3;
        tv_label_type.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type.setTextColor(getResources().getColor(R.color.black));

        tv_label_type2.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type2.setTextColor(getResources().getColor(R.color.black));

        tv_label_type3.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue2));
        tv_label_type3.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, as when the picker or the camera is cancelled, leaves the photo list
        // unchanged.
        if (data == null)
            return;

        switch (requestCode) {
            // REQUEST_LIST returns a list of album paths under "result". REQUEST_CAMERA returns a
            // single camera path.
            case SelectPictureUtil.REQUEST_LIST:
                List<String> images = data.getStringArrayListExtra("result");
                Log.d(TAG, "选择图片路径：" + images);
                // The count includes the marker when it is present, so 4 is the limit. [a,ADD]
                // plus 2 picks gives 4 and becomes [a,b,c] with no marker. [a,ADD] plus 1 gives 3
                // and becomes [a,b,ADD]. [a,b,ADD] plus 2 gives 5 and shows the toast with the
                // list unchanged.
                int allSize = imageUrl.size() + images.size();

                if (allSize <= 4) {
                    imageUrl.remove(ADD);
                    imageUrl.addAll(images);

                    if (allSize != 4) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                } else {
                    ToastUtil.getInstance(this).showToast("最多3张图片哦~");
                }

                break;
            case SelectPictureUtil.REQUEST_CAMERA: {

                String path = data.getStringExtra("result");

                if (!TextUtils.isEmpty(path)) {

                    // The marker is removed so the new path lands before it. The photo is added
                    // only while fewer than three are held, and the marker returns only if the
                    // list is still under three. For example, [a,b,ADD] becomes [a,b,c].
                    imageUrl.remove(ADD);

                    if (imageUrl.size() < 3) {
                        imageUrl.add(path);
                        if (imageUrl.size() < 3) {
                            imageUrl.add(ADD);
                        }
                    }

                    flashAdapter.update(imageUrl);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * The null and isShowing checks let several callbacks call this in any order.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * 获取图片的Base64编码(JPEG)
     */
    private String getBase64Image(String path) {
        String headimgBase64 = "";
        if (!TextUtils.isEmpty(path)) {
            Log.d(TAG, "图片地址::" + path);
            Bitmap bitmap = null;
            File f = new File(path);
            bitmap = PhotoUtils.getBitmapFromPath(f.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = Base64.encode(baos.toByteArray(), Base64.NO_WRAP);
            headimgBase64 = new String(bytes).trim();
        }
        return headimgBase64;
    }

    private void addFlash(String title, String content, String link, String images) {
        // The account uid is read at send time, not when the screen opens.
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().addFlash(uid, title, flashType, content, link, images).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                Toast.makeText(CreateFlashActivity.this, "提交成功，待审核", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
                closeDialog();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                closeDialog();
            }
        });
    }
}
