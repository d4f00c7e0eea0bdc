/*
 * Shows a list of books with cover image, name and description, and opens the book detail screen
 * when a row is tapped. Rows come from one layout. onCreateViewHolder makes the adapter's own
 * onClick the row listener, but onBindViewHolder then sets a new listener on the same row, which
 * replaces it. A tap on a bound row therefore starts BookDetailActivity with the book's id under
 * "book_id" instead of reaching the OnItemClickListener. Data arrives through add, which appends,
 * or update, which replaces.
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
import com.mirinix.hynet.model.BookListModel;
import com.mirinix.hynet.ui.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BookItemAdapter extends RecyclerView.Adapter<BookItemAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "BookItemAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BookListModel.BookModel> mDatas;
    private Resources mResources;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public BookItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.select_item_content2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // This listener lasts only until the first bind, which sets another one on the same view.
        view.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position;
        // onCreateViewHolder always inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookListModel.BookModel data = mDatas.get(position);
        holder.itemView.setTag(position);
        // A failed cover load falls back to the circle background drawable.
        Glide.with(mContext).load(data.getImg_info())
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(holder.img_select_content);
        holder.tv_select_title.setText(data.getName());
        holder.tv_select_content.setText(data.getDescription());

        // Replaces the listener from onCreateViewHolder. Data is captured at each bind, so the tap
        // opens whichever book the row shows now.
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
        // Reads the position tag written in onBindViewHolder; nothing happens while no listener is
        // set.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<BookListModel.BookModel> datas) {
        // A null list makes addAll throw NullPointerException.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<BookListModel.BookModel> datas) {
        // Clearing before copying means an empty list empties the view, and a null list throws
        // only after the old entries are gone.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_select_content;
        TextView tv_select_title;
        TextView tv_select_content;

        public ViewHolder(View view) {
            super(view);
            img_select_content = view.findViewById(R.id.img_select_content);
            tv_select_title = view.findViewById(R.id.tv_select_title);
            tv_select_content = view.findViewById(R.id.tv_select_content);
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
