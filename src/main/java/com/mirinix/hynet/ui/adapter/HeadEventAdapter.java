/*
 * Runs an endless banner pager whose pages all look alike: each gets the same fixed remote image
 * and fixed caption, and the Integer list only sets how many prebuilt views the positions cycle
 * through by modulo. Tapping a page sends a logged-out user to the login screen. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every live page. mList must
 * be non-empty, and views must have at least as many entries, since both are read by the same
 * index.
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
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.List;

public class HeadEventAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> views; //存放view
    private List<Integer> mList; //存放数据
    public HeadEventAdapter(Context mContext, List<View> views,List<Integer> mList ) {
        this.mContext = mContext;
        this.mList = mList;
        this.views = views;
    }
    @Override
    public int getCount() {
        // Unbounded page count for endless swiping; positions wrap onto the list by modulo.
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
        // For example, with 2 entries, position 3 gives 3 % 2 = 1.
        int index = position % mList.size();
        View view = views.get(index);
        // With one or two banners, neighbouring live pages share an index; such a page gets its
        // own copy of the view.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final Integer model = mList.get(index);
        final RoundImageView imageView = view.findViewById(R.id.image_banner);
        imageView.setType(RoundImageView.TYPE_ROUND);
        imageView.setRoundRadius(25);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logged-out case acts; for a logged-in user the tap does nothing.
                if(!AccountManager.instance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
            }
        });
        // Every page loads this same image address, whatever the entry at its index.
        String url = "http://pic29.nipic.com/20130511/9252150_174018365301_2.jpg";
        Glide.with(mContext).load(url)
                .dontAnimate()
                .into(imageView);
        TextView textView = (TextView) view.findViewById(R.id.tv_banner_content);
        // The tested string is a non-empty literal, so the caption is always shown with that text.
        if (!TextUtils.isEmpty("测试头部图片显示UI")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("测试头部图片显示UI");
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
