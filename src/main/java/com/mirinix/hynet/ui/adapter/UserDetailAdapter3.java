/*
 * Binds each profile section to one row holding a title, a text view and a nested RecyclerView.
 * onBindViewHolder switches on news_type, builds either a text or a child adapter
 * (RelationAdapter, SuperviseShowAdapter or MicroCommentAdapter), then shows whichever one was set
 * and hides the other. authUserId is kept from construction only for the comments title, which
 * opens MicroMoreCommentActivity.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.DetailInfo;
import com.mirinix.hynet.model.MicroUserModel2;
import com.mirinix.hynet.ui.MicroMoreCommentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile sections of MicroUserDetailActivity2, one row per personCenter entry, told apart by
 * news_type as PersonAndCompanyInfoActivity does: a title (type_name), then a text or a nested
 * list. A tap on the comments title (87) opens all comments of the user authUserId.
 */
public class UserDetailAdapter3 extends RecyclerView.Adapter<UserDetailAdapter3.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private int authUserId;
    private List<MicroUserModel2.AuthorDetail> mDatas = new ArrayList<>();

    public UserDetailAdapter3(Context context, int authUserId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.authUserId = authUserId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_user_detail3, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MicroUserModel2.AuthorDetail data = mDatas.get(position);
        holder.tv_section_title.setText(data.getType_name());
        // The holder is recycled, so a listener from an earlier comments row must be cleared.
        // Otherwise tapping any other section's title would open the comments.
        holder.tv_section_title.setOnClickListener(null);
        // Each case sets at most one of text and sectionAdapter. For a news_type not listed, both
        // stay null, and only the title shows.
        String text = null;
        RecyclerView.Adapter<?> sectionAdapter = null;
        switch (data.getNews_type()) {
            case 80:// 个人
                // A nickname "A" with industry "B" gives "A  B", and an empty industry gives just
                // "A".
                text = data.getNickname() + (TextUtils.isEmpty(data.getIndustry_name()) ? "" : "  " + data.getIndustry_name());
                break;
            case 81:// 平台检测
                // Six scores, one per line, each after its label.
                text = "综合评分: " + data.getHyOverall() + "\n牌照指数: " + data.getLicenseScore()
                        + "\n业务指数: " + data.getBusinessScore() + "\n风控指数: " + data.getControllScore()
                        + "\n软件指数: " + data.getSoftwareScore() + "\n监管指数: " + data.getRegulatoryScore();
                break;
            case 82:// 联系方式: rows dial their number
                // Type 1 makes RelationAdapter rows dial, and type 2 (next case) makes them open
                // addresses. A null list yields no adapter, so the nested list is hidden.
                sectionAdapter = relationList(1, data.getRelationArr());
                break;
            case 83:// 备案网址: rows open their address
                sectionAdapter = relationList(2, data.getUrlArr());
                break;
            case 84:// 监管信息
                // Without a regulation list, sectionAdapter stays null and the section shows only
                // its title.
                if (data.getRegulationArr() != null) {
                    SuperviseShowAdapter superviseAdapter = new SuperviseShowAdapter(mContext);
                    superviseAdapter.update(data.getRegulationArr());
                    sectionAdapter = superviseAdapter;
                }
                break;
            case 87:// 用户评论
                // Unlike the other list sections, this one has no null check. The comment list is
                // therefore always shown, and MicroCommentAdapter.update receives getCommentArr()
                // as it is.
                MicroCommentAdapter commentAdapter = new MicroCommentAdapter(mContext);
                commentAdapter.update(data.getCommentArr());
                sectionAdapter = commentAdapter;
                holder.tv_section_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MicroMoreCommentActivity.class);
                        intent.putExtra("micro_auth_user_id", authUserId);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 88:// 个人资质, tags separated by "|"
                // Tags "a|b|c" become "a  b  c", and a null tag string hides the text.
                text = data.getAttestation_tag() == null ? null : data.getAttestation_tag().replace("|", "  ");
                break;
            case 89:// 简介
                text = data.getDesc();
                break;
            case 90:// 公司认证
                text = data.getAttestation_company();
                break;
            case 91:// 特殊认证
                text = "职位：" + data.getAttestation_job() + "\n公司：" + data.getAttestation_company();
                break;
        }
        // Empty or null text hides the view, so a recycled row never keeps an old section's text.
        holder.tv_section_content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        holder.tv_section_content.setText(text);
        holder.recyclerView_section.setVisibility(sectionAdapter == null ? View.GONE : View.VISIBLE);
        // Setting a null adapter also detaches the child list left from the holder's previous
        // binding.
        holder.recyclerView_section.setAdapter(sectionAdapter);
    }

    /**
     * Builds a RelationAdapter in the given mode filled with infos. It returns null for a null
     * list, so the caller hides the nested view.
     */
    private RelationAdapter relationList(int type, List<DetailInfo> infos) {
        if (infos == null) {
            return null;
        }
        RelationAdapter adapter = new RelationAdapter(mContext, type);
        adapter.update(infos);
        return adapter;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void update(List<MicroUserModel2.AuthorDetail> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_section_title;
        TextView tv_section_content;
        RecyclerView recyclerView_section;

        ViewHolder(View itemView) {
            super(itemView);
            tv_section_title = itemView.findViewById(R.id.tv_section_title);
            tv_section_content = itemView.findViewById(R.id.tv_section_content);
            recyclerView_section = itemView.findViewById(R.id.recyclerView_section);
            // Set once per holder. With nested scrolling off, the inner list is laid out at full
            // height, and the outer list does the scrolling.
            recyclerView_section.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView_section.setNestedScrollingEnabled(false);
        }
    }
}
