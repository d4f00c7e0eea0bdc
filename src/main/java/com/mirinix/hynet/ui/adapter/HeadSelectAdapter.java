/*
 * Serves an endless pager of SelectMode banners: positions fold onto banners by modulo, and each
 * page reuses the banner's prebuilt view, or inflates a fresh one if that view is already
 * displayed. The page shows the banner's image and its course name as caption, and a tap opens the
 * select list screen for that course. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds all live pages. mList must hold at least one banner, and views
 * must hold at least as many views.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.SelectMode;
import com.mirinix.hynet.ui.SelectListActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.List;

public class HeadSelectAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> views; //存放view
    private List<SelectMode.SelectBanner> mList; //存放数据
    public HeadSelectAdapter(Context mContext, List<View> views, List<SelectMode.SelectBanner> mList , ViewPager viewPager) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
    }
    @Override
    public int getCount() {
        // Practically unbounded count, so the banner never reaches an end; the modulo in
        // instantiateItem repeats the real banners.
        return Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
    /**
     * A page's view leaves the container when the page is destroyed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 5 banners, position 12 gives 12 % 5 = 2, the third banner.
        int index = position % mList.size();
        View view = views.get(index);
        // With one or two banners, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final SelectMode.SelectBanner model = mList.get(index);
        final RoundImageView imageView = view.findViewById(R.id.image_banner);
        imageView.setType(RoundImageView.TYPE_ROUND);
        imageView.setRoundRadius(25);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectListActivity.class);
                // The course name doubles as the list screen's title, and the banner's news id
                // goes under select_list_oral_id.
                intent.putExtra("select_list_title", model.getCourse_name());
                intent.putExtra("select_list_oral_id",model.getNews_id());
                mContext.startActivity(intent);
            }
        });
        Glide.with(mContext).load(model.getImage_url())
                .dontAnimate()
                .error(R.mipmap.default_head).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_banner_content);
            // The caption is never hidden here, so an empty course name shows an empty caption.
            textView.setText(model.getCourse_name());
        // A View can have only one parent, so it must leave its old parent before addView.
        ViewParent vp =view.getParent();

        if (vp!=null){

            ViewGroup parent = (ViewGroup)vp;

            parent.removeView(view);

        }
        container.addView(view);
        return view;
    }
}
