/*
 * Binds a list of event entries into RecyclerView rows, one JinShiContent per row, showing a time
 * line, an image, a direction marker, a title coloured by its star rating, up to five star icons
 * and the previous, forecast and published values. The list starts empty and is filled by add,
 * which appends, or update, which replaces, and both redraw every row. onCreateViewHolder inflates
 * a row and its ViewHolder caches the child views. onBindViewHolder then sets each view's text,
 * visibility and colours from the entry at that position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.JinShiContentModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class JinShiContentAdapter extends RecyclerView.Adapter<JinShiContentAdapter.ViewHolder> {

    private static final String TAG = "JinShiContentAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created in the constructor and never replaced; add and update copy the caller's elements
     * into it, so later changes to the caller's list itself are not seen here.
     */
    private List<JinShiContentModel.JinShiContent> mDatas;
    public int index = 0;

    private OnItemClickListener mItemClickListener;

    /**
     * Fetched once from the context; every colour and drawable used while binding rows and star
     * icons comes from it.
     */
    private Resources mResources;

    public JinShiContentAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<JinShiContentModel.JinShiContent>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every position gets the same layout even though getItemViewType
        // gives each position its own type.
        View itemView = mInflater.inflate(R.layout.jin_shi_item_content2,
                viewGroup, false);  /*inflate第三个参数的说明，因为返回（return）的view是要作为ViewHodler
                                    对象的成员变量，所以我们要给就给他它父容器。inflate的第三个参数*/
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final JinShiContentModel.JinShiContent bean = mDatas.get(position);
        viewHolder.itemView.setTag(position);
        // Loads the image source returned by getCountry into the round head view with no
        // transition animation; if loading fails the n25 drawable is shown instead.
        Glide.with(mContext).load(bean.getCountry()).dontAnimate().error(R.drawable.n25).into(viewHolder.jin_shi_head);

        // TextUtils.isEmpty treats null and "" alike; an empty time hides both the text and its
        // icon with GONE so the row closes up that space, and a later bind with a time shows them
        // again.
        if (TextUtils.isEmpty(bean.getTime_show())) {
            viewHolder.tv_jin_shi_time.setVisibility(View.GONE);
            viewHolder.img_time.setVisibility(View.GONE);
        } else {
            viewHolder.tv_jin_shi_time.setVisibility(View.VISIBLE);
            viewHolder.img_time.setVisibility(View.VISIBLE);
            viewHolder.tv_jin_shi_time.setText(bean.getTime_show());
        }

        // Reset to visible first because the all-empty check at the end of an earlier bind of this
        // holder may have hidden it.
        viewHolder.ll_value.setVisibility(View.VISIBLE);
        String actual = bean.getActual();
        viewHolder.tv_is_open.setVisibility(View.GONE);
        // With no published value the value line gets a dashed placeholder but is made INVISIBLE,
        // not GONE, so it keeps its space and the other values do not shift.
        if (TextUtils.isEmpty(actual)) {
            viewHolder.tv_is_open.setText("未公布");
            viewHolder.tv_is_open.setTextColor(mResources.getColor(R.color.light_black_17));
            viewHolder.tv_is_open.setBackground(mResources.getDrawable(R.drawable.calendar_open_bg));
            viewHolder.tv_jin_shi_value2.setText("公布值: - - -");
            viewHolder.tv_jin_shi_value2.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_is_open.setText("已公布");
            viewHolder.tv_is_open.setTextColor(mResources.getColor(R.color.light_black_18));
            viewHolder.tv_is_open.setBackground(mResources.getDrawable(R.drawable.calendar_open_bg2));
            viewHolder.tv_jin_shi_value2.setText("公布值: " + actual);
            viewHolder.tv_jin_shi_value2.setVisibility(View.VISIBLE);
        }

        // Only the two exact status strings pick a marker drawable; any other text clears the
        // background so a rebound row does not keep the marker it showed before.
        if (bean.getStatus_name().equals("利空")) {
            viewHolder.img_jin_shi_show.setBackground(mResources.getDrawable(R.drawable.economiccalendar_decline));
        } else if (bean.getStatus_name().equals("利多")) {
            viewHolder.img_jin_shi_show.setBackground(mResources.getDrawable(R.drawable.economiccalendar_rise));
        } else {
            viewHolder.img_jin_shi_show.setBackground(null);
        }
        // The star rating arrives as a string; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException and the bind fails. For example "4" gives 4, which is at least 3,
        // so the title gets the highlight colour and update fills four icons.
        int star = Integer.valueOf(bean.getStar());
        if (star >= 3) {
            viewHolder.tv_jin_shi_content.setTextColor(mResources.getColor(R.color.friends_hynet_main));
        } else {
            viewHolder.tv_jin_shi_content.setTextColor(mResources.getColor(R.color.black));
        }
        viewHolder.tv_jin_shi_content.setText(bean.getTitle());

        viewHolder.update(star);

        // Previous and forecast values follow the same pattern as the published value: a labelled
        // text when present, otherwise a dashed placeholder kept INVISIBLE.
        if (TextUtils.isEmpty(bean.getPrevious())) {
            viewHolder.tv_jin_shi_value.setText("前值: - - -");
            viewHolder.tv_jin_shi_value.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_jin_shi_value.setText("前值: " + bean.getPrevious());
            viewHolder.tv_jin_shi_value.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getConsensus())) {
            viewHolder.tv_jin_shi_value1.setText("预测值: - - -");
            viewHolder.tv_jin_shi_value1.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_jin_shi_value1.setText("预测值: " + bean.getConsensus());
            viewHolder.tv_jin_shi_value1.setVisibility(View.VISIBLE);
        }
        // When previous, forecast and published values are all empty the whole value row is
        // removed with GONE, overriding the VISIBLE set near the start of this bind.
        if (TextUtils.isEmpty(bean.getConsensus()) && TextUtils.isEmpty(bean.getPrevious()) && TextUtils.isEmpty(actual)) {
            viewHolder.ll_value.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends after the existing entries; passing null makes addAll throw NullPointerException,
     * and notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void add(List<JinShiContentModel.JinShiContent> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content with the caller's elements; an empty list leaves the adapter
     * showing no rows.
     */
    public void update(List<JinShiContentModel.JinShiContent> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so after update replaces the list an id no longer identifies the same
     * entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and creates a new holder for every distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Looks up every child view once when the row is created so binding does not repeat
     * findViewById; it is an inner class so update can reach the adapter's Resources.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView jin_shi_head;
        TextView tv_jin_shi_time;
        TextView tv_is_open;
        TextView tv_jin_shi_content;
        ImageView img_level_1;
        ImageView img_level_2;
        ImageView img_level_3;
        ImageView img_level_4;
        ImageView img_level_5;
        ImageView img_jin_shi_show;
        TextView tv_jin_shi_value;
        TextView tv_jin_shi_value1;
        TextView tv_jin_shi_value2;
        ImageView img_time;
        LinearLayout ll_value;

        public ViewHolder(final View itemView) {
            super(itemView);
            ll_value = (LinearLayout) itemView.findViewById(R.id.ll_value);
            jin_shi_head = (RoundImageView) itemView.findViewById(R.id.jin_shi_head);
            img_time = (ImageView) itemView.findViewById(R.id.img_time);
            tv_jin_shi_time = (TextView) itemView.findViewById(R.id.tv_jin_shi_time);
            tv_is_open = (TextView) itemView.findViewById(R.id.tv_is_open);
            img_jin_shi_show = (ImageView) itemView.findViewById(R.id.img_jin_shi_show);
            tv_jin_shi_content = (TextView) itemView.findViewById(R.id.tv_jin_shi_content);
            img_level_1 = (ImageView) itemView.findViewById(R.id.img_level_1);
            img_level_2 = (ImageView) itemView.findViewById(R.id.img_level_2);
            img_level_3 = (ImageView) itemView.findViewById(R.id.img_level_3);
            img_level_4 = (ImageView) itemView.findViewById(R.id.img_level_4);
            img_level_5 = (ImageView) itemView.findViewById(R.id.img_level_5);
            tv_jin_shi_value = (TextView) itemView.findViewById(R.id.tv_jin_shi_value);
            tv_jin_shi_value1 = (TextView) itemView.findViewById(R.id.tv_jin_shi_value1);
            tv_jin_shi_value2 = (TextView) itemView.findViewById(R.id.tv_jin_shi_value2);
        }

        /**
         * Stars 1–2 use the "lower" icon and 3–5 the "senior" icon, filled from icon 1 up to the
         * star count. For example, 4 sets icons 1–4 and leaves icon 5 blank. Values outside 1–5
         * leave all five blank.
         */
        void update(int star) {
            // All five icons are cleared first so a holder that showed more stars before does not
            // keep the extra icons.
            img_level_1.setBackground(null);
            img_level_2.setBackground(null);
            img_level_3.setBackground(null);
            img_level_4.setBackground(null);
            img_level_5.setBackground(null);
            switch (star) {
                case 1:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_lower));
                    break;
                case 2:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_lower));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_lower));
                    break;
                case 3:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_3.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    break;
                case 4:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_3.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_4.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    break;
                case 5:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_3.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_4.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_5.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    break;
            }
        }
    }

    /**
     * Stores the listener; a later call replaces the earlier one and null clears it.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Callback that receives the position of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
