/*
 * Shows book orders in a RecyclerView, one row per OrderListModel.OrderBook held in an internal
 * list. Callers fill that list with add, which appends, or update, which replaces the contents,
 * and both redraw every row through notifyDataSetChanged. Each row view uses the adapter itself as
 * its click listener. onBindViewHolder stores the row position in the view tag, and onClick reads
 * that tag back to report the position to the optional OnItemClickListener. The status chip of a
 * row changes its text, color and background depending on whether the order status equals zero.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

public class BookOrderAdapter extends RecyclerView.Adapter<BookOrderAdapter.ViewHolder> implements View.OnClickListener {
    private final static String TAG = BookOrderAdapter.class.getSimpleName();
    /**
     * Context used to inflate rows, fetch resources and start Glide loads, held for the whole life
     * of the adapter.
     */
    private Context mContext;
    /**
     * Backing list, created empty in the constructor and changed only by add and update, so it is
     * not null inside this class.
     */
    private List<OrderListModel.OrderBook> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public BookOrderAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.book_order_item_content, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // One listener serves all rows, and the row is identified by the position tag set at bind
        // time.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderListModel.OrderBook data = mDatas.get(position);
        // onClick casts this tag to Integer, so every bound row view must carry its position here.
        holder.itemView.setTag(position);

        // A null or empty delivery id shows as nothing after the label, not as the text null.
        String delivery_id = TextUtils.isEmpty(data.getDelivery_id()) ? "" : data.getDelivery_id();
        holder.tv_logistics.setText("物流编号: " + delivery_id);
        holder.tv_time.setText("下单时间: " + data.getCreated_at());
        // A failed image load falls back to circle_bg_white, and dontAnimate skips the fade when a
        // recycled row gets a new image.
        Glide.with(mContext).load(data.getImg_info())
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_book_head);
        holder.tv_username.setText(data.getName());
        holder.tv_press.setText(data.getPublish());
        holder.tv_authName.setText("作者:" + data.getAuthor());
        holder.tv_book_price.setText("¥ " + data.getTotal_price());
        // Status 0 gets the not-shipped label in the main color on the light background; any other
        // value, negatives included, is shown as shipped in white.
        if (data.getStatus() == 0) {
            holder.tv_book_shipments.setText("未发货");
            holder.tv_book_shipments.setTextColor(mResources.getColor(R.color.friends_hynet_main));
            holder.tv_book_shipments.setBackground(mResources.getDrawable(R.drawable.book_order_light_bg2));
        } else {
            holder.tv_book_shipments.setText("已发货");
            holder.tv_book_shipments.setTextColor(mResources.getColor(R.color.white));
            holder.tv_book_shipments.setBackground(mResources.getDrawable(R.drawable.book_order_light_bg));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((Integer) view.getTag());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    public void add(List<OrderListModel.OrderBook> orderBooks) {
        // Appends and then redraws all rows; a null list makes addAll throw.
        mDatas.addAll(orderBooks);
        notifyDataSetChanged();
    }

    public void update(List<OrderListModel.OrderBook> orderBooks) {
        // Clearing first means the adapter shows exactly the passed list afterwards.
        mDatas.clear();
        mDatas.addAll(orderBooks);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Holds the eight views of book_order_item_content, looked up once per inflated row so that
     * binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_logistics;
        TextView tv_time;
        ImageView img_book_head;
        TextView tv_username;
        TextView tv_press;
        TextView tv_authName;
        TextView tv_book_price;
        TextView tv_book_shipments;

        public ViewHolder(View v) {
            super(v);
            tv_logistics = (TextView) v.findViewById(R.id.tv_logistics);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            img_book_head = (ImageView) v.findViewById(R.id.img_book_head);
            tv_username = (TextView) v.findViewById(R.id.tv_username);
            tv_press = (TextView) v.findViewById(R.id.tv_press);
            tv_authName = (TextView) v.findViewById(R.id.tv_authName);
            tv_book_price = (TextView) v.findViewById(R.id.tv_book_price);
            tv_book_shipments = (TextView) v.findViewById(R.id.tv_book_shipments);
        }
    }
}
