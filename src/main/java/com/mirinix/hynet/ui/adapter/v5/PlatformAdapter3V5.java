/*
 * Feeds a ListView-style list of entries. Each row shows an image loaded with Glide, a name, a tag
 * line, a status text, and a membership line with the entry's score. getView reuses a recycled row
 * when given one, keeping its looked-up views in a ViewHolder stored as the row's tag. update
 * replaces the entries and redraws, and tapping a row's layout opens MicroUserDetailActivityV5
 * with the entry's id.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformAllModel;
import com.mirinix.hynet.ui.activityv5.MicroUserDetailActivityV5;
import com.mirinix.hynet.ui.adapter.PlatformAdapter2;

import java.util.ArrayList;
import java.util.List;

public class PlatformAdapter3V5 extends BaseAdapter {
    private static final String TAG = PlatformAdapter2.class.getSimpleName();
    private Context mContext;
    private List<PlatformAllModel.Data.ScoreDetail> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;


    public PlatformAdapter3V5(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        TextView tv_platform_label;
        TextView tv_label_content;
        TextView tv_platform_member;
        ImageView img_platform_head;
        TextView tv_platform_status;
        LinearLayout ll_platform_layout;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated, its children are
        // looked up once and the holder is stored as its tag. Otherwise the tag stored here is
        // read back.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.platform_label2_v5, null);

            holder.tv_platform_label = (TextView) view.findViewById(R.id.tv_platform_label);
            holder.tv_label_content = (TextView) view.findViewById(R.id.tv_label_content);
            holder.tv_platform_member = (TextView) view.findViewById(R.id.tv_platform_member);
            holder.img_platform_head = (ImageView) view.findViewById(R.id.img_platform_head);
            holder.tv_platform_status = (TextView) view.findViewById(R.id.tv_platform_status);
            holder.ll_platform_layout = (LinearLayout) view.findViewById(R.id.ll_platform_layout);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final PlatformAllModel.Data.ScoreDetail data = mDatas.get(i);

        data.getHeaderWord();

        Glide.with(mContext).load(data.getImage()).error(R.drawable.default_head).into(holder.img_platform_head);
        holder.tv_platform_label.setText(data.getAttestation_name());//平台名称
        holder.tv_label_content.setText(data.getAttestation_tag());//标签
        // getStatus maps the numeric status to its label and falls back to an unknown-status
        // label.
        holder.tv_platform_status.setText(getStatus(data.getStatus()));

        // A nonzero grade gives the flagship-member text and zero gives the ordinary-member text.
        // Both append the score after the overall-rating label.
        if (data.getGrade() != 0) {
            holder.tv_platform_member.setText("旗舰会员 | 汇友网综评: " + data.getScore());
        } else {
            holder.tv_platform_member.setText("普通会员 | 汇友网综评: " + data.getScore());
        }

        // Reset on each call so a recycled row opens the entry it now shows, not the one it showed
        // before.
        holder.ll_platform_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MicroUserDetailActivityV5.class);
                intent.putExtra("micro_auth_user_id", data.getId());
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Clears and then copies, so a null or empty list leaves the adapter empty.
     */
    public void update(List<PlatformAllModel.Data.ScoreDetail> data) {
        mDatas.clear();
        if (null != data && data.size() > 0) {
            mDatas.addAll(data);
        }
        this.notifyDataSetChanged();
    }


    //1.监管中 2.书面认证 3.可担保 4.旗舰店 5.超限经营 6.离岸监管 7.疑似套牌
    private String getStatus(int status) {
        // Any code outside 1 to 7, such as 0 or a negative value, keeps this unknown-status label.
        // For example, 5 becomes the over-limit label.
        String statusMsg = "未知状态";
        switch (status) {
            case 1://监管中
                statusMsg = "监管中";
                break;
            case 2://书面认证
                statusMsg = "书面认证";
                break;
            case 3://可担保
                statusMsg = "可担保";
                break;
            case 4://旗舰店
                statusMsg = "旗舰店";
                break;
            case 5://超限经营
                statusMsg = "超限经营";
                break;
            case 6://离岸监管
                statusMsg = "离岸监管";
                break;
            case 7://疑似套牌
                statusMsg = "疑似套牌";
                break;
        }
        return statusMsg;
    }
}
