/*
 * Lists company contact rows of two kinds in a RecyclerView. Rows with an empty key are link rows:
 * their heading is chosen by type and shown only on the first row of that type's group
 * (isFirstOfGroup scans earlier rows through groupOf). Tapping a link row opens WebViewActivity
 * with the link, falling back to the company URL. Keyed rows show their content, and a tap on a
 * 客服电话 row asks for the CALL_PHONE permission through Acp and then dials. Every tap first forwards
 * the row position, stored in the item view's tag, to the optional listener.
 */
package com.mirinix.hynet.ui.adapter.v5;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2V5;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PlatformDetailWebsiteAdapter extends RecyclerView.Adapter<PlatformDetailWebsiteAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = PlatformDetailWebsiteAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserDetailModel2V5.Data.CompanyBean.ChineseWebsiteBean> mDatas;
    private Resources mResources;

    public PlatformDetailWebsiteAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.company_item_detail_content, parent, false);
        ViewHolder holder = new ViewHolder(view, true);
        // This adapter-level listener is replaced on every bind by a row-specific listener that
        // calls onClick itself, so position reporting still happens.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2V5.Data.CompanyBean.ChineseWebsiteBean data = mDatas.get(position);
        // The position stored here is read back by onClick and handed to the listener.
        holder.itemView.setTag(position);
        // An empty key marks a link row; its heading depends on type instead of the key.
        if (TextUtils.isEmpty(data.getKey())) {
            if (data.getType() == 0) {
                // Example: with types [0, 0, 1] the heading appears at positions 0 and 2, while
                // position 1 gets "" so that a reused holder does not keep a stale heading.
                if (isFirstOfGroup(position)) {
                    holder.tv_item_key.setText("中文网站");
                } else {
                    holder.tv_item_key.setText("");
                }
            } else if (1 == data.getType()) {
                if (isFirstOfGroup(position)) {
                    holder.tv_item_key.setText("英文网站");
                } else {
                    holder.tv_item_key.setText("");
                }
            } else {
                if (isFirstOfGroup(position)) {
                    holder.tv_item_key.setText("开户链接");
                } else {
                    holder.tv_item_key.setText("");
                }
            }
            // A fixed placeholder is shown when the company URL is empty.
            holder.tv_item_content_2.setText(TextUtils.isEmpty(data.getCompany_url()) ? "未设置" : data.getCompany_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told about the tap before the web page is opened.
                    PlatformDetailWebsiteAdapter.this.onClick(view);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("webView_title", "网址");
                    // link_url is preferred; for example, an empty link_url with a set company_url
                    // opens company_url.
                    intent.putExtra("webView_url", TextUtils.isEmpty(data.getLink_url()) ? data.getCompany_url() : data.getLink_url());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Email rows always show their key, without the first-of-group check that phone rows
            // use.
            if ("邮箱地址".equals(data.getKey())) {
                holder.tv_item_key.setText(data.getKey());
            }
            if ("客服电话".equals(data.getKey())) {
                if (isFirstOfGroup(position)) {
                    holder.tv_item_key.setText(data.getKey());
                } else {
                    holder.tv_item_key.setText("");
                }
            }
            if (!TextUtils.isEmpty(data.getContent())) {
                holder.tv_item_content_2.setText(data.getContent());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keyed rows also report their position first, whatever their key.
                    PlatformDetailWebsiteAdapter.this.onClick(view);
                    // Only phone rows dial on a tap, using the row content as the number.
                    if ("客服电话".equals(data.getKey())) {
                        call(data.getContent());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is unboxed as an Integer, which onBindViewHolder has set for every bound row.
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
        // Each position gets its own view type, so holders are only reused for the same position.
        return position;
    }

    public void add(List<UserDetailModel2V5.Data.CompanyBean.ChineseWebsiteBean> data) {
        // Headings are computed at bind time, so rows appended here are grouped together with the
        // existing ones after the refresh.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the data; each group's heading goes to the first row of that group.
     */
    public void update(List<UserDetailModel2V5.Data.CompanyBean.ChineseWebsiteBean> data) {
        // A null or empty argument leaves the list empty and still refreshes.
        mDatas.clear();
        if (data == null || data.size() <= 0) {
            notifyDataSetChanged();
            return;
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /******************************* 点击事件******************************************/
    public interface OnItemClickListener {
        /**
         * Receives the adapter position taken from the row's tag.
         */
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**************************** VIewHodler *******************************/
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_key)
        TextView tv_item_key;
        @BindView(R.id.tv_item_content_2)
        TextView tv_item_content_2;
        @BindView(R.id.tv_item_right)
        ImageView tv_item_right;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem)
                ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Linear scan over earlier rows, so binding n rows costs about n²/2 comparisons. Groups need
     * not be contiguous: with types [0, 1, 0], position 2 gets no heading because position 0 is
     * already in group 0.
     */
    private boolean isFirstOfGroup(int position) {
        int group = groupOf(mDatas.get(position));
        for (int i = 0; i < position; i++) {
            if (groupOf(mDatas.get(i)) == group) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keyless rows map to 0, 1 or 2 by type (every type other than 0 and 1 gives 2); a 客服电话 key
     * gives 3 and every other key, email included, gives 4.
     */
    private int groupOf(UserDetailModel2V5.Data.CompanyBean.ChineseWebsiteBean bean) {
        if (TextUtils.isEmpty(bean.getKey())) {
            return bean.getType() == 0 ? 0 : (1 == bean.getType() ? 1 : 2);
        }
        return "客服电话".equals(bean.getKey()) ? 3 : 4;
    }

    /**
     * Asks for CALL_PHONE on every call and starts the call only after the permission is granted;
     * the number is used exactly as stored in the row content.
     */
    private void call(String telPhone) {
        final String[] permission = new String[]{Manifest.permission.CALL_PHONE};
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(permission)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The tel: scheme makes ACTION_CALL dial the number directly instead of opening
                // the dialer.
                Uri data = Uri.parse("tel:" + telPhone);
                intent.setData(data);
                mContext.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // The message lists the denied permissions, for example
                // "[android.permission.CALL_PHONE]", followed by a fixed suffix.
                Toast.makeText(mContext, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
