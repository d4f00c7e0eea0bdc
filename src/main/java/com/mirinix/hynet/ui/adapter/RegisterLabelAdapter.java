/*
 * Lists trade or label entries on a register screen, each drawn with a light blue background and
 * white text when its checked flag is set, and light black with black text otherwise. Two
 * selection modes share the checked flag. checkedView keeps one entry checked and remembers it as
 * tradeData. selectView adds entries to labeles up to three and reports the new count through
 * OnItemClickListener.update. Row taps only report the position, so the caller picks which mode to
 * apply.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.TradeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页行业/标签列表
 */
public class RegisterLabelAdapter extends RecyclerView.Adapter<RegisterLabelAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = RegisterLabelAdapter.class.getSimpleName();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private List<TradeModel.TradeData> mDatas;
    /**
     * Last entry chosen by checkedView; stays null until a position inside the list has been
     * checked.
     */
    private TradeModel.TradeData tradeData = null;
    /**
     * Entries picked through selectView, in tap order, at most three.
     */
    private List<TradeModel.TradeData> labeles = new ArrayList<>();

    public RegisterLabelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.register_label_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        // name is filled here rather than in the ViewHolder constructor, so a holder built
        // elsewhere has it null.
        holder.name = view.findViewById(R.id.trade_or_label_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TradeModel.TradeData data = mDatas.get(position);
        holder.itemView.setTag(position);
        holder.name.setText(data.getName());
        Log.d(TAG, "点击位置：" + data.isChecked());
        // Both branches set background and text colour, so a recycled row never keeps the look of
        // its previous entry.
        if (data.isChecked()) {
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_blue));
            holder.name.setTextColor(mResources.getColor(R.color.white));
        } else {
            holder.name.setBackground(mResources.getDrawable(R.drawable.label_bg_light_black));
            holder.name.setTextColor(mResources.getColor(R.color.black));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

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

    /**
     * Clears every other checked flag, so at most one entry stays checked. For position 2 of 5,
     * entry 2 is checked and saved as tradeData, and entries 0, 1, 3 and 4 are cleared. A position
     * outside the list clears all of them and leaves tradeData as it was.
     */
    public void checkedView(int position) {
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                TradeModel.TradeData data = mDatas.get(i);
                if (i == position) {
                    data.setChecked(true);
                    setTradeData(data);
                } else {
                    data.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void selectView(int position) {
        if (mDatas.size() > 0) {
            TradeModel.TradeData data = mDatas.get(position);
            // A fourth tap, or a tap on an entry already in labeles, changes nothing; this method
            // only ever adds and checks entries, never removes them.
            if (labeles.size() < 3 && !labeles.contains(data)) {
                data.setChecked(true);
                labeles.add(data);
            }
        }
        notifyDataSetChanged();
        // Called even when nothing was added, so the caller still gets the current count, e.g. 3
        // after a rejected fourth pick.
        if (mItemClickListener != null) {
            mItemClickListener.update(labeles.size());
        }
    }

    public void add(List<TradeModel.TradeData> datas) {
        // No change notice is sent here, so new rows appear after the next notify, such as the one
        // in checkedView or selectView.
        mDatas.addAll(datas);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void update(int num);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public TradeModel.TradeData getTradeData() {
        return tradeData;
    }

    public void setTradeData(TradeModel.TradeData tradeData) {
        this.tradeData = tradeData;
    }

    public List<TradeModel.TradeData> getLabeles() {
        // Returns the adapter's own list, so changes made through it change the selection.
        return labeles;
    }
}
