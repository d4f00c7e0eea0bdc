/*
 * Shows the user's avatar, nickname and QR code. When the intent carries a non-empty headImage,
 * the extras are used directly and the "value" extra is encoded. Otherwise the profile is fetched
 * from personCenter for the signed-in uid, and the returned qr_code is encoded. Both paths call
 * EncodingHandler.createQRCode with 600, 600 and a bitmap, but from different resources. The
 * request's Disposable is kept so onDestroy can cancel it.
 */
package com.mirinix.hynet.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.qr.encoding.EncodingHandler;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserQrActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_user_head)
    RoundImageView img_user_head;
    @BindView(R.id.tv_show_content_nickName)
    TextView tv_show_content_nickName;
    @BindView(R.id.img_user_qr_code)
    ImageView img_user_qr_code;

    /**
     * Only encoded on the intent path; the request path encodes the server's qr_code instead.
     */
    private String value;
    private String TAG = MyUserQrActivity.class.getSimpleName();
    private String headImage;
    private String headNickName;
    private UserDetailModel2.UserDetailModel userDetailModel;
    /**
     * Set only when request() runs, so it stays null on the intent path.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_qr);
        ButterKnife.bind(MyUserQrActivity.this);
        value = getIntent().getStringExtra("value");
        Log.d(TAG, "二维码信息----" + value);
        headImage = getIntent().getStringExtra("headImage");
        headNickName = getIntent().getStringExtra("headNickName");
        initView();
    }

    private void initView() {
        title.setText("我的二维码");
        // INVISIBLE keeps the view's space in the title bar while hiding it.
        tv_right_title.setVisibility(View.INVISIBLE);
        // Only headImage decides the path; when it is present, headNickName and value are used as
        // given without further checks.
        if (TextUtils.isEmpty(headImage)) {
            request();
        } else {
            Glide.with(MyUserQrActivity.this).load(
                    headImage).dontAnimate().error(R.drawable.default_head).into(img_user_head);
            tv_show_content_nickName.setText(headNickName);
            // This path decodes mipmap.guide_icon, while the request path uses drawable.icon, so
            // the two routes pass different bitmaps to createQRCode.
            Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.guide_icon);
            Bitmap qrCode = EncodingHandler.createQRCode(value, 600, 600,bitmap);
            img_user_qr_code.setImageBitmap(qrCode);
        }
    }

    private void request() {
        WebFactory.getInstance().personCenter(AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cancel the request if the activity closes first.
                        disposable = d;
                    }

                    @Override
                    public void onNext(UserDetailModel2 userDetailModel2) {
                        userDetailModel = userDetailModel2.getData();
                        // If data or basic is missing, nothing is drawn and the views keep their
                        // layout defaults.
                        if (userDetailModel != null && userDetailModel.getBasic() != null) {
                            Glide.with(MyUserQrActivity.this).load(
                                    userDetailModel.getBasic().getImage()).dontAnimate().error(R.drawable.default_head).into(img_user_head);
                            tv_show_content_nickName.setText(userDetailModel.getBasic().getNickname());
                            Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.icon);
                            Bitmap qrCode = EncodingHandler.createQRCode(userDetailModel.getBasic().getQr_code(), 600, 600,bitmap);
                            img_user_qr_code.setImageBitmap(qrCode);
                        }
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

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when the intent path was taken; disposing stops onNext from touching views after
        // the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
