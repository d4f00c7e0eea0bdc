/*
 * Shows the institutions linked to a user as rows with a circular logo and a name, and passes the
 * tapped row's position to an OnItemClickListener. update loads the data and treats a null or
 * empty list as clearing the rows. The caller can use getmDatas to map a reported position back to
 * its Agency.
 */
package com.mirinix.hynet.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailInstitutionAdapter extends RecyclerView.Adapter<UserDetailInstitutionAdapter.ViewHolder> {
    private static final String TAG = "UserDetailInstitutionAdapter";

    private List<UserDetailModel2.Agency> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private Dialog choiceDialog;

    public UserDetailInstitutionAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    @Override
    public UserDetailInstitutionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.user_institution_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserDetailInstitutionAdapter.ViewHolder holder, int position) {
        UserDetailModel2.Agency data = mDatas.get(position);
        // Set to circle on each bind before the logo is loaded into the view.
        holder.img_head.setType(RoundImageView.TYPE_CIRCLE);
        // A missing or failed logo falls back to default_head.
        Glide.with(mContext).load(data.getLogo_url()).error(R.drawable.default_head).into(holder.img_head);
        holder.tv_type.setText(data.getAgency_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the position captured at bind time; update rebinds every row, so it
                    // matches the current list.
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void update(List<UserDetailModel2.Agency> agencies) {
        mDatas.clear();
        // Null or empty input leaves the list cleared, so the adapter shows no rows instead of
        // throwing.
        if (agencies != null && agencies.size() > 0) {
            mDatas.addAll(agencies);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_head;
        TextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = (RoundImageView) itemView.findViewById(R.id.img_head);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the adapter's own list, which the caller can index with the position from
     * onItemClick.
     */
    public List<UserDetailModel2.Agency> getmDatas() {
        return mDatas;
    }
}
