/*
 * Supplies the pages of an endlessly scrolling banner pager: each page position is folded onto one
 * banner by modulo, and that banner's prebuilt view from views is reused, or a fresh one is
 * inflated. instantiateItem binds the banner's image, caption and tap action and adds the view;
 * destroyItem removes it again. The view itself serves as the page key, which isViewFromObject
 * checks by identity. views is read by the same index as mList, so it needs at least as many
 * entries, and mList must not be empty.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BannerModel;
import com.mirinix.hynet.ui.BookDetailTwoActivity;
import com.mirinix.hynet.ui.NewsDetailActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.List;

public class HeadAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> views; //存放view
    private List<BannerModel> mList; //存放数据
    private int type = 0;//0跳转新闻详情，其他跳转书籍详情
    public HeadAdapter(Context mContext, List<View> views,List<BannerModel> mList , int type) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
        this.type = type;
    }
    @Override
    public int getCount() {
        // A huge count lets the user swipe on in either direction; the real banners repeat through
        // the modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
        // pages, so they rebind to the current data.
        return PagerAdapter.POSITION_NONE;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the position onto a banner, e.g. with 3 banners position 7 gives 7 % 3 = 1, the
        // second banner.
        int index = position % mList.size();
        View view = views.get(index);
        // With one or two banners, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final BannerModel model = mList.get(index);
        final RoundImageView imageView = view.findViewById(R.id.image_banner);
        imageView.setType(RoundImageView.TYPE_ROUND);
        imageView.setRoundRadius(25);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 0) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    // The news detail screen reads these extras by key, and webView_type is always
                    // 1 from this adapter.
                    intent.putExtra("webView_url", model.getHref_url());
                    intent.putExtra("webView_type", 1);
                    intent.putExtra("news_id", model.getNews_id());
                    intent.putExtra("news_type", model.getNews_type());
                    intent.putExtra("webView_title", model.getTitle());
                    intent.putExtra("news_content", model.getContent());
                    intent.putExtra("news_cover", model.getImage_url());
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, BookDetailTwoActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        // The fixed signature adds the adapter's class name to the cache key, and
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk; a failed
        // load shows default_head.
        Glide.with(mContext).load(model.getImage_url()).
                signature(new ObjectKey(""+HeadAdapter.class.getSimpleName()))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.default_head).into(imageView);
        TextView textView = (TextView) view.findViewById(R.id.tv_banner_content);
        // Both branches set visibility because a reused view may still carry the state of its
        // previous binding.
        if (!TextUtils.isEmpty(model.getTitle())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(model.getTitle());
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
