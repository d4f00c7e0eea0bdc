/*
 * Feeds an endless book banner pager from BookIndexModel banners and, unlike the fixed-data
 * adapters, can be refilled through update. The views and data lists are the caller's own, stored
 * by reference, so update empties and refills those same lists before notifying the pager;
 * POSITION_NONE from getItemPosition then rebuilds every live page through instantiateItem. Each
 * page folds its position onto a banner by modulo and binds image and name. On tap it sends a
 * logged-out user to login, or else opens the book detail screen that matches the banner's type.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.ui.BookDetailOneActivity;
import com.mirinix.hynet.ui.BookDetailTwoActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HeadBookAdapter2 extends PagerAdapter {
    private Context mContext;
    /**
     * Replaced by the constructor's arguments, so the lists the adapter works on are the caller's.
     */
    private List<View> views = new ArrayList<>(); //存放view
    private List<BookIndexModel.BookBanner> mList = new ArrayList<>(); //存放数据
    public HeadBookAdapter2(Context mContext, List<View> views, List<BookIndexModel.BookBanner> mList ) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
    }
    public void update(List<View> allView, List<BookIndexModel.BookBanner> bannerList) {
        // Clearing comes first, so allView and bannerList must be lists other than the ones given
        // to the constructor, or they are emptied before being copied.
        views.clear();
        mList.clear();
        if(allView != null && allView.size() > 0) {
            views.addAll(allView);
        }
        // The pager is notified only when banners arrive; with a null or empty bannerList the
        // lists are still cleared, but the shown pages are not rebuilt.
        if(bannerList != null && bannerList.size() > 0) {
            mList.addAll(bannerList);
            notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        // Effectively endless count; the real banners repeat by modulo in instantiateItem.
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
        // With no banners, no page is built and null is returned, which also keeps the modulo
        // below from dividing by zero.
        if(mList.size() <= 0) {
            return null;
        }
        // With 3 banners, position 4 gives 4 % 3 = 1.
        int index = position % mList.size();
        View view = views.get(index);
        // With one or two banners, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final BookIndexModel.BookBanner model = mList.get(index);
        final RoundImageView imageView = view.findViewById(R.id.image_banner);
        imageView.setType(RoundImageView.TYPE_ROUND);
        imageView.setRoundRadius(25);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user only gets the login screen, and the book is not opened.
                if(!AccountManager.instance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                BookIndexModel bookIndexModel = new BookIndexModel();
                // BookBean is an inner class, so creating one needs an enclosing BookIndexModel
                // instance; the banner's fields are then copied onto it.
                BookIndexModel.BookBean bookBean = bookIndexModel.new BookBean();
                bookBean.setAuthor(model.getAuthor());
                bookBean.setCategory(model.getCategory());
                bookBean.setDesc(model.getDesc());
                bookBean.setType(model.getType());
                bookBean.setId(model.getId());
                bookBean.setImg(model.getImg());
                bookBean.setIs_display(model.getIs_display());
                bookBean.setPrice(model.getPrice());
                bookBean.setName(model.getName());
                // Type 0 opens BookDetailOneActivity, types 1 and 2 open BookDetailTwoActivity,
                // and any other type does nothing.
                if(bookBean.getType() == 0) {
                    Intent intent = new Intent(mContext, BookDetailOneActivity.class);
                    intent.putExtra("data", bookBean);
                    mContext.startActivity(intent);
                }else if(bookBean.getType() == 1 || bookBean.getType() == 2){
                    Intent intent = new Intent(mContext, BookDetailTwoActivity.class);
                    intent.putExtra("data", bookBean);
                    mContext.startActivity(intent);
                }
            }
        });
        Glide.with(mContext).load(model.getImage_url()).
                dontAnimate()
                .into(imageView);
        TextView textView = (TextView) view.findViewById(R.id.tv_banner_content);
        // Visibility is set in both branches because a reused view may keep the previous binding's
        // state.
        if (!TextUtils.isEmpty(model.getName())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(model.getName());
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else {
            textView.setVisibility(View.GONE);
        }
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
