/*
 * Lists a user's company web addresses, labels each one by its type, and opens the chosen address
 * in WebViewActivity when a row is tapped. update replaces the list and add appends to it, and
 * both then refresh all rows. The click handler reads the bound UrlModel directly instead of a
 * position.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class UserDetailCompanyAdapter extends RecyclerView.Adapter<UserDetailCompanyAdapter.ViewHolder> {
    private static final String TAG = "UserDetailCompanyAdapter";

    private List<UserDetailModel2.UrlModel> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;

    public UserDetailCompanyAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @Override
    public UserDetailCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.company_item_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserDetailCompanyAdapter.ViewHolder holder, int position) {
        UserDetailModel2.UrlModel data = mDatas.get(position);

        // 0:中文 1:英文 其他:开户
        if (data.getType() == 0) {
            // For example, type 0 with company_url "a" shows "中文网址: a"; a null company_url is
            // appended as "null".
            holder.tv_user_company_url.setText("中文网址: " + data.getCompany_url());
        } else if (data.getType() == 1) {
            holder.tv_user_company_url.setText("英文网址: " + data.getCompany_url());
        } else {
            holder.tv_user_company_url.setText("开户链接: " + data.getCompany_url());
        }

        // The listener captures this bind's UrlModel, so a click opens the entry that was shown in
        // the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webView_title", "网址");
                // A non-empty link_url wins; only when it is null or empty does the page load
                // company_url.
                if (TextUtils.isEmpty(data.getLink_url())) {
                    intent.putExtra("webView_url", data.getCompany_url());
                } else {
                    intent.putExtra("webView_url", data.getLink_url());
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only at the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<UserDetailModel2.UrlModel> models) {
        // Appends and redraws; a null list throws from addAll.
        mDatas.addAll(models);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2.UrlModel> models) {
        // Clears first so only the new addresses remain.
        mDatas.clear();
        mDatas.addAll(models);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_company_url;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_company_url = (TextView) itemView.findViewById(R.id.tv_user_company_url);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
