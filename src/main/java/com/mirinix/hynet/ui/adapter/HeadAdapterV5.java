/*
 * Drives an endless banner pager over ArticleListV5Model banners: a page position maps to a banner
 * by modulo, and instantiateItem binds a prebuilt or freshly inflated view with the banner's
 * image, optional caption and a tap that opens the news detail screen. The type field picks the
 * style: 1 gives square corners and no caption, other values give rounded corners, and only 0
 * shows the title. Because getItemPosition returns POSITION_NONE, a data change rebuilds every
 * live page. views is read by the same index as mList, so it needs at least as many entries, and
 * mList must not be empty.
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
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.ui.NewsDetailActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.List;

public class HeadAdapterV5 extends PagerAdapter {
    private Context mContext;
    private List<View> views; //存放view
    private List<ArticleListV5Model.Banner> mList; //存放数据
    private int type = 0;
    public HeadAdapterV5(Context mContext, List<View> views,List<ArticleListV5Model.Banner> mList, int type) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
        this.type = type;
    }
    @Override
    public int getCount() {
        // Practically endless page count; instantiateItem repeats the banners by position modulo
        // their count.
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
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 4 banners, position 10 maps to 10 % 4 = 2, the third banner.
        int index = position % mList.size();
        View view = views.get(index);
        // With one or two banners, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final ArticleListV5Model.Banner model = mList.get(index);
        final RoundImageView imageView = view.findViewById(R.id.image_banner);
        imageView.setType(RoundImageView.TYPE_ROUND);
        if(type == 1) {
            imageView.setRoundRadius(0);
        }else {
            imageView.setRoundRadius(25);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("webView_url", model.getHref_url());
                intent.putExtra("webView_type", 1);
                intent.putExtra("news_id", model.getId());
                // A banner whose ad flag is the string "1" is sent with the fixed news type 22
                // instead of its own; putting the constant first also treats a null flag as not an
                // ad.
                if("1".equals(model.getAd())){
                    intent.putExtra("news_type", 22);
                }else{
                    intent.putExtra("news_type", model.getNews_type());
                }
                intent.putExtra("webView_title", model.getTitle());
                intent.putExtra("news_content", model.getContent());
                intent.putExtra("news_cover", model.getImgurl());
                mContext.startActivity(intent);
            }
        });
        // The cache key carries the adapter's class name as its signature, and both the fetched
        // and the resized images are kept on disk; a failed load shows default_head.
        Glide.with(mContext).load(model.getImgurl()).
                signature(new ObjectKey(""+HeadAdapterV5.class.getSimpleName()))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.default_head).into(imageView);
        TextView textView = (TextView) view.findViewById(R.id.tv_banner_content);
        if(type == 1) {
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
        }
        // Whatever the lines above set, the caption ends visible only when type is 0 and the title
        // is non-empty; every other case leaves it GONE.
        if (!TextUtils.isEmpty(model.getTitle())) {
            if(type == 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(model.getTitle());
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                textView.setVisibility(View.GONE);
            }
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
