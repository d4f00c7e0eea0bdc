/*
 * Connects BookOrderActivity's annotated fields and click methods to views found under a source
 * view, and undoes that connection on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Each required lookup fails with an exception if the id is
 * missing or the view has the wrong type, and the message names the field or method. Views with
 * click handlers are kept in the view fields so unbind can remove their listeners.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

/**
 * One instance serves one target; after unbind the target is null, and a second unbind throws.
 */
public class BookOrderActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null value means the bindings were already removed.
     */
    private BookOrderActivity target;
    /**
     * The six view fields each hold one clickable view, in order for address2, addCount,
     * reduceCount, submit, address and close, so unbind can clear each listener.
     */
    private View              view2131755381;
    private View              view2131755368;
    private View              view2131755366;
    private View              view2131755373;
    private View              view2131755354;
    private View              view2131755315;

    @UiThread
    public BookOrderActivity_ViewBinding(BookOrderActivity target)
    {
        // Searches the whole window content, so every id must exist in the layout that the
        // activity's setContentView installed before binding.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public BookOrderActivity_ViewBinding(final BookOrderActivity target, View source)
    {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        // fl_book_1 is both a field and a click target, so it is found once with findRequiredView
        // and then cast, instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.fl_book_1, "field 'fl_book_1' and method 'address2'");
        target.fl_book_1 = Utils.castView(view, R.id.fl_book_1, "field 'fl_book_1'", FrameLayout.class);
        view2131755381 = view;
        // DebouncingOnClickListener passes a click to doClick and drops further clicks until the
        // pending one has been handled, so a quick double tap calls address2 only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.address2();
            }
        });
        target.re_order_choose_address = Utils.findRequiredViewAsType(source, R.id.re_order_choose_address, "field 're_order_choose_address'", RelativeLayout.class);
        target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.img_book_head = Utils.findRequiredViewAsType(source, R.id.img_book_head, "field 'img_book_head'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        target.tv_authName = Utils.findRequiredViewAsType(source, R.id.tv_authName, "field 'tv_authName'", TextView.class);
        target.tv_book_price = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tv_book_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_book_order_add, "field 'img_book_order_add' and method 'addCount'");
        target.img_book_order_add = Utils.castView(view, R.id.img_book_order_add, "field 'img_book_order_add'", ImageView.class);
        view2131755368 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.addCount();
            }
        });
        // The count field has no click handler, so it is only assigned and never stored for
        // unbind.
        target.img_book_order_count = Utils.findRequiredViewAsType(source, R.id.img_book_order_count, "field 'img_book_order_count'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_book_order_reduce, "field 'img_book_order_reduce' and method 'reduceCount'");
        target.img_book_order_reduce = Utils.castView(view, R.id.img_book_order_reduce, "field 'img_book_order_reduce'", ImageView.class);
        view2131755366 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.reduceCount();
            }
        });
        target.img_book_order_all_price = Utils.findRequiredViewAsType(source, R.id.img_book_order_all_price, "field 'img_book_order_all_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_now_buy, "field 'tv_now_buy' and method 'submit'");
        target.tv_now_buy = Utils.castView(view, R.id.tv_now_buy, "field 'tv_now_buy'", TextView.class);
        view2131755373 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.submit();
            }
        });
        // ll_choose_address and fl_back have click methods but no fields, so only the listener and
        // the stored view are set.
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'address'");
        view2131755354 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.address();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131755315 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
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
        // Reads target into a local first so the null check and the field clearing use the same
        // reference.
        BookOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of clearing twice.
        this.target = null;
        // Setting each bound field to null stops the activity from referring to views it no longer
        // shows.
        target.title = null;
        target.tv_right_title = null;
        target.fl_book_1 = null;
        target.re_order_choose_address = null;
        target.tv_order_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.img_book_head = null;
        target.tv_username = null;
        target.tv_publish = null;
        target.tv_authName = null;
        target.tv_book_price = null;
        target.img_book_order_add = null;
        target.img_book_order_count = null;
        target.img_book_order_reduce = null;
        target.img_book_order_all_price = null;
        target.tv_now_buy = null;

        // Removes each listener so the views no longer hold callbacks into the activity, then
        // drops the stored view.
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755368.setOnClickListener(null);
        view2131755368 = null;
        view2131755366.setOnClickListener(null);
        view2131755366 = null;
        view2131755373.setOnClickListener(null);
        view2131755373 = null;
        view2131755354.setOnClickListener(null);
        view2131755354 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
