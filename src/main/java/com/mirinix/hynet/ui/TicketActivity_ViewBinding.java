/*
 * Binds TicketActivity's two header TextViews and sends debounced clicks on the back container to
 * close(). unbind() clears both fields and the listener and throws if it is called a second time.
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

public class TicketActivity_ViewBinding implements Unbinder
{
	private TicketActivity target;

	private View flBackView;

	@UiThread
	public TicketActivity_ViewBinding(TicketActivity target)
	{
		// Uses the window's decor view so the lookups cover the whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TicketActivity_ViewBinding(final TicketActivity target, View source)
	{
		this.target = target;
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_right_title =
				Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
		flBackView = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
		// The debouncing listener drops a repeat click that arrives before the first has been
		// handled, so a quick double tap calls close() once.
		flBackView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.close();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		TicketActivity target = this.target;
		// A null target means the bindings were already released; the exception makes a repeated
		// unbind visible.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_title = null;
		target.tv_right_title = null;

		flBackView.setOnClickListener(null);
		flBackView = null;
	}
}
