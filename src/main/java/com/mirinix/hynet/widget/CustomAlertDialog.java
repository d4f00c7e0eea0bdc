/*
 * Wraps a ChoiceDialog rather than extending it, so callers reach it only through the chain
 * methods, each of which returns this same instance; builder() creates nothing new.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * A confirm dialog set up in a chain: {@code builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show()}. Either button closes the dialog after
 * running its listener. The title is shown only when set.
 */
public class CustomAlertDialog {

    /**
     * Owned by this wrapper; every setter writes straight into its views.
     */
    private final ChoiceDialog dialog;

    public CustomAlertDialog(Context context) {
        dialog = new ChoiceDialog(context);
        dialog.leftButton.setText("取消");
        dialog.rightButton.setText("确定");
        // Binds both buttons at once so they close the dialog even when the caller never sets
        // them.
        setNegativeButton(null, null);
        setPositiveButton(null, null);
    }

    public CustomAlertDialog builder() {
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        dialog.setTitleText(title);
        return this;
    }

    public CustomAlertDialog setMsg(String msg) {
        dialog.messageView.setText(msg);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(dialog.rightButton, text, listener);
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(dialog.leftButton, text, listener);
        return this;
    }

    /** Runs whenever the dialog closes, by a button or otherwise. */
    public CustomAlertDialog setDialogClose(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void bind(TextView button, String text, final View.OnClickListener listener) {
        // A null text leaves the label set in the constructor in place.
        if (text != null) button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and dismiss second, so a listener from
                // setDialogClose fires after the button's own listener.
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        });
    }
}
