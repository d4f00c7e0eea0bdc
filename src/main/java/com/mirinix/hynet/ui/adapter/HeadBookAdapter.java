/*
 * Backs an endless book banner pager: page positions fold onto BookListModel banners by modulo,
 * and each page reuses the banner's prebuilt view, or inflates a fresh one when that view is
 * already shown. The page gets the cover image, a caption over a translucent dark strip, and a tap
 * that opens the book's detail screen by book_id. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page. mList must be non-empty, and views must be at least as
 * long.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BookListModel;
import com.mirinix.hynet.ui.BookDetailActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.List;

public class HeadBookAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> views; //存放view
    private List<BookListModel.BookBanner> mList; //存放数据
    public HeadBookAdapter(Context mContext, List<View> views, List<BookListModel.BookBanner> mList , ViewPager viewPager) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
    }
    @Override
    public int getCount() {
        // The page count is effectively unbounded so the banner can be swiped on forever; the real
        // banner is picked by modulo.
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
        // For example, 2 banners and position 5 give 5 % 2 = 1, the second banner.
        int index = position % mList.size();
        View view = views.get(index);
        // With one or two banners, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final BookListModel.BookBanner model = mList.get(index);
        final RoundImageView imageView = view.findViewById(R.id.image_banner);
        imageView.setType(RoundImageView.TYPE_ROUND);
        imageView.setRoundRadius(25);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                // Only the banner's book id is passed to the detail screen.
                intent.putExtra("book_id", model.getBook_id());
                mContext.startActivity(intent);
            }
        });
        // No disk cache policy or signature is set here, so Glide's defaults apply; a failed load
        // shows share_icon.
        Glide.with(mContext).load(model.getImage_url())
                .dontAnimate()
                .error(R.drawable.share_icon).into(imageView);
        TextView textView = (TextView) view.findViewById(R.id.tv_banner_content);
            textView.setText(model.getTitle());
            // Alpha 75 of 255 gives black at about 29% opacity behind the white title, and this
            // caption is never hidden.
            textView.setBackgroundColor(Color.argb(75, 0, 0, 0));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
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
