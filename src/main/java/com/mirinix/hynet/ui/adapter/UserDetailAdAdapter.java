/*
 * Pages through ads, pairing each ad in mList with the prepared view at the same index in views.
 * instantiateItem wraps the pager position onto the ad list, moves the matching view into the
 * container and loads its image. A tap on the image opens WebViewActivity with the ad's name and
 * link. destroyItem leaves the views in place, and getItemPosition reports POSITION_NONE, so each
 * dataset change rebuilds every page.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.WebViewActivity;

import java.util.List;

public class UserDetailAdAdapter extends PagerAdapter {

    private Context mContext;
    private List<UserDetailModel2.AdModel> mList;
    /**
     * Prepared page views, indexed like mList; the list must hold at least mList.size() entries,
     * because instantiateItem reads views.get(pos).
     */
    private List<View> views;

    public UserDetailAdAdapter(Context context, List<View> views, List<UserDetailModel2.AdModel> list){
        mContext = context;
        mList = list;
        this.views = views;
    }

    // effectively endless paging; positions are wrapped onto the ad list. Fewer than three ads
    // page without wrapping, since the current page and both neighbours each need their own view.
    @Override
    public int getCount() {
        // For example, 2 ads give a count of 2, while 5 ads give Integer.MAX_VALUE.
        return mList.size() < 3 ? mList.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pos = 0;
        // An empty ad list makes getCount return 0, so the pager shouldn't request a page; null is
        // returned if it does.
        if (mList.size() == 0) {
            return null;
        } else {
            // With 3 ads, position 7 maps to 7 % 3 = 1, the second ad and its view.
            pos = position % mList.size();
        }

        View view = views.get(pos);
        final UserDetailModel2.AdModel data = mList.get(pos);
        ImageView adIv = (ImageView) view.findViewById(R.id.img_user_ad_bg);
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webView_title", data.getAd_name());
                intent.putExtra("webView_url", data.getAd_link());
                mContext.startActivity(intent);
            }
        });
        // The view may still be attached from an earlier page, since destroyItem doesn't remove
        // it; a view can have only one parent, so it is detached before addView.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null){
            parent.removeView(view);
        }
        // time-based signature so the ad image is always reloaded instead of taken from cache
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Glide.with(mContext).load(data.getAd_url())
                .signature(new ObjectKey(timeStamp))
                .error(R.mipmap.default_head)
                .into(adIv);
        container.addView(views.get(pos));
        return views.get(pos);
    }

    /**
     * Nothing is removed here; a page view stays in its container until instantiateItem detaches
     * it for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping the existing
     * ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
