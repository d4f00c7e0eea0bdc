/*
 * Shows a list of regulatory licence entries, each row with a rounded logo, an issue date and a
 * line with the agency name, licence type and supervision number. Rows are filled through add or
 * update, which append to or replace the internal list and then redraw every row. The agency name
 * is looked up by id in the detail model given to the constructor. Tapping a row opens
 * MyUserDetailSuperviseActivity with that entry and the same detail model as extras.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.MyUserDetailSuperviseActivity;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.widget.GlideRoundTransform;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailSuperviseAdapter extends RecyclerView.Adapter<UserDetailSuperviseAdapter.ViewHolder> {

    private static final String TAG = "UserDetailSuperviseAdapter";

    private LayoutInflater mInflater;
    private Context mContext;
    private Resources mResources;
    /**
     * Starts empty and is filled only by add or update; getItemCount reports its size.
     */
    private List<UserDetailModel2.Regulatory> mDatas;

    private OnItemClickListener mItemClickListener;

    /**
     * Supplies the agency list for name lookup and is passed unchanged to the detail screen on
     * each row click.
     */
    private UserDetailModel2.UserDetailModel userDetailModel;

    public UserDetailSuperviseAdapter(Context context, UserDetailModel2.UserDetailModel userDetailModel) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
        this.userDetailModel = userDetailModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.supervise_item_content, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2.Regulatory data = mDatas.get(position);

        // Glide center-crops the logo and then rounds its corners with radius argument 5; if
        // loading fails the default head drawable is shown, and dontAnimate stops the image from
        // fading in.
        Glide.with(mContext).load(data.getLogo_url())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 5))
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.jin_shi_head);

        // The start time goes through DateUtil twice: it is parsed into a timestamp and then
        // formatted back into the display string.
        long stamp = DateUtil.dateToStamp2(data.getStart_time());
        String time = DateUtil.stampToDate(stamp);
        holder.tv_time.setText("发证时间: " + time);
        // The empty string pieces add nothing; when the agency id has no match the line starts
        // with an empty name followed by a space.
        holder.tv_license_plate.setText(getAgencyName(data.getAgency()) + " " + data.getLicense_type() + "" +
                "" + "  监管号: " + data.getSupervision_number());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyUserDetailSuperviseActivity.class);
                // Extras are type 1, the tapped entry under "data" and the whole detail model
                // under "data2"; data is final, so the listener keeps the entry bound at this
                // position.
                intent.putExtra("type", 1);
                intent.putExtra("data", data);
                intent.putExtra("data2", userDetailModel);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_license_plate;
        RoundImageView jin_shi_head;

        public ViewHolder(View itemView) {
            super(itemView);
            jin_shi_head = itemView.findViewById(R.id.jin_shi_head);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_license_plate = itemView.findViewById(R.id.tv_license_plate);
        }
    }

    /**
     * Appends after the current rows, unlike update, which clears them first.
     */
    public void add(List<UserDetailModel2.Regulatory> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2.Regulatory> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Scans every agency and keeps the name of the last one whose id equals the given id. It
     * returns an empty string when the model or its agency list is null or nothing matches; for
     * ids A, B, A and a lookup of A it yields the second A's name.
     */
    private String getAgencyName(String id) {

        String str = "";
        if (userDetailModel != null) {
            if (userDetailModel.getAllAgency() != null) {
                for (UserDetailModel2.Agency agency : userDetailModel.getAllAgency()) {
                    if (agency.getId().equals(id)) {
                        str = agency.getAgency_name();
                    }
                }
            }
        }
        return str;
    }
}
