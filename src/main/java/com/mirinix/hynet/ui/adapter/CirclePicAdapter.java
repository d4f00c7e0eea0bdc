/*
 * Lays out a post's images as square cells sized from the width and image count. Each image is
 * loaded center-cropped with rounded corners, and a tap opens a picture viewer at the tapped
 * image. itemSize, width and span come from the constructor and do not change, so every cell gets
 * the same size.
 */
package com.mirinix.hynet.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirinix.hynet.R;
import com.mirinix.hynet.utils.ScreenUtil;
import com.mirinix.hynet.widget.GlideRoundTransform;
import com.mirinix.hynet.widget.pictureView.LookPictureUtils;

import java.util.List;

public class CirclePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int itemSize = 0;
    private int span = 0;
    private int width = 0;
    /**
     * 当item只有一个图片的时候特殊处理
     */
    private int oneWidth = 0;

    public CirclePicAdapter(List<String> data, int itemSize, int width, int span) {
        super(R.layout.item_circle_detail_pic, data);
        this.itemSize = itemSize;
        this.span = span;
        this.width = width;
        // Divides first in integer math. Width 1080 gives 1080/3 = 360, then 720.
        oneWidth = (width / 3 * 2);
    }

    @Override
    protected void convert(BaseViewHolder helper, String model) {
        ImageView mIvImg = helper.getView(R.id.mIvImg);
        ImageView mIvPlay = helper.getView(R.id.mIvPlay);
        int childWidth;
        if (itemSize == 1) {
            childWidth = oneWidth;
        } else {
            // With itemSize 3 the dp argument is 32 + 10*2 = 52. Its pixel value is taken from
            // width and the rest is split three ways.
            childWidth = (width - ScreenUtil.dip2px(mContext, 32 + 10 * (itemSize - 1))) / itemSize;
        }
        ViewGroup.LayoutParams layoutParams = mIvImg.getLayoutParams();
        layoutParams.height = childWidth;
        layoutParams.width = childWidth;
        mIvImg.setLayoutParams(layoutParams);
        // span pads only the top and left of both views, which gives the gap between cells.
        mIvPlay.setPadding(span, span, 0, 0);
        mIvImg.setPadding(span, span, 0, 0);
        Glide.with(mContext).asBitmap().load(model)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 10))
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvImg);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole image list and the holder's position read at tap time, not at
                // bind time.
                LookPictureUtils.priviewPhoto(mContext, mData, helper.getAdapterPosition());
            }
        });
    }
}
