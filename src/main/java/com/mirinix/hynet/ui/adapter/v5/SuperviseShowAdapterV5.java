/*
 * Shows a list of supervision records as rows with a circular logo, a colored status badge, a name
 * and a license and number line, and opens a detail screen for the tapped row. Callers fill the
 * list through add or update, and each call refreshes the whole list. onBindViewHolder fills each
 * row from its record, tags the row with its position, and installs a click handler for that row.
 * The handler first passes the position to the optional OnItemClickListener through onClick. It
 * then copies the record into a UserDetailModel2.Regulatory and starts SuperviseDetailActivity
 * with it.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.model.UserDetailModel2V5;
import com.mirinix.hynet.ui.SuperviseDetailActivity;
import com.mirinix.hynet.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SuperviseShowAdapterV5 extends RecyclerView.Adapter<SuperviseShowAdapterV5.ViewHolder> implements View.OnClickListener {

    private static final String TAG = SuperviseShowAdapterV5.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list; it starts empty and only its contents change, since the shown code never
     * reassigns the field.
     */
    private List<UserDetailModel2V5.Data.SuperviseinBean.SuperviseinForBean> mDatas;
    private OnItemClickListener mItemClickListener;

    private Resources mResources;

    public SuperviseShowAdapterV5(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.company_item_supervise_show, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Row click listener set at creation; onBindViewHolder replaces it with its own listener,
        // which still calls this onClick first.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2V5.Data.SuperviseinBean.SuperviseinForBean data = mDatas.get(position);
        // onClick reads this tag back as an Integer, so it must be set on every bind and not only
        // when the holder is created.
        holder.itemView.setTag(position);

        holder.jin_shi_head.setType(RoundImageView.TYPE_CIRCLE);

        // Using the current time as the Glide signature gives every bind a new cache key, so an
        // image cached by an earlier bind is not reused and the logo is loaded again.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        Glide.with(mContext)
                .load(data.getLogo_url())
                .signature(new ObjectKey(timeStamp))
                .dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.jin_shi_head);

        final int status = data.getStatusX();
        switch (status) {
            case 1: //监管中
            case 2: //书面认证
            case 3: //可担保
            case 4: { //旗舰店
                holder.tv_supervise_status.setBackground(mResources.getDrawable(R.drawable.supervise_status_blue_bg));
                break;
            }
            case 5: //超限经营
            case 6: //离岸监管
            case 7: { //疑似套牌
                holder.tv_supervise_status.setBackground(mResources.getDrawable(R.drawable.supervise_status_red_bg));
                break;
            }
        }
        // getStatus runs after the switch above and sets the badge background and text color
        // itself before returning the label for the code; a code outside 1 to 7 gets the
        // unknown-status label.
        holder.tv_supervise_status.setText(getStatus(holder.tv_supervise_status, status));
        holder.tv_supervise_card.setText(data.getName());
        // The license type, two spaces, then the supervision-number label and its value.
        holder.tv_supervise_number.setText(data.getLicense_type() + "  监管号: " + data.getSupervision_number());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperviseShowAdapterV5.this.onClick(v);
                final Intent intent = new Intent(mContext, SuperviseDetailActivity.class);
                // Regulatory is an inner class, so a new UserDetailModel2 is created here only to
                // serve as its enclosing instance.
                final UserDetailModel2.Regulatory regulatory = new UserDetailModel2().new Regulatory();
                regulatory.setAgency(data.getAgency());
                regulatory.setLicense_type(data.getLicense_type());
                regulatory.setSupervision_number(data.getSupervision_number());
                regulatory.setStatus(data.getStatusX());
                regulatory.setInstitution(data.getInstitution());
                regulatory.setStart_time(data.getStart_time());
                regulatory.setEnd_time(data.getEnd_time());
                regulatory.setInstitution_phone(data.getInstitution_phone());
                regulatory.setInstitution_email(data.getInstitution_email());
                regulatory.setInstitution_url(data.getInstitution_url());
                regulatory.setInstitution_address(data.getInstitution_address());
                regulatory.setLogo_url(data.getLogo_url());
                // The record's name is stored as agency_name, separate from the agency value
                // copied above.
                regulatory.setAgency_name(data.getName());
                // putExtra accepts this object only because Regulatory is Serializable or
                // Parcelable.
                intent.putExtra("data", regulatory);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Uses the position tag set in onBindViewHolder; a view with no Integer tag would make
            // this cast or its unboxing fail.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not a value taken from the record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type, so RecyclerView
        // reuses a holder only for the position it was built for.
        return position;
    }

    public void add(List<UserDetailModel2V5.Data.SuperviseinBean.SuperviseinForBean> datas) {
        // Appends after the existing rows and redraws all of them; a null list makes addAll throw.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2V5.Data.SuperviseinBean.SuperviseinForBean> datas) {
        // Replaces every row; an empty list leaves the view with no rows.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the four row views, looked up once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView jin_shi_head;
        TextView tv_supervise_status;
        TextView tv_supervise_card;
        TextView tv_supervise_number;

        public ViewHolder(View view) {
            super(view);
            jin_shi_head = (RoundImageView) view.findViewById(R.id.jin_shi_head);
            tv_supervise_status = (TextView) view.findViewById(R.id.tv_supervise_status);
            tv_supervise_card = (TextView) view.findViewById(R.id.tv_supervise_card);
            tv_supervise_number = (TextView) view.findViewById(R.id.tv_supervise_number);
        }
    }

    /**
     * Resets the badge to the blue background and white text, then changes both for statuses 1, 2
     * and 5, and returns the label. For example, status 3 keeps blue and white and returns its own
     * label, and status 9 returns the unknown-status label. Because holders are recycled, the
     * reset keeps a previous row's colors from carrying over.
     */
    private String getStatus(TextView statusTv, int status) {
        String desc = "";
        statusTv.setBackgroundResource(R.drawable.supervise_status_blue_bg);
        statusTv.setTextColor(mContext.getResources().getColor(R.color.white));

        switch (status) {
            case 1:
                desc = "监管中";
                statusTv.setBackgroundResource(R.drawable.circle_bg_stroke_yellow);
                statusTv.setTextColor(mContext.getResources().getColor(R.color.yellow_light));
                break;
            case 2:
                desc = "书面认证";
                statusTv.setBackgroundResource(R.drawable.circle_bg_stroke_blue);
                statusTv.setTextColor(mContext.getResources().getColor(R.color.blue_light));
                break;
            case 3:
                desc = "可担保";
                break;
            case 4:
                desc = "旗舰店";
                break;
            case 5:
                desc = "超限经营";
                statusTv.setBackgroundResource(R.drawable.circle_bg_stroke_red);
                statusTv.setTextColor(mContext.getResources().getColor(R.color.red_light));
                break;
            case 6:
                desc = "离岸监管";
                break;
            case 7:
                desc = "疑似套牌";
                break;
            default:
                desc = "未知状态";
                break;
        }

        return desc;
    }
}
