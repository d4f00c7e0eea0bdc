/*
 * Lists book-town books for RecyclerView in one of two modes, fixed at construction. In mode 0 a
 * row shows cover, name, author and description with no price, and a tap opens
 * BookDetailReadActivity by book id. In any other mode the price is shown too. A tap then sends a
 * user who is not logged in to LoginActivity; otherwise the book is copied into a BookBean and
 * passed to one of two detail screens chosen by the book's type.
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
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.model.BookTownListModel;
import com.mirinix.hynet.ui.BookDetailOneActivity;
import com.mirinix.hynet.ui.BookDetailReadActivity;
import com.mirinix.hynet.ui.BookDetailTwoActivity;
import com.mirinix.hynet.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class BookCityAdapter extends RecyclerView.Adapter<BookCityAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "BookCityAdapter";

    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<BookTownListModel.BookTown> mDatas;

    private Context mContext;
    private Resources mResources;
    /**
     * Set once by the constructor: 0 selects the reading mode in onBindViewHolder, and every other
     * value selects the priced mode.
     */
    private int type = -1;

    public BookCityAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充自定义布局
        View view = mInflater.inflate(R.layout.book_city_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Both branches of onBindViewHolder replace this listener on every bound row, so the
        // adapter's onClick does not run for them.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookTownListModel.BookTown data = mDatas.get(position);
        if (type == 0) {
            holder.tv_book_price.setVisibility(View.INVISIBLE);
            // The cover loads without animation and falls back to a white circle drawable if
            // loading fails.
            Glide.
                    with(mContext).
                    load(data.getImg()).
                    dontAnimate().
                    error(R.drawable.circle_bg_white).
                    into(holder.img_book_head);
            holder.tv_username.setText(data.getName());
            // The author name follows a fixed label.
            holder.tv_author.setText("作者:" + data.getAuthor());
            holder.tv_describe.setText(data.getDesc());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BookDetailReadActivity.class);
                    intent.putExtra("bookId", data.getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.tv_book_price.setVisibility(View.VISIBLE);
            Glide.
                    with(mContext).
                    load(data.getImg()).
                    dontAnimate().
                    error(R.drawable.circle_bg_white).
                    into(holder.img_book_head);
            holder.tv_username.setText(data.getName());
            holder.tv_author.setText("作者:" + data.getAuthor());
            holder.tv_describe.setText(data.getDesc());
            // Book type 0 shows price and any other type shows electron_price; for example, price
            // 39 gives "¥ 39".
            if(data.getType() == 0){
                holder.tv_book_price.setText("¥ " + data.getPrice());
            }else{
                holder.tv_book_price.setText("¥ " + data.getElectron_price());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the row is tapped, not when it is bound, so logging in
                    // later takes effect on the same row.
                    if (!AccountManager.instance().isLogin()) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        BookIndexModel bookIndexModel = new BookIndexModel();
                        // BookBean is an inner class, so it must be created through an enclosing
                        // BookIndexModel instance, which is not used for anything else.
                        BookIndexModel.BookBean bookBean = bookIndexModel.new BookBean();
                        bookBean.setId(data.getId());
                        bookBean.setName(data.getName());
                        bookBean.setImg(data.getImg());
                        bookBean.setAuthor(data.getAuthor());
                        // Only id, name, cover, author, price and description go into the bean;
                        // the book's type is used only to pick the screen below.
                        bookBean.setPrice(data.getPrice());
                        bookBean.setDesc(data.getDesc());
                        // Type 0 opens BookDetailOneActivity, types 1 and 2 open
                        // BookDetailTwoActivity, and any other type opens nothing.
                        if (data.getType() == 0) {
                            Intent intent = new Intent(mContext, BookDetailOneActivity.class);
                            intent.putExtra("data", bookBean);
                            mContext.startActivity(intent);
                        } else if (data.getType() == 1 || data.getType() == 2) {
                            Intent intent = new Intent(mContext, BookDetailTwoActivity.class);
                            intent.putExtra("data", bookBean);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }


    @Override
    public int getItemCount() {
        return this.mDatas != null ? this.mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the same position.
        return position;
    }

    /**
     * Appends books after the current ones and redraws all rows.
     */
    public void add(List<BookTownListModel.BookTown> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces all books, so an empty list clears the screen.
     */
    public void update(List<BookTownListModel.BookTown> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_book_head;
        TextView tv_username;
        TextView tv_author;
        TextView tv_describe;
        TextView tv_book_price;

        public ViewHolder(View view) {
            super(view);
            img_book_head = (ImageView) view.findViewById(R.id.img_book_head);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            tv_describe = (TextView) view.findViewById(R.id.tv_describe);
            tv_book_price = (TextView) view.findViewById(R.id.tv_book_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
