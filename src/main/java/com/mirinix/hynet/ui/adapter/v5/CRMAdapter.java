/*
 * Shows CRM company entries in a RecyclerView, each row with a logo loaded by Glide and four text
 * fields. The adapter owns its list, created empty, which add extends and update replaces, with a
 * full rebind after each. Row taps go through the adapter's own onClick, which reads the position
 * stored in the row's tag and passes it to the OnItemClickListener. The two link fields open
 * WebViewActivity directly with the row's company or second URL, without going through the
 * listener.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.CRMModel;
import com.mirinix.hynet.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CRMAdapter extends RecyclerView.Adapter<CRMAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = SuperviseShowAdapterV5.class.getSimpleName();
    private Context mContext;
    private List<CRMModel.CrmDetail> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public CRMAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_crm, parent, false);
        CRMAdapter.ViewHolder holder = new ViewHolder(view);
        // The adapter itself is the row's click listener, set once per holder here rather than on
        // every bind. The position it reports comes from the tag that onBindViewHolder writes.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CRMModel.CrmDetail data = mDatas.get(position);
        holder.itemView.setTag(position);

        // A new signature on each bind gives Glide a new cache key, so an earlier cached copy of
        // the logo is never matched. dontAnimate skips the load animation, and a failed load shows
        // default_head.
        long timeStamp = System.currentTimeMillis();
        Glide.with(mContext)
                .load(data.getCompany_img())
                .signature(new ObjectKey(String.valueOf(timeStamp)))
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.img_select_content);
        // Empty fields clear the view.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tv_select_title.setText(data.getName());
        } else {
            holder.tv_select_title.setText("");
        }

        if (!TextUtils.isEmpty(data.getCompany_url())) {
            holder.tv_item_content.setText(data.getCompany_url());
        } else {
            holder.tv_item_content.setText("");
        }

        if (!TextUtils.isEmpty(data.getQuan_url())) {
            holder.tv_item_content_2.setText(data.getQuan_url());
        } else {
            holder.tv_item_content_2.setText("");
        }

        if (!TextUtils.isEmpty(data.getDesc())) {
            holder.tv_label_content.setText(data.getDesc());
        } else {
            holder.tv_label_content.setText("");
        }

        // data is captured at bind time, so a tap opens the company URL of the entry this row was
        // last bound to. The page gets a fixed title string.
        holder.tv_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webView_title", "网址");
                intent.putExtra("webView_url", data.getCompany_url());
                mContext.startActivity(intent);
            }
        });

        // Works like the link above, but for the second URL field.
        holder.tv_item_content_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webView_title", "网址");
                intent.putExtra("webView_url", data.getQuan_url());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The tag holds the position written during the last bind, unboxed here from Integer.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends after the current rows. details must be non-null.
     */
    public void add(List<CRMModel.CrmDetail> details) {
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so updating with an empty list leaves no rows.
     */
    public void update(List<CRMModel.CrmDetail> details) {
        mDatas.clear();
        mDatas.addAll(details);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the RecyclerView only reuses a holder for the
        // position it was made for. For example, rows 0 and 5 never share a holder.
        return position;
    }

    /**
     * A null listener makes row taps do nothing, since onClick checks it on each tap.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_select_content;
        TextView tv_select_title;
        TextView tv_item_content;
        TextView tv_label_content;
        TextView tv_item_content_2;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select_content = itemView.findViewById(R.id.img_select_content);
            tv_select_title = itemView.findViewById(R.id.tv_select_title);
            tv_item_content = itemView.findViewById(R.id.tv_item_content);
            tv_item_content_2 = itemView.findViewById(R.id.tv_item_content_2);
            tv_label_content = itemView.findViewById(R.id.tv_label_content);
        }
    }
}
