/*
 * Binds KChatListActivity's title and list fields to views in its window and hooks a debounced
 * click on fl_back that calls close. unbind clears both fields and that listener, and it throws if
 * it is called twice.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class KChatListActivity_ViewBinding implements Unbinder {
	private KChatListActivity target;

	/**
	 * Kept only so unbind can detach the back button's listener.
	 */
	private View view2131755315;

	@UiThread
	public KChatListActivity_ViewBinding(KChatListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public KChatListActivity_ViewBinding(final KChatListActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing or the view has another class.
		target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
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
		KChatListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.mRecyclerView = null;

		// Removing the listener drops the anonymous class's reference to target.
		view2131755315.setOnClickListener(null);
		view2131755315 = null;
	}
}
