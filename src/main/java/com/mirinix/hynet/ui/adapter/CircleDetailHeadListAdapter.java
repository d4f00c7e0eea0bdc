/*
 * Shows a list of image URLs as rounded head pictures using BaseQuickAdapter with the
 * item_ciecle_detail_head layout. Glide loads each URL center-cropped, with a rounded-corner
 * transform and default_head as both placeholder and error image.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.GlideRoundRect;

import java.util.List;

public class CircleDetailHeadListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CircleDetailHeadListAdapter(@Nullable List<String> data) {
        super(R.layout.item_ciecle_detail_head, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registers mIvHead as a child click target, so taps on it reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.mIvHead);
        ImageView iv = helper.getView(R.id.mIvHead);
        Glide.with(mContext)
                .load(item)
                .centerCrop()
                .error(R.drawable.default_head)      //占位图片，加载失败时的图片
                .transform(new GlideRoundRect(mContext, 5))
                .placeholder(R.drawable.default_head)      //占位图片
                .into(iv);
    }
}
