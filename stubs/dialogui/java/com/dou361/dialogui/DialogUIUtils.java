/*
 * Stand-in for the dialogui library (com.dou361.dialogui), written from this project's callers:
 * only the members they call. The dialogs are built in code from android.app.Dialog and
 * android.app.AlertDialog.
 */
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dou361.dialogui.listener.DialogUIListener;

/**
 * Loading and alert dialogs. Each call builds a dialog and returns it unshown; show() on the
 * result shows it and hands back the Dialog so the caller can dismiss it later.
 */
public class DialogUIUtils {

    /** A built dialog that is not shown yet. */
    public static class DialogBuild {
        private final Dialog dialog;

        DialogBuild(Dialog dialog) {
            this.dialog = dialog;
        }

        /** Shows the dialog and returns it. */
        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }

    /**
     * A spinner with a message.
     *
     * @param vertical         message under the spinner (else beside it)
     * @param cancelable       the back key closes it
     * @param outsideTouchable a tap outside closes it
     * @param whiteBg          a white panel with dark text (else a dark panel with white text)
     */
    public static DialogBuild showLoading(Context context, CharSequence msg, boolean vertical,
                                          boolean cancelable, boolean outsideTouchable, boolean whiteBg) {
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(whiteBg ? Color.WHITE : 0xCC000000);
        bg.setCornerRadius(8 * dp);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(whiteBg ? Color.DKGRAY : Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(pad / 2, pad / 2, pad / 2, 0);
        panel.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new DialogBuild(dialog);
    }

    /** A confirm / cancel alert that the back key and an outside tap can close. */
    public static DialogBuild showMdAlert(Context context, CharSequence title, CharSequence msg,
                                          DialogUIListener listener) {
        return showMdAlert(context, title, msg, true, true, listener);
    }

    /**
     * A confirm / cancel alert. The pressed button closes it and reaches listener; closing it
     * otherwise reaches neither method.
     */
    public static DialogBuild showMdAlert(Context context, CharSequence title, CharSequence msg,
                                          boolean cancelable, boolean outsideTouchable,
                                          final DialogUIListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new DialogBuild(dialog);
    }
}
