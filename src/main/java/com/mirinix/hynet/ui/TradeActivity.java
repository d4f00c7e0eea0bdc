/*
 * Shows one environment entry's trade content in a two-column grid. onCreate reads a title string
 * and a serialized UserDetailModel2.Environment from the launching intent and binds the views.
 * initView then sets the title, hides the right-hand header text and passes
 * environment.getContent() to a TradeAdapter. The caller must put the "titleContent" and "data"
 * extras on the intent before launching this screen.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.ui.adapter.TradeAdapter;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

/**
 * 环境之贸易
 */

public class TradeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    private UserDetailModel2.Environment environment;
    private String titleContent = "";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TradeAdapter tradeAdapter;
    private GridLayoutManager gridLayoutManager;

    private GridSpacingItemDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        ButterKnife.bind(this);
        titleContent = getIntent().getStringExtra("titleContent");
        // The cast requires the "data" extra to be a UserDetailModel2.Environment; any other
        // serializable type fails here.
        environment = (UserDetailModel2.Environment) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText(titleContent);
        // INVISIBLE rather than GONE keeps the header's layout space while hiding the unused right
        // title.
        tv_right_title.setVisibility(View.INVISIBLE);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, the list does not take part in nested scrolling with any
        // parent view.
        recyclerView.setNestedScrollingEnabled(false);
        tradeAdapter = new TradeAdapter(this);
        // Item change and move animations each run for 300 ms when the adapter's contents change.
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        decoration = new GridSpacingItemDecoration(2, 0, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(tradeAdapter);
        // Content is handed over only after the adapter is attached, so this single update fills
        // the grid.
        tradeAdapter.update(environment.getContent());
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
