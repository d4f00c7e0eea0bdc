/*
 * Hosts the circle detail screen by handing the bound content view and the "communityId" extra to
 * a CircleDetailView. It then forwards pause, resume, destroy, back-press and activity-result
 * events to that view.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.circle.CircleDetailView;

public class CircleDetailActivity extends AppCompatActivity {

    @BindView(R.id.circleContent)
    View circleContent;
    /**
     * Created in onCreate; every lifecycle override below dereferences it, so all of them rely on
     * onCreate having run first.
     */
    private CircleDetailView mCircleDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // Binding has to happen before circleContent is passed on, or the detail view would
        // receive a null field.
        ButterKnife.bind(this);
        // Null when the launching intent carries no "communityId" extra; it is passed on
        // unchecked.
        String id = getIntent().getStringExtra("communityId");
        mCircleDetailView = new CircleDetailView(circleContent, this, id);

    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the detail view consumed the back press, so the activity stays open.
        if (mCircleDetailView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCircleDetailView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCircleDetailView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCircleDetailView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCircleDetailView.onActivityResult(requestCode, resultCode, data);
    }
}
