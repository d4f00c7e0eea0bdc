/*
 * Shows NewsModel items as video cards, each with a rounded cover image loaded by Glide and a
 * title, and reports taps by row position. update replaces the list and add appends to it, and
 * both redraw every row. Each row stores its position in its view tag at bind time, and both click
 * paths read that tag to call the registered OnItemClickListener. Divider visibility is chosen by
 * position so that only the last row shows the second divider.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreAdapter extends RecyclerView.Adapter<VideoMoreAdapter.ViewHolder> implements View.OnClickListener {

    private final static String TAG = VideoMoreAdapter.class.getSimpleName();
    private Context mContext;
    private List<NewsModel> mDatas;

    private OnItemClickListener mItemClickListener;

    private LayoutInflater mInflater;

    private Resources mResources;

    public VideoMoreAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();

        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.video_item_page, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter is set as the click listener here, but onBindViewHolder then sets its own
        // listener on the same view; a view keeps one listener, so the later one runs.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so RecyclerView reuses a row only for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Every row shows the first divider and hides the second, and the check below then shows
        // the second divider on the last row. For example, with 3 items positions 0 and 1 show
        // only the first divider, and position 2 shows both.
        if (position == 0) {
            holder.tv_video_item_line.setVisibility(View.VISIBLE);
            holder.tv_video_item_line2.setVisibility(View.GONE);
        } else if (position > 0 && position < mDatas.size()) {

            holder.tv_video_item_line.setVisibility(View.VISIBLE);
            holder.tv_video_item_line2.setVisibility(View.GONE);

        } else if (position == mDatas.size() - 1) {

            holder.tv_video_item_line.setVisibility(View.GONE);
            holder.tv_video_item_line2.setVisibility(View.VISIBLE);

        }

        if (position == mDatas.size() - 1) {

            holder.tv_video_item_line2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_video_item_line2.setVisibility(View.GONE);
        }

        final NewsModel data = mDatas.get(position);
        holder.itemView.setTag(position);
        // Radius and shape are set on each bind, before Glide loads the cover into the view.
        holder.img_video_item_bg.setRoundRadius(15);
        holder.img_video_item_bg.setType(RoundImageView.TYPE_ROUND);

        Glide.with(mContext)
                .load(data.getImgurl())
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.img_video_item_bg);
        holder.tv_video_title_item.setText(data.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(List<NewsModel> datas) {
        mDatas.addAll(datas);

        notifyDataSetChanged();
    }

    /**
     * Unlike VideoCommentAdapter.update, an empty list gives no placeholder row, and a null list
     * throws from addAll after clear has already emptied the list.
     */
    public void update(List<NewsModel> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public interface OnItemClickListener {

        void onItemClick(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView img_video_item_bg;
        TextView tv_video_title_item, tv_video_item_line, tv_video_item_line2;

        public ViewHolder(View view) {
            super(view);
            img_video_item_bg = (RoundImageView) view.findViewById(R.id.img_video_item_bg);
            tv_video_title_item = (TextView) view.findViewById(R.id.tv_video_title_item);
            tv_video_item_line = (TextView) view.findViewById(R.id.tv_video_item_line);
            tv_video_item_line2 = (TextView) view.findViewById(R.id.tv_video_item_line2);
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show only after a notify
     * call.
     */
    public List<NewsModel> getmDatas() {
        return mDatas;
    }
}
