/*
 * Shows a set of pre-built page views in a ViewPager, one per image path, and loads each image
 * into a SubsamplingScaleImageView when its page is instantiated. views and mList are read by the
 * same index, and getCount uses views, so mList needs at least as many entries. A tap on an image
 * reports the page position to an OnItemClickListener.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.FlashModel;

import java.io.File;
import java.util.List;

public class FlashVpAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> views;
    private List<FlashModel.ImagePath> mList;

    public FlashVpAdapter(Context context, List<View> views,List<FlashModel.ImagePath> list) {
        mContext = context;
        mList = list;
        this.views = views;
    }

    private OnItemClickListener mItemClickListener;


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same view objects are reused. destroyItem only detaches them, so a page that comes
        // back is bound and loaded again.
        View pageView = views.get(position);
        final FlashModel.ImagePath path = mList.get(position);
       final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) pageView.findViewById(R.id.img_vp_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        String imgurl = path.getImgurl();
        // downloadOnly gives a local file rather than a decoded bitmap. The file URI lets the
        // scale view decode large images in tiles.
        Glide.with(mContext).load(imgurl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
       container.addView(views.get(position));
       // The view itself is the page key, and isViewFromObject matches it by identity.
       return views.get(position);

    }

    /**
     * 返回POSITION_NONE，notifyDataSetChanged时重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int positoin);

    }
}
