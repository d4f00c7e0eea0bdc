/*
 * Renders exchange ticker rows for RecyclerView. Each row shows the exchange, the coin/currency
 * pair, the 24-hour volume, the last price both in CNY and in its own currency, and the change
 * against the price 24 hours earlier. Callers fill the backing list through add or update. update2
 * clears the per-row update flag that drives a green or red row highlight. Tapping a bound row
 * opens BlockChatActivity for that exchange and pair, through a listener attached at bind time.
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
import com.mirinix.hynet.model.BlockInfoModel;
import com.mirinix.hynet.ui.BlockChatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = NewsFlashAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    private NewsFlashAdapter.OnItemClickListener mItemClickListener;
    /**
     * The constructor creates this list empty and nothing reassigns it. It is only cleared or
     * appended to, so the null checks below never see null.
     */
    private List<BlockInfoModel.BlockTicker> mDatas;

    private Context mContext;
    private Resources mResources;

    public BlockListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充自定义布局
        View view = mInflater.inflate(R.layout.block_list_item_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // For every bound row, the listener set in onBindViewHolder replaces this adapter-wide
        // listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BlockInfoModel.BlockTicker blockTicker = mDatas.get(position);
        holder.tv_exchange_name.setText(blockTicker.getExchange());

        // Both parts are upper-cased, so coin "btc" and currency "usd" show as "BTC/USD".
        String coinStr = blockTicker.getCoin().toUpperCase() + "/" + blockTicker.getCurrency().toUpperCase();
        holder.tv_coin_type_name.setText(coinStr);

        // Volume is shown to three decimals, followed by the coin code as given, not upper-cased.
        holder.tv_coin_volume.setText("交易量  " + String.format("%.3f", Double.valueOf(blockTicker.getTicker().getVolume())) + " " + blockTicker.getCoin());

        boolean isZhangFu = false;
        // Last price times the CNY rate; for example, last 2 and rate 6.5 give "¥   13.00".
        double coin2Cny = blockTicker.getTicker().getLast() * blockTicker.getConvert_cny();
        holder.tv_new_price.setText("¥   " + String.format("%.2f", coin2Cny));

        // The raw last price is shown after the symbol that getCoinChar picks for the quote
        // currency.
        holder.tv_new_price2.setText(getCoinChar(blockTicker.getCurrency()) + "  " + blockTicker.getTicker().getLast());

        // Percent change over 24 hours, with a zero base price giving 0 instead of a division by
        // zero. For example, last 110 and base 100 give (110 - 100) / 100 * 100 = 10, shown as
        // "10.00%".
        double percent = blockTicker.getTicker().getPrice_24h_before() == 0 ? 0 : (blockTicker.getTicker().getLast() - blockTicker.getTicker().getPrice_24h_before()) / blockTicker.getTicker().getPrice_24h_before() * 100;
        // Zero counts as a rise, so an unchanged price or a zero base gets the green badge.
        if (percent >= 0) {
            isZhangFu = true;
        } else {
            isZhangFu = false;
        }

        if (isZhangFu) {
            //涨
            holder.tv_chat_list_num3.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_green_bg2));
        } else {
            //跌
            holder.tv_chat_list_num3.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_red_bg2));
        }

        // Rounds half-up to two places. new BigDecimal(double) takes the exact binary value of
        // percent, so a value that looks like an exact half in decimal may round down.
        double roundedPercent = new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        holder.tv_chat_list_num3.setText(String.format("%.2f", roundedPercent) + "%");

        // The row highlight uses roundedPercent, not percent, so the two colours can differ. For
        // example, percent 0.004 gives a green badge, but it rounds to 0.0, so a flagged row gets
        // the red background.
        if (blockTicker.isUpdate()) {
            if (roundedPercent > 0) {
                holder.k_chat_list_ll.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_green_bg3));
            } else {
                holder.k_chat_list_ll.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_red_bg3));
            }
        } else {
            holder.k_chat_list_ll.setBackgroundColor(mResources.getColor(R.color.white));
        }

        // This replaces the listener from onCreateViewHolder, so the adapter's onClick does not
        // run for bound rows. The pair is passed as coin1 (the coin) and coin2 (the currency).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BlockChatActivity.class);
                intent.putExtra("exchange", blockTicker.getExchange());
                intent.putExtra("coin1", blockTicker.getCoin());
                intent.putExtra("coin2", blockTicker.getCurrency());
                mContext.startActivity(intent);
            }
        });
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
        // IDs equal positions, so a row's ID changes when rows are inserted or removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the same position.
        return position;
    }

    /**
     * Appends the rows and redraws every row; duplicate rows are kept.
     */
    public void add(List<BlockInfoModel.BlockTicker> data) {
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces all rows by copying the given elements into the adapter's own list. Later
     * structural changes to the argument list do not show.
     */
    public void update(List<BlockInfoModel.BlockTicker> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(NewsFlashAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Returns the live backing list; changes made through it show only after a notify call.
     */
    public List<BlockInfoModel.BlockTicker> getmDatas(){
        return mDatas;
    }

    /**
     * Clears the update flag on every row and redraws, so the next bind paints each row's
     * background white.
     */
    public void update2() {
        if (this.mDatas != null) {
            for (BlockInfoModel.BlockTicker bt : mDatas) {
                bt.setUpdate(false);
            }
            this.notifyDataSetChanged();
        }
    }

    //币种对应符号
    private String getCoinChar(String currency) {
        // Matching is case-sensitive on lower-case codes. Any other value, such as "eur" or "USD",
        // falls through and is returned upper-cased.
        switch (currency) {
            case "usd":
                currency = "$";
                break;
            case "jpy":
                currency = "円";
                break;
            case "krw":
                currency = "₩";
                break;
            case "btc":
                currency = "฿";
                break;
        }

        // Upper-casing leaves the mapped symbols unchanged.
        return currency.toUpperCase();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_exchange_name;
        TextView tv_coin_type_name;
        TextView tv_coin_volume;
        TextView tv_new_price;
        TextView tv_new_price2;
        TextView tv_chat_list_num3;
        RelativeLayout k_chat_list_ll;

        public ViewHolder(View view) {
            super(view);
            tv_exchange_name = (TextView) view.findViewById(R.id.tv_exchange_name);
            tv_coin_type_name = (TextView) view.findViewById(R.id.tv_coin_type_name);
            tv_coin_volume = (TextView) view.findViewById(R.id.tv_coin_volume);
            tv_new_price = (TextView) view.findViewById(R.id.tv_new_price);
            tv_new_price2 = (TextView) view.findViewById(R.id.tv_new_price2);
            tv_chat_list_num3 = (TextView) view.findViewById(R.id.tv_chat_list_num3);
            k_chat_list_ll = (RelativeLayout) view.findViewById(R.id.k_chat_list_ll);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
