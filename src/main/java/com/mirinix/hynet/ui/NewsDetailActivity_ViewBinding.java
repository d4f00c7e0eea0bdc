package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.ScrollWebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View view2131755304;

  private View view2131755305;

  private View view2131755306;

  private View view2131755307;

  private View view2131755315;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.re_answer_detail = Utils.findRequiredViewAsType(source, R.id.re_answer_detail, "field 're_answer_detail'", LinearLayout.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_content_img_head_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_img_head_1, "field 'tv_content_img_head_1'", RoundImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'webView'", ScrollWebView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so an error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.ed_input_content, "field 'ed_input_content' and method 'inputContent'");
    // castView checks the found view against EditText, so a layout with another widget type under
    // this id fails at bind time rather than at first use.
    target.ed_input_content = Utils.castView(view, R.id.ed_input_content, "field 'ed_input_content'", EditText.class);
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    // Tapping the comment image has the same effect as tapping the input field, since both lead to
    // inputContent.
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
    target.ll_bottom_detail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail, "field 'll_bottom_detail'", LinearLayout.class);
    // fl_back is only a click target, not an activity field, so only the listener holder keeps it.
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
    NewsDetailActivity target = this.target;
    // After the first unbind target is null, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_answer_detail = null;
    target.tv_right_title = null;
    target.tv_content_img_head_1 = null;
    target.webView = null;
    target.ed_input_content = null;
    target.img_comment = null;
    target.img_notCollect = null;
    target.img_share = null;
    target.ll_bottom_detail = null;

    // Removing each listener drops the anonymous class's reference to the activity, which it
    // captured through the final target parameter.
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
