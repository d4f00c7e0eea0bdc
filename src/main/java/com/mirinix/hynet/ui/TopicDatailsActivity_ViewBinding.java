/*
 * Binds TopicDatailsActivity's content ConstraintLayout and sends debounced clicks on the back
 * icon to onViewClicked with the clicked view. unbind() releases the field and the listener, once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class TopicDatailsActivity_ViewBinding implements Unbinder
{
	private TopicDatailsActivity target;

	private View mIvBackView;

	@UiThread
	public TopicDatailsActivity_ViewBinding(TopicDatailsActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TopicDatailsActivity_ViewBinding(final TopicDatailsActivity target, View source)
	{
		this.target = target;
		target.clTopicContent = Utils.findRequiredViewAsType(source, R.id.clTopicContent, "field 'clTopicContent'", ConstraintLayout.class);
		mIvBackView = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
		mIvBackView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				// The clicked view is passed through so onViewClicked can switch on its id.
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		TopicDatailsActivity target = this.target;
		// Clearing target before nulling the fields turns a second unbind into an
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.clTopicContent = null;

		mIvBackView.setOnClickListener(null);
		mIvBackView = null;
	}
}
