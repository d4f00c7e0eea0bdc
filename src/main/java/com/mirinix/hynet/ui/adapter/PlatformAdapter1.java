/*
 * Shows regulators as grid tiles from platform_label_v5. update fills the adapter's own list, and
 * onBindViewHolder loads each logo with Glide, sets the name and opens SuperviseSetupActivity for
 * the tapped regulator.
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
import com.mirinix.hynet.ui.SuperviseSetupActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Regulators as grid tiles, logo and name; a tap opens the regulator's page. type is 1 on the
 * platform home and 2 on the list of all regulators; both show the same tiles.
 */
public class PlatformAdapter1 extends RecyclerView.Adapter<PlatformAdapter1.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AgencyIndexModel.AgencyInfo> mDatas = new ArrayList<>();

    public PlatformAdapter1(Context context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.platform_label_v5, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AgencyIndexModel.AgencyInfo data = mDatas.get(position);
        // Glide loads the logo asynchronously into the recycled image view and shows default_head
        // if the load fails.
        Glide.with(mContext).load(data.getLogo_url()).error(R.drawable.default_head).into(holder.img_platform_head);
        holder.tv_platform_label.setText(data.getName());
        // A new listener is set on every bind because holders are reused. The final data captured
        // here makes a tap open this bind's regulator, not the one the holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SuperviseSetupActivity.class);
                // The regulator's id is passed under the key "id".
                intent.putExtra("id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * A null list empties the grid instead of throwing, and the previous items are always cleared
     * first.
     */
    public void update(List<AgencyIndexModel.AgencyInfo> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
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
