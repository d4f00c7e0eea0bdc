/*
 * Shows a ticket-type screen with a fixed header title and the right-hand header text hidden;
 * tapping the back area finishes it.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;

public class TicketActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("选择票种");
        // INVISIBLE rather than GONE keeps the view's space, so the header layout does not shift.
        tv_right_title.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
