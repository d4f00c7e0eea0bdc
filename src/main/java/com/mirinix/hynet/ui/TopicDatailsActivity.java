/*
 * Hosts a topic detail screen whose content is built by TopicView inside the bound
 * ConstraintLayout. The activity passes the string "id" extra to TopicView. It forwards back
 * presses, pause, resume, destroy and activity results to TopicView, so TopicView follows the
 * activity's lifecycle. The back icon simply finishes.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.topic.TopicView;

public class TopicDatailsActivity extends AppCompatActivity {

    @BindView(R.id.clTopicContent)
    ConstraintLayout clTopicContent;

    private TopicView topicView;
    public static int VIDEO = 999;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_details_activity);
        ButterKnife.bind(this);

        String id = getIntent().getStringExtra("id");
        // A missing extra becomes an empty string, so TopicView is always given a non-null id.
        if (id == null) {
            id = "";
        }
        // Created after binding because clTopicContent must already be set. Every forwarding
        // method below assumes topicView is non-null.
        topicView = new TopicView(id, this, clTopicContent);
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
        // TopicView gets the first chance at the back press; returning true means it consumed the
        // press and the activity stays open.
        if (topicView.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        topicView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        topicView.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        topicView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started by TopicView reach it only through this forward.
        topicView.onActivityResult(requestCode, resultCode, data);
    }

}
