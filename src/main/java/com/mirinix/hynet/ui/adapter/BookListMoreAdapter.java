/*
 * Lists the books of an order detail with cover, name, publisher, author and price, and opens the
 * book detail screen for a tapped row. onCreateViewHolder makes the adapter the row's click
 * listener. onBindViewHolder then replaces it with a listener that starts BookDetailActivity with
 * the book id under "book_id". No position tag is set on rows here. add appends entries and update
 * replaces them, and each call redraws the whole list.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.OrderDetailModel;
import com.mirinix.hynet.ui.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BookListMoreAdapter extends RecyclerView.Adapter<BookListMoreAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "BookListMoreAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderDetailModel.BookDetail> mDatas;
    private Resources mResources;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public BookListMoreAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.book_list_more_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Replaced as soon as the row is bound, by the listener set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position;
        // the layout never varies.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderDetailModel.BookDetail data = mDatas.get(position);
        // A failed cover load falls back to the circle background drawable.
        Glide.with(mContext).load(data.getImg_info())
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_book_head);
        holder.tv_username.setText(data.getName());
        holder.tv_press.setText(data.getPublish());
        // Example: an author X and a price of 30 show as "作者:X" and "金额: ¥ 30".
        holder.tv_authName.setText("作者:" + data.getAuthor());
        holder.tv_book_price.setText("金额: ¥ " + data.getPrice());

        // Replaces the adapter listener set in onCreateViewHolder; the captured data means the tap
        // opens the book this row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent intent=new Intent(mContext, BookDetailActivity.class);
                 // The book's id travels in the intent under the key "book_id".
                 intent.putExtra("book_id",data.getId());
                 mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Passes the row's tag to the registered listener, if one is set.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<OrderDetailModel.BookDetail> datas) {
        // A null list makes addAll throw NullPointerException; otherwise the entries are appended.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<OrderDetailModel.BookDetail> datas) {
        // Clears before copying, so an empty list empties the view, and a null list throws after
        // the old entries are already removed.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's five views once per inflated layout, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_book_head;
        TextView tv_username;
        TextView tv_press;
        TextView tv_authName;
        TextView tv_book_price;

        public ViewHolder(View view) {
            super(view);
            img_book_head = view.findViewById(R.id.img_book_head);
            tv_username = view.findViewById(R.id.tv_username);
            tv_press = view.findViewById(R.id.tv_press);
            tv_authName = view.findViewById(R.id.tv_authName);
            tv_book_price = view.findViewById(R.id.tv_book_price);
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
