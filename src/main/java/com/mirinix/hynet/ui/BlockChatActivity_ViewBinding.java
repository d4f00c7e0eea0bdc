/*
 * Binds the views of BlockChatActivity by resource id and attaches its back-button click to
 * close(), acting as a ButterKnife Unbinder that unbind() later reverses. The one-argument
 * constructor passes the window's decor view to the two-argument constructor, which fills fifteen
 * view fields on the target and keeps the back view so its listener can be removed later. Each
 * lookup throws as soon as a required id is missing or has the wrong type, so a layout mismatch
 * fails at bind time. unbind() nulls every field and the listener, and may run only once per
 * binding.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.chart.MinuteChartView2;

public class BlockChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a second unbind is
   * detected.
   */
  private BlockChatActivity target;

  /**
   * Kept only so unbind() can detach the click listener set on the back view.
   */
  private View view2131755315;

  @UiThread
  public BlockChatActivity_ViewBinding(BlockChatActivity target) {
    // The decor view is the root of the whole window, so any id inside the activity's content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockChatActivity_ViewBinding(final BlockChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field in quotes when the id
    // is absent or the view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_k_chat_trade = Utils.findRequiredViewAsType(source, R.id.tv_k_chat_trade, "field 'tv_k_chat_trade'", TextView.class);
    target.tv_k_head_today_number = Utils.findRequiredViewAsType(source, R.id.tv_k_head_today_number, "field 'tv_k_head_today_number'", TextView.class);
    target.tv_k_head_today_number_max = Utils.findRequiredViewAsType(source, R.id.tv_k_head_today_number_max, "field 'tv_k_head_today_number_max'", TextView.class);
    target.tv_k_head_n = Utils.findRequiredViewAsType(source, R.id.tv_k_head_n, "field 'tv_k_head_n'", TextView.class);
    target.tv_k_head_nn = Utils.findRequiredViewAsType(source, R.id.tv_k_head_nn, "field 'tv_k_head_nn'", TextView.class);
    target.tv_k_head_yesterday_number = Utils.findRequiredViewAsType(source, R.id.tv_k_head_yesterday_number, "field 'tv_k_head_yesterday_number'", TextView.class);
    target.tv_k_head_yesterday_number_min = Utils.findRequiredViewAsType(source, R.id.tv_k_head_yesterday_number_min, "field 'tv_k_head_yesterday_number_min'", TextView.class);
    target.tv_k_head_time = Utils.findRequiredViewAsType(source, R.id.tv_k_head_time, "field 'tv_k_head_time'", TextView.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", KChartView.class);
    target.mMinuteChartView = Utils.findRequiredViewAsType(source, R.id.minuteChartView, "field 'mMinuteChartView'", MinuteChartView2.class);
    target.ll_kChatView = Utils.findRequiredViewAsType(source, R.id.ll_kChatView, "field 'll_kChatView'", LinearLayout.class);
    View view;
    // Only a listener is attached here, so the view is fetched untyped; the "method 'close'" text
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // back calls close() once.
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
    BlockChatActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title2 = null;
    target.tv_k_chat_trade = null;
    target.tv_k_head_today_number = null;
    target.tv_k_head_today_number_max = null;
    target.tv_k_head_n = null;
    target.tv_k_head_nn = null;
    target.tv_k_head_yesterday_number = null;
    target.tv_k_head_yesterday_number_min = null;
    target.tv_k_head_time = null;
    target.img_loading = null;
    target.mRecyclerView = null;
    target.mKChartView = null;
    target.mMinuteChartView = null;
    target.ll_kChatView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the back
    // view no longer keeps it reachable.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
