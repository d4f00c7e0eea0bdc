/*
 * Connects AnswerDetailActivity's layout to its fields and click handlers. The constructor looks
 * up each required view under a root view and stores it in the matching activity field. It also
 * attaches debounced click listeners that call back into the activity. unbind reverses this work
 * and may run only once. The five view2131755... fields hold the clicked views so their listeners
 * can be removed later.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  private View view2131755304;

  private View view2131755305;

  private View view2131755306;

  private View view2131755307;

  private View view2131755315;

  /**
   * Uses the window's decor view as the lookup root, so each bound id may sit anywhere in the
   * activity's window.
   */
  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException if the id is absent or the view has the wrong
   * type. The quoted description names the field or method in that error message.
   */
  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.re_answer_detail = Utils.findRequiredViewAsType(source, R.id.re_answer_detail, "field 're_answer_detail'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_input_content, "field 'ed_input_content' and method 'inputContent'");
    target.ed_input_content = Utils.castView(view, R.id.ed_input_content, "field 'ed_input_content'", EditText.class);
    view2131755304 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before it re-enables
    // itself, so a fast double tap calls inputContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    // The comment icon runs the same inputContent handler as the input box, so tapping either one
    // does the same thing.
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'img_comment' and method 'inputContent'");
    target.img_comment = Utils.castView(view, R.id.img_comment, "field 'img_comment'", ImageView.class);
    view2131755305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notCollect, "field 'img_notCollect' and method 'requestCollect'");
    target.img_notCollect = Utils.castView(view, R.id.img_notCollect, "field 'img_notCollect'", ImageView.class);
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'share'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The back button is bound only for its click and has no activity field. Its view is kept just
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw rather than run the clearing
    // steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_answer_detail = null;
    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.ll_error = null;
    target.ed_input_content = null;
    target.img_comment = null;
    target.img_notCollect = null;
    target.img_share = null;

    // Each listener captures the activity, so removing the listeners stops views that outlive this
    // binding from keeping the activity reachable.
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131755305.setOnClickListener(null);
    view2131755305 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755307.setOnClickListener(null);
    view2131755307 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
