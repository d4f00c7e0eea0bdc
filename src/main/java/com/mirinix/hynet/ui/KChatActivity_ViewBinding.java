/*
 * Binds a KChatActivity's fields to views in its layout and attaches two click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id and casts it to the field's
 * type. It keeps the two clickable views in their own fields so that unbind can detach their
 * listeners later. unbind can run only once, because it clears target and a second call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.chart.MinuteChartView2;

public class KChatActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields get filled. unbind sets it to null, and that null is how unbind knows
	 * the binding has already been cleared.
	 */
	private KChatActivity target;

	/**
	 * Holds the ll_kLine_fs view and view2131755315 holds the fl_back view, so unbind can remove
	 * their listeners without looking the views up again.
	 */
	private View view2131755521;
	private View view2131755315;

	@UiThread
	public KChatActivity_ViewBinding(KChatActivity target) {
		// Uses the window's decor view as the lookup root, so every id is searched across the
		// whole activity window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public KChatActivity_ViewBinding(final KChatActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing or the view has another class, and
		// the quoted text names the field in that error.
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_k_chat_trade = Utils.findRequiredViewAsType(source, R.id.tv_k_chat_trade, "field 'tv_k_chat_trade'", TextView.class);
		target.tv_k_head_today_number = Utils.findRequiredViewAsType(source, R.id.tv_k_head_today_number, "field 'tv_k_head_today_number'", TextView.class);
		target.tv_k_head_today_number_max = Utils.findRequiredViewAsType(source, R.id.tv_k_head_today_number_max, "field 'tv_k_head_today_number_max'", TextView.class);
		target.tv_k_head_n = Utils.findRequiredViewAsType(source, R.id.tv_k_head_n, "field 'tv_k_head_n'", TextView.class);
		target.tv_k_head_nn = Utils.findRequiredViewAsType(source, R.id.tv_k_head_nn, "field 'tv_k_head_nn'", TextView.class);
		target.tv_k_head_yesterday_number = Utils.findRequiredViewAsType(source, R.id.tv_k_head_yesterday_number, "field 'tv_k_head_yesterday_number'", TextView.class);
		target.tv_k_head_yesterday_number_min = Utils.findRequiredViewAsType(source, R.id.tv_k_head_yesterday_number_min, "field 'tv_k_head_yesterday_number_min'", TextView.class);
		target.tv_k_head_time = Utils.findRequiredViewAsType(source, R.id.tv_k_head_time, "field 'tv_k_head_time'", TextView.class);
		target.tv_fen_shi = Utils.findRequiredViewAsType(source, R.id.tv_fen_shi, "field 'tv_fen_shi'", TextView.class);
		// view_fen_shi is kept as a plain View, so it needs no cast.
		target.view_fen_shi = Utils.findRequiredView(source, R.id.view_fen_shi, "field 'view_fen_shi'");
		target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
		// The same view backs both a field and a click method, so it is found once and then cast
		// separately for the field.
		view = Utils.findRequiredView(source, R.id.ll_kLine_fs, "field 'll_kLine_fs' and method 'll_kLine'");
		target.ll_kLine_fs = Utils.castView(view, R.id.ll_kLine_fs, "field 'll_kLine_fs'", RelativeLayout.class);
		view2131755521 = view;
		// The debouncing listener collapses rapid repeated taps, so one burst of taps calls
		// ll_kLine only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_kLine();
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mKChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", KChartView.class);
		target.mMinuteChartView = Utils.findRequiredViewAsType(source, R.id.minuteChartView, "field 'mMinuteChartView'", MinuteChartView2.class);
		target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
		// fl_back is bound only for its click, and no activity field receives it.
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
		KChatActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields are, so any later unbind sees null and stops at the
		// guard above.
		this.target = null;

		// Nulling every field lets the activity drop its references to the view hierarchy once the
		// binding is released.
		target.tv_title = null;
		target.tv_k_chat_trade = null;
		target.tv_k_head_today_number = null;
		target.tv_k_head_today_number_max = null;
		target.tv_k_head_n = null;
		target.tv_k_head_nn = null;
		target.tv_k_head_yesterday_number = null;
		target.tv_k_head_yesterday_number_min = null;
		target.tv_k_head_time = null;
		target.tv_fen_shi = null;
		target.view_fen_shi = null;
		target.img_loading = null;
		target.ll_kLine_fs = null;
		target.mRecyclerView = null;
		target.mKChartView = null;
		target.mMinuteChartView = null;
		target.vpContent = null;

		// Removing the listeners drops the anonymous classes' references to target from views that
		// may outlive it.
		view2131755521.setOnClickListener(null);
		view2131755521 = null;
		view2131755315.setOnClickListener(null);
		view2131755315 = null;
	}
}
