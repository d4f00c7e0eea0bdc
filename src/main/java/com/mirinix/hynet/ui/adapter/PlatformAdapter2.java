/*
 * Shows platform companies as grid tiles in the same platform_label_v5 layout. update fills the
 * adapter's own list. Each bind loads the logo with Glide, labels the tile with the attested
 * company name and sets a tap that opens MicroUserDetailActivityV5 for that company's user id.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AgencyIndexModel;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform companies as grid tiles, logo and name; a tap opens the platform's detail page, as a
 * PlatformCompanyAdapter row does.
 */
public class PlatformAdapter2 extends RecyclerView.Adapter<PlatformAdapter2.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AgencyIndexModel.CompanyInfo> mDatas = new ArrayList<>();

    public PlatformAdapter2(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.platform_label_v5, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AgencyIndexModel.CompanyInfo data = mDatas.get(position);
        // Loads asynchronously into the reused image view and falls back to default_head on
        // failure.
        Glide.with(mContext).load(data.getLogo_url()).error(R.drawable.default_head).into(holder.img_platform_head);
        // The tile shows the attested company name rather than a plain name field.
        holder.tv_platform_label.setText(data.getAttestation_company());
        // The listener is replaced on each bind and captures this position's data, so a recycled
        // tile never opens the company it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MicroUserDetailActivityV5.class);
                // The company's uid travels as "micro_auth_user_id".
                intent.putExtra("micro_auth_user_id", data.getUid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * A null list leaves the grid empty. Otherwise the rows are replaced wholesale and redrawn.
     */
    public void update(List<AgencyIndexModel.CompanyInfo> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The row-tap callback that PointVolAdapter and RolloverAdapter take.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_platform_head;
        TextView tv_platform_label;

        ViewHolder(View itemView) {
            super(itemView);
            img_platform_head = itemView.findViewById(R.id.img_platform_head);
            tv_platform_label = itemView.findViewById(R.id.tv_platform_label);
        }
    }
}
