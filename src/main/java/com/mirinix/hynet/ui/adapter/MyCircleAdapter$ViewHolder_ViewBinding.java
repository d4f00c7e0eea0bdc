/*
 * Fills the view fields of MyCircleAdapter.ViewHolder by looking up ids in the row view, and nulls
 * them again on unbind. The constructor assigns all ten fields at once. unbind may run once per
 * binding, and a second call throws.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class MyCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCircleAdapter.ViewHolder target;

  @UiThread
  public MyCircleAdapter$ViewHolder_ViewBinding(MyCircleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view is not of the given class. A row layout without any one of these ids
    // fails at bind time.
    target.mRLayout1 = Utils.findRequiredViewAsType(source, R.id.mRLayout1, "field 'mRLayout1'", RelativeLayout.class);
    target.mIvHead1 = Utils.findRequiredViewAsType(source, R.id.mIvHead1, "field 'mIvHead1'", RoundImageView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.mTvName1, "field 'mTvName1'", TextView.class);
    target.mTvJoin1 = Utils.findRequiredViewAsType(source, R.id.mTvJoin1, "field 'mTvJoin1'", TextView.class);
    target.mRLayout2 = Utils.findRequiredViewAsType(source, R.id.mRLayout2, "field 'mRLayout2'", RelativeLayout.class);
    // mIvHead2 is looked up as a plain ImageView, while mIvHead1 above is a RoundImageView,
    // matching the holder's declared types.
    target.mIvHead2 = Utils.findRequiredViewAsType(source, R.id.mIvHead2, "field 'mIvHead2'", ImageView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.mTvName2, "field 'mTvName2'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.mTvContent2, "field 'mTvContent2'", TextView.class);
    target.mTvJoin2 = Utils.findRequiredViewAsType(source, R.id.mTvJoin2, "field 'mTvJoin2'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local variable first so that the null check and the clearing use the same
    // reference.
    MyCircleAdapter.ViewHolder target = this.target;
    // After a first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference here releases it along with its views.
    this.target = null;

    target.mRLayout1 = null;
    target.mIvHead1 = null;
    target.mTvName1 = null;
    target.mTvJoin1 = null;
    target.mRLayout2 = null;
    target.mIvHead2 = null;
    target.mTvName2 = null;
    target.mTvContent2 = null;
    target.mTvJoin2 = null;
    target.mIvRight = null;
  }
}
