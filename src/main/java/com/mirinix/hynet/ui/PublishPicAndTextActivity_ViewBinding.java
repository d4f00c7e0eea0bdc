/*
 * Connects the activity's view fields to the views in its layout and routes clicks on the back,
 * circle, topic and submit views to onViewClicked. Each lookup is by id under a source view and
 * fails with the given description if a required view is missing or has the wrong type. The four
 * clickable views are kept in fields so that unbind can remove their listeners and clear every
 * reference it set.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PublishPicAndTextActivity_ViewBinding implements Unbinder {
    private PublishPicAndTextActivity target;

    private View mIvBackView;
    private View mLayCircleView;
    private View mLayTopicView;
    private View mBtnSubmitView;

    @UiThread
    public PublishPicAndTextActivity_ViewBinding(PublishPicAndTextActivity target) {
        // With no source given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishPicAndTextActivity_ViewBinding(final PublishPicAndTextActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        mIvBackView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap does
        // not open a screen or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step, with no saved reference.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
        target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.mTvTextNum, "field 'mTvTextNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.mTvCircle, "field 'mTvCircle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLayCircle, "field 'mLayCircle' and method 'onViewClicked'");
        target.mLayCircle = Utils.castView(view, R.id.mLayCircle, "field 'mLayCircle'", LinearLayout.class);
        mLayCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.mTvTopic, "field 'mTvTopic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLayTopic, "field 'mLayTopic' and method 'onViewClicked'");
        target.mLayTopic = Utils.castView(view, R.id.mLayTopic, "field 'mLayTopic'", LinearLayout.class);
        mLayTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'", Button.class);
        mBtnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishPicAndTextActivity target = this.target;
        // Unbinding works only once; a second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtContent = null;
        target.mTvTextNum = null;
        target.mRecyclerView = null;
        target.mTvCircle = null;
        target.mLayCircle = null;
        target.mTvTopic = null;
        target.mLayTopic = null;
        target.mBtnSubmit = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // these views.
        mIvBackView.setOnClickListener(null);
        mIvBackView = null;
        mLayCircleView.setOnClickListener(null);
        mLayCircleView = null;
        mLayTopicView.setOnClickListener(null);
        mLayTopicView = null;
        mBtnSubmitView.setOnClickListener(null);
        mBtnSubmitView = null;
    }
}
