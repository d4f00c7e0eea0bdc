/*
 * Connects SuperviseSetupActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and attaches debounced click listeners that call search() and
 * close(). unbind() undoes all of this and may be called only once.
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

public class SuperviseSetupActivity_ViewBinding implements Unbinder
{
	private SuperviseSetupActivity target;

	private View llSearchView;
	private View flBackView;

	@UiThread
	public SuperviseSetupActivity_ViewBinding(SuperviseSetupActivity target)
	{
		// The single-argument form searches the activity window's decor view, so every view in the
		// content layout can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SuperviseSetupActivity_ViewBinding(final SuperviseSetupActivity target, View source)
	{
		this.target = target;
		// findRequiredViewAsType fails with the quoted description if the id is missing or of the
		// wrong type, so a layout mismatch shows up here rather than as a later null field.
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_right_title =
				Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
		target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
		llSearchView = Utils.findRequiredView(source, R.id.ll_search, "method 'search'");
		llSearchView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.search();
			}
		});
		flBackView = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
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
		SuperviseSetupActivity target = this.target;
		// Reading and clearing target first makes a second unbind throw instead of nulling fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_title = null;
		target.tv_right_title = null;
		target.tv_describe = null;
		target.mRecyclerView = null;

		// Removing the listeners stops the views from holding the activity through the anonymous
		// click classes.
		llSearchView.setOnClickListener(null);
		llSearchView = null;
		flBackView.setOnClickListener(null);
		flBackView = null;
	}
}
