/*
 * Shows one image in a zoomable SubsamplingScaleImageView. The URL comes from the "data1" extra,
 * or from "data2" when "data1" is absent. Glide downloads the image to a local file, and the view
 * is given that file's URI rather than a decoded bitmap.
 */
package com.mirinix.hynet.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirinix.hynet.R;

import java.io.File;

public class MyUserDetailImageActivity extends BaseActivity {
    @BindView(R.id.img_big_content)
    SubsamplingScaleImageView img_big_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    /**
     * Taken from the "data1" extra. When it is not null it is the URL that gets shown.
     */
    private String url;
    /**
     * Taken from the "data2" extra and used only when url is null.
     */
    private String imageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_image);
        ButterKnife.bind(this);
        tv_title.setText("汇友网·证明文件");
        // INVISIBLE hides the right title but keeps its space in the layout, unlike GONE.
        tv_right_title.setVisibility(View.INVISIBLE);
        url = getIntent().getStringExtra("data1");
        imageUrl = getIntent().getStringExtra("data2");
        initView();
    }

    private void initView(){
        // "data1" wins whenever it is present, and "data2" is never read in that case.
        if(url!=null){
            // downloadOnly gives the cached file. Its file URI lets the zoomable view read the
            // image from disk itself.
            Glide.with(MyUserDetailImageActivity.this).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    img_big_content.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }else{
            Glide.with(MyUserDetailImageActivity.this).load(imageUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    img_big_content.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }
            });
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }
}
