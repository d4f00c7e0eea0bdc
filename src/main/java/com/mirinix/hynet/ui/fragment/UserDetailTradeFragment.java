/*
 * Shows a preview of one trade environment passed in the fragment arguments: at most five of its
 * content entries in a vertical list, plus a detail row. The row's label and the activity it opens
 * both depend on the "type" argument. newInstance attaches no arguments, but onViewCreated reads
 * them, so "info" (a serialized UserDetailModel2.Environment) must be set before the view is
 * created. editTrade, run on a row click, forwards the same environment to the chosen activity.
 */
package com.mirinix.hynet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.MyUserDetailTradeActivity;
import com.mirinix.hynet.ui.TradeActivity;
import com.mirinix.hynet.ui.adapter.UserDetailTradeAdapter2;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class UserDetailTradeFragment extends Fragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_scan_detail)
    TextView tv_scan_detail;

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    /**
     * Read from the "info" argument. It must not be null, because getContent and the click handler
     * use it without a check.
     */
    private UserDetailModel2.Environment environment;

    /**
     * 1 selects the view-details mode; any other value selects the edit mode.
     */
    private int type;

    public static UserDetailTradeFragment newInstance() {
        return new UserDetailTradeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_detail_trade2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        environment = (UserDetailModel2.Environment) getArguments().getSerializable("info");
        // "type" falls back to 1 when the argument is absent.
        type = getArguments().getInt("type", 1);
        if (type == 1) {
            tv_scan_detail.setText("查看详情");
        } else {
            tv_scan_detail.setText("查看编辑交易环境");
        }
        UserDetailTradeAdapter2 adapter = new UserDetailTradeAdapter2(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        List contents = new ArrayList<>();
        if (null != environment.getContent()) {
            // 最多显示前5条
            for (int i = 0; i < 5 && i < environment.getContent().size(); i++) {
                contents.add(environment.getContent().get(i));
            }
        }
        adapter.update(contents);
    }

    @OnClick(R.id.ll_detail)
    void editTrade() {
        // View mode opens TradeActivity with the account as title. Edit mode opens
        // MyUserDetailTradeActivity with type 1 and the environment's id. Both pass the
        // environment as "data".
        if (type == 1) {
            //查看详情
            Intent intent = new Intent(getActivity(), TradeActivity.class);
            intent.putExtra("titleContent", environment.getAccount());
            intent.putExtra("data", environment);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MyUserDetailTradeActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", environment.getId());
            intent.putExtra("data", environment);
            startActivity(intent);
        }
    }
}
