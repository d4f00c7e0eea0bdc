/*
 * Lists quote entries as rows showing a name, trade price, change and change percent, coloured
 * green or red by the entry's type and tinted when the entry is flagged as updated. The list is
 * filled by add or update, while update2 clears every updated flag, saves the whole list as JSON
 * through FinanceCacheManager and redraws. A row tap first notifies the optional item listener
 * with the row position. It then either shows a toast when the price is the "--" placeholder or
 * opens KChatNewActivity with the entry.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ForeignExchangeModel.Foreign;
import com.mirinix.hynet.ui.KChatNewActivity;
import com.mirinix.hynet.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KChatListAdapter extends RecyclerView.Adapter<KChatListAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Foreign> mDatas;
    private OnItemClickListener mItemClickListener;
    /**
     * Created empty in the constructor; binding and the cache write read only mDatas.
     */
    private List<Foreign> foreignList;

    private Resources mResources;

    private static final String TAG = "KChatListAdapter";

    public KChatListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<Foreign>();
        foreignList = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = mInflater.inflate(R.layout.k_chat_list_item_content,
                viewGroup, false);  /*inflate第三个参数的说明，因为返回（return）的view是要作为ViewHodler
                                    对象的成员变量，所以我们要给就给他它父容器。inflate的第三个参数*/
        ViewHolder viewHolder = new ViewHolder(itemView);
        /*将创建的View注册点击事件*/
        itemView.setOnClickListener(this);
        // The listener set above is replaced in onBindViewHolder, which forwards to it, because a
        // view keeps only one click listener.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Captured by the click listener below, so a tap acts on the entry bound at this moment.
        final Foreign data = mDatas.get(position);
        // The tag carries the position that onClick reads back for the item listener.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the adapter-wide handler first so the item listener hears about every tap,
                // including ones that end in the toast.
                KChatListAdapter.this.onClick(v);
                // A price of exactly "--" means there is no quote, so the row shows a toast
                // instead of opening the detail screen.
                if (data.getTradePrice().equals("--")) {
                    ToastUtil.getInstance(mContext).showTextToast("暂无行情数据哦~");
                } else {
                    Intent intent = new Intent(mContext, KChatNewActivity.class);
                    // The entry travels under the key "data", so Foreign must be a type putExtra
                    // accepts, such as Serializable or Parcelable.
                    intent.putExtra("data", data);
                    mContext.startActivity(intent);
                }
            }
        });
        // Only types 1 and 2 set colours; any other value leaves the text colours and percent
        // background from the holder's previous bind or the layout's defaults.
        if (data.getType() == 1) { // 绿
            viewHolder.tv_chat_list_num1.setTextColor(mContext.getResources().getColor(R.color.k_chat_text_green));
            viewHolder.tv_chat_list_num2.setTextColor(mContext.getResources().getColor(R.color.k_chat_text_green));
            viewHolder.tv_chat_list_num3.setBackground(mContext.getResources().getDrawable(R.drawable.k_chat_list_item_green_bg));
        } else if (data.getType() == 2) { // 红
            viewHolder.tv_chat_list_num1.setTextColor(mContext.getResources().getColor(R.color.k_chat_text_red));
            viewHolder.tv_chat_list_num2.setTextColor(mContext.getResources().getColor(R.color.k_chat_text_red));
            viewHolder.tv_chat_list_num3.setBackground(mContext.getResources().getDrawable(R.drawable.k_chat_list_item_red_bg));
        }
        // An updated entry gets a light tint of its direction colour and a non-updated one is
        // reset to white; an updated entry of any other type keeps its previous background.
        if (data.isUpdate()) {
            if (data.getType() == 1) {
                viewHolder.k_chat_list_ll.setBackgroundColor(mResources.getColor(R.color.k_chat_text_green2));
            } else if (data.getType() == 2) {
                viewHolder.k_chat_list_ll.setBackgroundColor(mResources.getColor(R.color.k_chat_text_red2));
            }

        } else {
            viewHolder.k_chat_list_ll.setBackgroundColor(mResources.getColor(R.color.white));
        }

        viewHolder.tv_chat_list_title.setText(data.getName());
        viewHolder.tv_chat_list_num1.setText(data.getTradePrice());
        viewHolder.tv_chat_list_num2.setText(data.getRange());
        viewHolder.tv_chat_list_num3.setText(data.getRangePercent());
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<Foreign> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<Foreign> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Ends the update highlight: flags are cleared before the list is serialised, so the JSON
     * cached under this key holds them as false, and the redraw turns every row white.
     */
    public void update2() {
        for (Foreign f : mDatas) {
            f.setUpdate(false);
        }
        FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", new Gson().toJson(mDatas));
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Reads back the position tag set during binding and passes it on only when a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * Caches the row's child views once per created row so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_chat_list_title;
        TextView tv_chat_list_num1;
        TextView tv_chat_list_num2;
        TextView tv_chat_list_num3;
        RelativeLayout k_chat_list_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_chat_list_title = (TextView) itemView.findViewById(R.id.tv_chat_list_title);
            tv_chat_list_num1 = (TextView) itemView.findViewById(R.id.tv_chat_list_num1);
            tv_chat_list_num2 = (TextView) itemView.findViewById(R.id.tv_chat_list_num2);
            tv_chat_list_num3 = (TextView) itemView.findViewById(R.id.tv_chat_list_num3);
            k_chat_list_ll = (RelativeLayout) itemView.findViewById(R.id.k_chat_list_ll);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
