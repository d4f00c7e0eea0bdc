/*
 * Binds each book to a row with cover, name, author, description and price. A tap sends a
 * logged-out user to the login screen. Otherwise it opens one of two detail screens, chosen by the
 * book's type, with the book as the "data" extra. add and update change the list and refresh every
 * row.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.ui.BookDetailOneActivity;
import com.mirinix.hynet.ui.BookDetailTwoActivity;
import com.mirinix.hynet.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical book list used inside a section. The type given to the constructor decides whether
 * prices show.
 */
public class CollegeItemAdapter1 extends RecyclerView.Adapter<CollegeItemAdapter1.ViewHolder> implements View.OnClickListener {

    private static final String TAG = BookCityAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BookIndexModel.BookBean> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;
    /**
     * The constructor always overwrites -1. Only 0 hides prices; any other value shows them.
     */
    private int type = -1;

    public CollegeItemAdapter1(Context context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.book_city_item1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // onBindViewHolder later replaces this listener with its own on the same view.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Both branches set visibility because reused holders may carry the other state.
        if (type == 0) {
            holder.tv_book_price.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_book_price.setVisibility(View.VISIBLE);
        }
        final BookIndexModel.BookBean data = mDatas.get(position);
        Glide.with(mContext)
                .load(data.getImg())
                .dontAnimate()
                .into(holder.img_book_head);
        holder.tv_username.setText(data.getName());
        holder.tv_author.setText("作者: " + data.getAuthor());
        holder.tv_describe.setText(data.getDesc());
        // Type 0 shows price; any other type, such as 2, shows electron_price.
        if (data.getType() == 0) {
            holder.tv_book_price.setText("¥ " + data.getPrice());
        } else {
            holder.tv_book_price.setText("¥ " + data.getElectron_price());
        }
        // This replaces the adapter-level listener set in onCreateViewHolder, so row taps land
        // here rather than in onClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, so logging in after the list shows takes effect
                // without a rebind.
                if (!AccountManager.instance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Type 0 opens BookDetailOneActivity and types 1 or 2 open BookDetailTwoActivity.
                // Any other type does nothing after the login check.
                if (data.getType() == 0) {
                    Intent intent = new Intent(mContext, BookDetailOneActivity.class);
                    // The bean is placed in the intent whole.
                    intent.putExtra("data", data);
                    mContext.startActivity(intent);
                } else if (data.getType() == 1 || data.getType() == 2) {
                    Intent intent = new Intent(mContext, BookDetailTwoActivity.class);
                    intent.putExtra("data", data);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_book_head;
        TextView tv_username, tv_author, tv_describe;
        TextView tv_book_price;

        public ViewHolder(View itemView) {
            super(itemView);
            img_book_head = itemView.findViewById(R.id.img_book_head);
            tv_book_price = itemView.findViewById(R.id.tv_book_price);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_describe = itemView.findViewById(R.id.tv_describe);
        }
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<BookIndexModel.BookBean> datas) {
        // datas must not be null. Rows are appended after the current ones.
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<BookIndexModel.BookBean> datas) {
        // Clears first, so the list ends up equal to datas.
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
