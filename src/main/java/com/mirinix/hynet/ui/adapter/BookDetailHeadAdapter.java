package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BookDetailModel;

import java.util.List;

/**
 * Endless image pager. Positions wrap around the image list, and each image reuses one prepared
 * view from views unless another live page shows it.
 */
public class BookDetailHeadAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> views;//要展示的view
    private List<BookDetailModel.ImageModel> mList;

    public BookDetailHeadAdapter(Context mContext, List<View> views, List<BookDetailModel.ImageModel> mList, final ViewPager viewpager) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
    }

    @Override
    public int getCount() {
        //这里返回一个最大值，来实现循环
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {//刷新时重新创建所有页
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        //按图片数量循环取页
        int index = position % mList.size();
        // views must have at least as many entries as mList, and an empty mList makes the modulo
        // throw. Example: with 3 images, position 7 gives index 1.
        View view = views.get(index);
        // With one or two images, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.book_detail_head_item, container, false);
        }
        final BookDetailModel.ImageModel model = mList.get(index);
        ImageView img_banner_item = view.findViewById(R.id.img_book_detail_item);
         // The constant signature becomes part of Glide's cache key, which keeps these banner
         // entries apart from loads of the same URL elsewhere.
         Glide.with(mContext).load(model.getImg_url()).signature(new ObjectKey("" + BookDetailHeadAdapter.class.getSimpleName()))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.default_head).into(img_banner_item);
        img_banner_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A View can have only one parent, so addView would throw if it were still attached.
        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);//为了让它脱离和父View的联系
        }
        container.addView(view);//添加页卡
        return view;
    }

    /**
     * A page's view leaves the container when the page is destroyed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
