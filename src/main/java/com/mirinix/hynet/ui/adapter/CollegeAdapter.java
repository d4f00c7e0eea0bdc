/*
 * Builds a book-store page from sections. Each BookTypeModel becomes a row with a title, a "more"
 * link and a nested RecyclerView of its books. category_id picks the nested setup. Ids 1 and 2 get
 * a vertical CollegeItemAdapter1 with type 1. Ids 3 to 5 get a horizontal CollegeItemAdapter2, and
 * id 5 also hides "more". A row tap reaches the listener through the position stored as the view's
 * tag. A "more" tap opens MyBookCityActivity for that category.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.ui.MyBookCityActivity;

import java.util.ArrayList;
import java.util.List;

public class CollegeAdapter extends RecyclerView.Adapter<CollegeAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = CollegeAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BookIndexModel.BookTypeModel> mDatas;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public CollegeAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    /**
     * These match category_id values. Ids outside 1 to 5 match no case, so their nested list gets
     * no layout manager or adapter here.
     */
    private final int CATEGORY_1 = 1, CATEGORY_2 = 2, CATEGORY_3 = 3, CATEGORY_4 = 4, CATEGORY_5 = 5;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout. The adapter itself is the click listener for each
        // row.
        View view = mInflater.inflate(R.layout.book_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the category id, so a holder is reused only for a row of the same
        // category.
        return mDatas.get(position).getCategory_id();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // onClick reads the position back from this tag. It is set on each bind because holders
        // are reused.
        holder.itemView.setTag(position);
        BookIndexModel.BookTypeModel data = mDatas.get(position);
        /**
         * 默认所有类型的显示
         */
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyBookCityActivity.class);
                intent.putExtra("titleName", data.getCategory_name());
                intent.putExtra("type", 1);
                intent.putExtra("category_id", data.getCategory_id());
                mContext.startActivity(intent);
            }
        });
        holder.tv_title_special.setText(data.getCategory_name());
        // Each bind makes a new layout manager and adapter for the nested list, replacing those
        // from any earlier bind.
        switch (data.getCategory_id()) {
            case CATEGORY_1:
                holder.re_select_RecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Type 1 keeps prices visible in CollegeItemAdapter1; only type 0 hides them.
                CollegeItemAdapter1 adapter1 = new CollegeItemAdapter1(mContext, 1);
                holder.re_select_RecyclerView.setAdapter(adapter1);
                adapter1.update(data.getComList());
                break;
            case CATEGORY_2:
                holder.re_select_RecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                CollegeItemAdapter1 adapter2 = new CollegeItemAdapter1(mContext, 1);
                holder.re_select_RecyclerView.setAdapter(adapter2);
                adapter2.update(data.getComList());
                break;
            case CATEGORY_3:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                final RecyclerView re_hotActivity_RecyclerView = holder.re_select_RecyclerView;
                re_hotActivity_RecyclerView.setLayoutManager(linearLayoutManager);
                CollegeItemAdapter2 adapter4 = new CollegeItemAdapter2(mContext);
                re_hotActivity_RecyclerView.setAdapter(adapter4);
                adapter4.update(data.getComList());
                break;
            case CATEGORY_4:
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                final RecyclerView re_freeBook_RecyclerView1 = holder.re_select_RecyclerView;
                re_freeBook_RecyclerView1.setLayoutManager(linearLayoutManager2);
                CollegeItemAdapter2 adapter5 = new CollegeItemAdapter2(mContext);
                re_freeBook_RecyclerView1.setAdapter(adapter5);
                adapter5.update(data.getComList());
                break;
            case CATEGORY_5:
                // INVISIBLE keeps the link's space. No branch sets it visible again, but view
                // types keep these holders to category 5 rows.
                holder.tv_more.setVisibility(View.INVISIBLE);
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                final RecyclerView re_electronBook_RecyclerView1 = holder.re_select_RecyclerView;
                re_electronBook_RecyclerView1.setLayoutManager(linearLayoutManager3);
                CollegeItemAdapter2 adapter6 = new CollegeItemAdapter2(mContext);
                re_electronBook_RecyclerView1.setAdapter(adapter6);
                adapter6.update(data.getComList());
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_more;
        TextView tv_title_special;
        RecyclerView re_select_RecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title_special = itemView.findViewById(R.id.tv_title_special);
            re_select_RecyclerView = itemView.findViewById(R.id.re_select_RecyclerView);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // Unboxes the Integer position that onBindViewHolder stored as the tag.
            mItemClickListener.onItemClick((int) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<BookIndexModel.BookTypeModel> datas) {
        // datas must not be null. An empty list still triggers a full refresh.
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<BookIndexModel.BookTypeModel> datas) {
        // Clears first, so the adapter ends up with exactly the given sections.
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
