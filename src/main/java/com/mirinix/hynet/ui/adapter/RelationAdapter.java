/*
 * Shows a company's detail rows from DetailInfo items in one of two modes chosen at construction.
 * With type 1 each row is a name and content pair, and tapping it asks for the CALL_PHONE
 * permission through Acp and then dials the content as a phone number. With any other type each
 * row is a Chinese or English website address, and tapping it opens WebViewActivity on that
 * address. The click listener set during binding takes the place of the adapter's own onClick,
 * which would otherwise pass the tag position to OnItemClickListener.
 */
package com.mirinix.hynet.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.DetailInfo;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关细节
 */
public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = RelationAdapter.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<DetailInfo> mDatas;
    /**
     * 1 selects the phone mode; every other value selects the website mode.
     */
    private int type;

    public RelationAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.company_item_detail_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetailInfo info = mDatas.get(position);
        holder.itemView.setTag(position);
        if (type == 1) {
            String key = info.getName();
            // The arrow icon shows on rows with an empty name or the 客服电话 name and is hidden on
            // the rest; rows without it still get the dial listener below.
            if (TextUtils.isEmpty(key) || key.equals("客服电话")) {
                holder.tv_item_right.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_right.setVisibility(View.GONE);
            }
            holder.tv_item_key.setText(info.getName());
            holder.tv_item_content_2.setText(info.getContent());
            // Replaces the listener set in onCreateViewHolder, so taps on this row dial instead of
            // reaching the adapter's onClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String telPhone = info.getContent();
                    call(telPhone);
                }
            });
        } else {
            // Type 0 labels the row as the Chinese site; every other value labels it as the
            // English site.
            if (info.getType() == 0) {
                holder.tv_item_key.setText("中文网址");
            } else {
                holder.tv_item_key.setText("英文网址");
            }
            holder.tv_item_content_2.setText(info.getCompany_url());
            holder.tv_item_right.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("webView_title", "网址");
                    // WebViewActivity reads the title and address under these extra keys.
                    intent.putExtra("webView_url", info.getCompany_url());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_key;
        TextView tv_item_content_2;
        ImageView tv_item_right;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_key = itemView.findViewById(R.id.tv_item_key);
            tv_item_content_2 = itemView.findViewById(R.id.tv_item_content_2);
            tv_item_right = itemView.findViewById(R.id.tv_item_right);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null)
            mItemClickListener.onItemClick((Integer) v.getTag());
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
        // Every position is its own view type, so holders are reused only at the same position.
        return position;
    }

    public void add(List<DetailInfo> datas) {
        // Unlike RecordAdapter's add, this redraws the whole list rather than only the new range.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<DetailInfo> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private void call(final String telPhone) {
        // ACTION_CALL places the call directly, so the CALL_PHONE grant comes first and the intent
        // is built only inside onGranted.
        String[] permission = {Manifest.permission.CALL_PHONE};
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(permission).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The raw content is appended to the tel: scheme, e.g. content 4001234567
                        // becomes tel:4001234567.
                        Uri data = Uri.parse("tel:" + telPhone);
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the denied permission names followed by the denial text.
                        Toast.makeText(mContext, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
