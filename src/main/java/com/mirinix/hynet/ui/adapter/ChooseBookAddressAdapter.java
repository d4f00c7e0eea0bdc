/*
 * Lists delivery addresses so the user can choose one, and marks as selected the row whose address
 * id matches the id field. The id starts from the constructor argument. Tapping the image or the
 * content area of a row stores that row's address id, redraws all rows so the mark moves, and
 * reports the position to the optional OnItemClickListener. getAddressDetail later looks the
 * current id up in the list and returns the chosen address. The edit area of a row opens
 * AddressActivity with that row's address. add appends rows and update replaces them, and each is
 * followed by a full redraw.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.OrderDetailModel;
import com.mirinix.hynet.ui.AddressActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookAddressAdapter extends RecyclerView.Adapter<ChooseBookAddressAdapter.ViewHolder> implements View.OnClickListener {
    private final static String TAG = ChooseBookAddressAdapter.class.getSimpleName();
    private Context mContext;
    private List<OrderDetailModel.AddressDetail> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;
    /**
     * Address id of the selected entry. It may match no row, and then every row shows the normal
     * mark and getAddressDetail returns null.
     */
    private int id;

    /**
     * id is the address to preselect; if that id is not in the list, no row is marked.
     */
    public ChooseBookAddressAdapter(Context context, int id) {
        mContext = context;
        this.id = id;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.choose_book_address_content, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // Whole-row clicks go through onClick below using the position tag; the image, content and
        // edit areas have their own listeners set in onBindViewHolder.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final OrderDetailModel.AddressDetail data = mDatas.get(position);
        holder.itemView.setTag(position);
        // Each bind sets the mark in both cases, so a reused holder never keeps an old selected
        // background.
        if (data.getId() == id) {
            holder.img_follow_head.setBackground(mResources.getDrawable(R.drawable.book_selected));
        }else{
            holder.img_follow_head.setBackground(mResources.getDrawable(R.drawable.book_normal));

        }

        holder.tv_choose_book_name.setText(data.getName());
        holder.tv_choose_book_phone.setText(data.getTelephone());
        holder.tv_choose_book_address.setText(data.getCity()+data.getAddress());

        holder.img_follow_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new id is stored before notifyDataSetChanged, so the rebind of all rows that
                // follows marks only this entry.
                id = mDatas.get(position).getId();
                notifyDataSetChanged();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getId() == id) {
                        holder.img_follow_head.setBackground(mResources.getDrawable(R.drawable.book_selected));
                    }else{
                        holder.img_follow_head.setBackground(mResources.getDrawable(R.drawable.book_normal));
                    }
                }
                // The listener is told the position after the selection has changed, so calling
                // getAddressDetail from it returns this row's address.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });
        // Same selection steps as the image listener, so a tap anywhere in the content area
        // selects the address.
        holder.ll_book_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = mDatas.get(position).getId();
                notifyDataSetChanged();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getId() == id) {
                        holder.img_follow_head.setBackground(mResources.getDrawable(R.drawable.book_selected));
                    }else{
                        holder.img_follow_head.setBackground(mResources.getDrawable(R.drawable.book_normal));
                    }
                }
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position);
            }
        });
        holder.ll_choose_book_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AddressActivity with type 1 and the bound address under the key info.
                Intent it = new Intent(mContext, AddressActivity.class);
                it.putExtra("type",1);
                it.putExtra("info",data);
                mContext.startActivity(it);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Reached for clicks outside the image, content and edit areas; the tag set at bind time
        // gives the position.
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
        // One view type per position, so holders are reused only for the same row.
        return position;
    }

    public void add(List<OrderDetailModel.AddressDetail> addresses) {
        mDatas.addAll(addresses);
        notifyDataSetChanged();
    }

    public void update(List<OrderDetailModel.AddressDetail> addresses) {
        mDatas.clear();
        mDatas.addAll(addresses);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Returns the backing list itself, so the adapter shows a caller's changes to it only after a
     * notify call.
     */
    public List<OrderDetailModel.AddressDetail> getmDatas() {
        return mDatas;
    }

    /**
     * Scans the whole list and keeps the last entry whose id equals the selected id. With
     * duplicate ids the later one wins, and with no match the result is null; for example, ids 3,
     * 7, 7 with id 7 return the third entry.
     */
    public OrderDetailModel.AddressDetail getAddressDetail() {
        OrderDetailModel.AddressDetail addressDetail = null;
        for (OrderDetailModel.AddressDetail data : mDatas) {
            if (id == data.getId()) {
                addressDetail = data;
            }
        }
        return addressDetail;
    }

    /**
     * Views of choose_book_address_content, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_follow_head;
        TextView tv_choose_book_name;
        TextView tv_choose_book_phone;
        TextView tv_choose_book_address;
        LinearLayout ll_choose_book_edit;
        LinearLayout ll_book_content;

        public ViewHolder(View v) {
            super(v);
            img_follow_head = (ImageView) v.findViewById(R.id.img_follow_head);
            tv_choose_book_name = (TextView) v.findViewById(R.id.tv_choose_book_name);
            tv_choose_book_phone = (TextView) v.findViewById(R.id.tv_choose_book_phone);
            tv_choose_book_address = (TextView) v.findViewById(R.id.tv_choose_book_address);
            ll_choose_book_edit = (LinearLayout) v.findViewById(R.id.ll_choose_book_edit);
            ll_book_content = (LinearLayout) v.findViewById(R.id.ll_book_content);
        }
    }
}
