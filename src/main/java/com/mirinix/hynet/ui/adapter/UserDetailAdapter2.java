/*
 * Lays out a user's detail page as two rows, each holding its own nested LRecyclerView. Position 0
 * lists the person-centre entries through UserDetailAdapter3, and position 1 lists articles
 * through FinanceAdapter. Nothing shows until update supplies a MicroUser; after that the count is
 * fixed at two. Every bind builds a fresh layout manager and inner adapter, so both inner lists
 * are rebuilt from the model each time.
 */
package com.mirinix.hynet.ui.adapter;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MicroUserModel2;
import com.mirinix.hynet.model.NewsModel;
import com.mirinix.hynet.ui.MicroUserDetailActivity2;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class UserDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "UserDetailAdapter2";
    private MicroUserModel2.MicroUser microUser;
    private LayoutInflater mInflater;
    private MicroUserDetailActivity2 mContext;
    private Resources mResources;
    /**
     * Passed to each UserDetailAdapter3 created for row 0.
     */
    private int authUserId;

    public UserDetailAdapter2(MicroUserDetailActivity2 context, int authUserId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResources = mContext.getResources();
        this.authUserId = authUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View view;
        // viewType is ignored; both rows use the same layout and differ only in what
        // onBindViewHolder attaches.
        view = mInflater.inflate(R.layout.micro_company_item, parent, false);
        return new ViewHolder0(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder0 holder0 = (ViewHolder0) holder;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder0.micro_recyclerView.setLayoutManager(layoutManager);
        // Focus and nested scrolling are turned off on the inner list, so it neither takes focus
        // nor runs its own nested scrolling.
        holder0.micro_recyclerView.setFocusable(false);
        holder0.micro_recyclerView.setFocusableInTouchMode(false);
        holder0.micro_recyclerView.setNestedScrollingEnabled(false);
        if (position == 0) {
            List<MicroUserModel2.AuthorDetail> authorDetailList = microUser.getPersonCenter();
            UserDetailAdapter3 adapter = new UserDetailAdapter3(mContext, authUserId);
            LRecyclerViewAdapter viewAdapter = new LRecyclerViewAdapter(adapter);
            holder0.micro_recyclerView.setAdapter(viewAdapter);
            // Pull-to-refresh and load-more are off, so the inner list shows only what the model
            // already holds.
            holder0.micro_recyclerView.setPullRefreshEnabled(false);
            holder0.micro_recyclerView.setLoadMoreEnabled(false);
            adapter.update(authorDetailList);
        } else {
            List<NewsModel> articleList = microUser.getArticleList();
            FinanceAdapter adapter = new FinanceAdapter(mContext, false);
            LRecyclerViewAdapter viewAdapter = new LRecyclerViewAdapter(adapter);
            holder0.micro_recyclerView.setAdapter(viewAdapter);
            holder0.micro_recyclerView.setPullRefreshEnabled(false);
            holder0.micro_recyclerView.setLoadMoreEnabled(false);
            // The news header is added only when there is at least one article; with a null or
            // empty list the row has no header.
            if (articleList != null && articleList.size() > 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.news_head_title, null);
                if (viewAdapter.getHeaderView() != null) {
                    viewAdapter.removeHeaderView();
                    viewAdapter.addHeaderView(view);
                } else {
                    viewAdapter.addHeaderView(view);
                }
            }
            adapter.update(articleList);
        }
    }

    @Override
    public int getItemCount() {
        // Both rows read microUser, so the count stays 0 until update sets it.
        return microUser == null ? 0 : 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type keeps the holders for row 0 and row 1 apart in the
        // recycle pool.
        return position;
    }

    public class ViewHolder0 extends RecyclerView.ViewHolder {
        LRecyclerView micro_recyclerView;

        public ViewHolder0(View itemView) {
            super(itemView);
            micro_recyclerView = (LRecyclerView) itemView.findViewById(R.id.micro_recyclerView);
        }
    }

    public void update(MicroUserModel2.MicroUser microUser) {
        // Rebinding both rows rebuilds their inner adapters from the new model.
        this.microUser = microUser;
        notifyDataSetChanged();
    }
}
