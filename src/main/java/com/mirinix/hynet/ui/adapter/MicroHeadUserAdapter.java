/*
 * Shows a member's detail header as a list of key/value rows. Each MicroUserModel.UserMessage
 * becomes one row whose title is the key plus a colon and whose text is the value. Callers fill
 * the list through add or update, and both notify the RecyclerView. Binding tags each row view
 * with its position, so the adapter-level onClick can report that position to an
 * OnItemClickListener. A row keyed "网址" whose value contains "www" gets its own click handler
 * instead, and that handler opens WebViewActivity on the value.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MicroUserModel;
import com.mirinix.hynet.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/** 微代人 的 会员详情头部 的 Adapter */
public class MicroHeadUserAdapter extends RecyclerView.Adapter<MicroHeadUserAdapter.ViewHolder> implements View.OnClickListener{
    private static final String TAG = "MicroHeadUserAdapter";

    private LayoutInflater mInflater;
    /**
     * Backing list, created empty in the constructor and changed only by add and update.
     */
    private List<MicroUserModel.UserMessage> mDatas;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private Resources mResources;

    public MicroHeadUserAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<MicroUserModel.UserMessage>();
        mResources = mContext.getResources();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_detail_title;// 用户详细的标题
        TextView tv_user_detail_value;// 用户详细的 value

        public ViewHolder(View view) {
            super(view);
            tv_user_detail_title = (TextView) view.findViewById(R.id.tv_user_detail_title);
            tv_user_detail_value = (TextView) view.findViewById(R.id.tv_user_detail_value);
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder built for one position
     * is recycled only into a row with the same position value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MicroHeadUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View view = mInflater.inflate(R.layout.micro_user_detail_head_item, parent, false);
        MicroHeadUserAdapter.ViewHolder holder = new MicroHeadUserAdapter.ViewHolder(view);
        // Adapter-wide click handler; it depends on the Integer tag that onBindViewHolder puts on
        // the same view.
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(MicroHeadUserAdapter.ViewHolder holder, int position) {
        final MicroUserModel.UserMessage data = mDatas.get(position);
        // Stored as the tag so onClick can cast it back to Integer and report which row was
        // tapped.
        holder.itemView.setTag(position);
        final String key = data.getKey();
        final String value = data.getValue();
        holder.tv_user_detail_title.setText(key + ":" );
        holder.tv_user_detail_value.setText(value);

        // Only rows keyed exactly "网址" whose value contains "www" become links; a value without
        // "www" stays plain text and the row keeps its earlier listener.
        if(!TextUtils.isEmpty(key) && key.equals("网址")){
            if(!TextUtils.isEmpty(value) && value.contains("www")){
                // This listener replaces the one set in onCreateViewHolder, so a tap on a link row
                // opens the web page and does not reach OnItemClickListener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG,"网址===" + value);
                        Intent webViewIntent = new Intent(mContext,WebViewActivity.class);
                        // The key becomes the page title and the raw value the URL, under the
                        // extras "webView_title" and "webView_url".
                        webViewIntent.putExtra("webView_title",key);
                        webViewIntent.putExtra("webView_url",value);
                        mContext.startActivity(webViewIntent);
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        return (null != mDatas ? mDatas.size() : 0);
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }


    /** 添加 全部的数据 */
    public void add(List<MicroUserModel.UserMessage> datas) {
        // The old size is the first new position. For example, with 3 rows and 2 added, rows 3 and
        // 4 are announced as inserted. datas must not be null, because addAll throws on null.
        final int start = mDatas.size();
        mDatas.addAll(datas);
        this.notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 更新全部的数据
     */
    public void update(List<MicroUserModel.UserMessage> data){
        // Clears first, then copies and redraws every row; a null data leaves the list empty and
        // addAll then throws.
        mDatas.clear();
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }


}
