/*
 * Builds the app's bottom-sheet dialogs and a country-code picker. Each create method inflates a
 * layout into a Dialog anchored to the bottom at full width over a dimmed background. It wires the
 * option views to report an integer code through the ChoiceResult callback and returns the dialog
 * unshown, so the caller must call show(). Callers reach one shared instance through instance(),
 * so choiceResult and payMentType are shared by every dialog it builds. A tap reports to whichever
 * callback is set at that moment, and payMentType holds the current pick of the payment or report
 * dialog until submit.
 */
package com.mirinix.hynet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirinix.hynet.R;

import java.util.Arrays;
import java.util.List;

/**
 * 对话框
 */

public class DialogUtil {

    /**
     * Read at click time, not when a dialog is built, so replacing it redirects taps from dialogs
     * already on screen; while null, option taps report nothing.
     */
    private ChoiceResult choiceResult;
    /**
     * Index of the row currently picked in the payment or report dialog; 0 matches the first row,
     * and submit resets it to 0 after reporting.
     */
    private int payMentType = 0;

    /**
     * Created on the first call, because the holder class is initialized only when instance()
     * first touches it; JVM class initialization runs that creation once, even across threads.
     */
    public static DialogUtil instance() {
        return DialogHolder.sInstance;
    }

    private static class DialogHolder {
        private static DialogUtil sInstance = new DialogUtil();
    }

    public ChoiceResult getChoiceResult() {
        return choiceResult;
    }

    /**
     * Set this before the user taps an option. In the choice, black, sex and createDialog variants
     * the callback must dismiss the dialog it receives, because those option taps do not close it.
     */
    public void setChoiceResult(ChoiceResult choiceResult) {
        this.choiceResult = choiceResult;
    }

    /**
     * 底部两项选择对话框，回调选项1、2
     */
    public Dialog createChoiceDialog(Context context) {
        // Option taps report 1 (tv_detail_replay) or 2 (tv_detail_delete) and leave the dialog
        // open; only the cancel view or a touch outside closes it.
        final Dialog choiceDialog = new Dialog(context, R.style.inputDialog2);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_choice, null);
        choiceDialog.setContentView(contentView);


        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes a full-width sheet; dimAmount applies
        // because FLAG_DIM_BEHIND is added below.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Writing the params back is what makes the window apply the edits made to lp.
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final TextView tv_detail_replay = (TextView) contentView.findViewById(R.id.tv_detail_replay);
        final TextView tv_detail_delete = (TextView) contentView.findViewById(R.id.tv_detail_delete);
        final TextView tv_detail_cancel = (TextView) contentView.findViewById(R.id.tv_detail_cancel);
        tv_detail_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {
                    choiceResult.result(choiceDialog, 1);
                }

            }
        });
        tv_detail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {

                    choiceResult.result(choiceDialog, 2);
                }
            }
        });
        tv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choiceDialog is a final local captured by the listener, so this always targets
                // the dialog built in this call.
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }
            }
        });
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    /**
     * 拉黑和举报
     */
    public Dialog createBlackDialog(Context context) {
        // Same sheet and layout as createChoiceDialog with the two labels replaced, so the codes
        // carry over: 1 for the first view (举报) and 2 for the second (拉黑).
        final Dialog choiceDialog = new Dialog(context, R.style.inputDialog2);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_choice, null);
        choiceDialog.setContentView(contentView);


        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final TextView tv_detail_replay = (TextView) contentView.findViewById(R.id.tv_detail_replay);
        final TextView tv_detail_delete = (TextView) contentView.findViewById(R.id.tv_detail_delete);
        // Set in code, overriding the text that the shared dialog_choice layout gives these views.
        tv_detail_replay.setText("举报");
        tv_detail_delete.setText("拉黑");
        final TextView tv_detail_cancel = (TextView) contentView.findViewById(R.id.tv_detail_cancel);
        tv_detail_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {
                    choiceResult.result(choiceDialog, 1);
                }

            }
        });
        tv_detail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {

                    choiceResult.result(choiceDialog, 2);
                }
            }
        });
        tv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }
            }
        });
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    public Dialog createSexDialog(Context context) {
        // Reports 3 for tv_detail_wen and 4 for tv_detail_women, distinct from the 1 and 2 of the
        // choice dialogs. No cancel view or dismiss listener is wired, so the sheet closes only on
        // an outside touch or when the callback dismisses it.
        final Dialog choiceDialog = new Dialog(context, R.style.inputDialog2);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_choice_sex, null);
        choiceDialog.setContentView(contentView);


        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final TextView tv_detail_man = (TextView) contentView.findViewById(R.id.tv_detail_wen);
        final TextView tv_detail_women = (TextView) contentView.findViewById(R.id.tv_detail_women);
        tv_detail_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {

                    choiceResult.result(choiceDialog, 3);
                }
            }
        });
        tv_detail_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {

                    choiceResult.result(choiceDialog, 4);
                }
            }
        });

        return choiceDialog;
    }

    /**
     * 支付方式选择dialog
     */
    public Dialog createPayMentDialog(Context context, String name) {
        // name becomes the sheet title. The two rows set payMentType to 0 or 1, and nothing is
        // reported until tv_now_payment is tapped.
        final Dialog choiceDialog = new Dialog(context, R.style.inputDialog2);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_payment_choice, null);
        choiceDialog.setContentView(contentView);


        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        FrameLayout fl_back = (FrameLayout) contentView.findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }
            }
        });
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_title);
        tv_name.setText(name);
        RelativeLayout chooseLayout1 = contentView.findViewById(R.id.ll_payment_choose1);
        RelativeLayout chooseLayout2 = contentView.findViewById(R.id.ll_payment_choose2);
        final ImageView img_payment_choose1 = contentView.findViewById(R.id.img_payment_choose1);
        final ImageView img_payment_choose2 = contentView.findViewById(R.id.img_payment_choose2);
        TextView tv_now_payment = contentView.findViewById(R.id.tv_now_payment);
        // After a tap, the tapped row shows book_selected and the other row book_normal, and
        // payMentType holds that row's index.
        chooseLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentType = 0;
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_normal));

            }
        });
        chooseLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentType = 1;
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_normal));

            }
        });
        tv_now_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the pick, then resets payMentType so the next payment or report dialog
                // starts at 0; with no callback set, the pick is neither reported nor reset. The
                // dialog then dismisses itself, unlike the choice dialogs.
                if (choiceResult != null) {
                    choiceResult.result(choiceDialog, payMentType);
                    payMentType = 0;
                }
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }

            }
        });
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    /**
     * 举报选择dialog
     */
    public Dialog createReportDialog(Context context) {
        // Four rows set payMentType to 0 through 3. dialog_report_choice is searched with the
        // ll_payment_choose and img_payment_choose ids, so that layout must define all four of
        // each for the lookups below.
        final Dialog choiceDialog = new Dialog(context, R.style.inputDialog2);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_report_choice, null);
        choiceDialog.setContentView(contentView);


        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        FrameLayout fl_back = (FrameLayout) contentView.findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }
            }
        });
        RelativeLayout chooseLayout1 = contentView.findViewById(R.id.ll_payment_choose1);
        RelativeLayout chooseLayout2 = contentView.findViewById(R.id.ll_payment_choose2);
        RelativeLayout chooseLayout3 = contentView.findViewById(R.id.ll_payment_choose3);
        RelativeLayout chooseLayout4 = contentView.findViewById(R.id.ll_payment_choose4);
        final ImageView img_payment_choose1 = contentView.findViewById(R.id.img_payment_choose1);
        final ImageView img_payment_choose2 = contentView.findViewById(R.id.img_payment_choose2);
        final ImageView img_payment_choose3 = contentView.findViewById(R.id.img_payment_choose3);
        final ImageView img_payment_choose4 = contentView.findViewById(R.id.img_payment_choose4);
        TextView tv_now_submit = contentView.findViewById(R.id.tv_now_submit);
        // Each row handler sets its own index and resets the other three indicators, so adding a
        // row means updating all four handlers.
        chooseLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentType = 0;
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose3.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose4.setBackground(context.getResources().getDrawable(R.drawable.book_normal));

            }
        });
        chooseLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentType = 1;
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose3.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose4.setBackground(context.getResources().getDrawable(R.drawable.book_normal));

            }
        });
        chooseLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third row maps to 2, since the indices are zero-based.
                payMentType = 2;
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose3.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose4.setBackground(context.getResources().getDrawable(R.drawable.book_normal));

            }
        });
        chooseLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentType = 3;
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose3.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
                img_payment_choose4.setBackground(context.getResources().getDrawable(R.drawable.book_selected));

            }
        });
        tv_now_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {
                    // Same submit rule as the payment dialog: report, reset to 0, then dismiss.
                    choiceResult.result(choiceDialog, payMentType);
                    payMentType = 0;
                }
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }

            }
        });
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }


    public static void showDialog(final Context context, final TextView textView) {
        // labels and number are paired by index. options1 picks both the label shown and the code
        // written into textView, so entries must be added or reordered in both arrays together.
        // This picker does not use choiceResult.
        final String[] labels = {"中国大陆(+86)", "香港(+852)", "澳门(+853)", "台湾(+886)", "泰国(+66)",
                "马来西亚(+60)", "印尼(+62)", "柬埔寨(+855)", "老挝(+856)", "越南(+84)",
                "菲律宾(+63)", " 澳大利亚(+61)", "英国(+44)", "缅甸(+95)", "日本(+81)"
        };
        final String[] number = {"+86", "+852", "+853", "+886", "+66",
                "+60", "+62", "+855", "+856", "+84",
                "+63", "+61", "+44", "+95", "+81"
        };
        // The picker shows labels, while the selection handler reads the matching entry of number.
        List<String> list = Arrays.asList(labels);
        // options1 is the index of the picked row; only it matters, because setPicker receives a
        // single list.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(number[options1]);
            }
        }).build();
        // Data is loaded before show() so the wheel has its rows when it appears.
        pickerView.setPicker(list);
        pickerView.show();


    }

    /**
     * Reuses the sex layout with caller text: huiYuan goes on the first view and reports 0,
     * feihuiYuan on the second and reports 1. Like createSexDialog, it has no cancel handling and
     * stays open after a tap until the callback dismisses it.
     */
    public Dialog createDialog(Context context, String huiYuan, String feihuiYuan) {
        final Dialog choiceDialog = new Dialog(context, R.style.inputDialog2);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_choice_sex, null);
        choiceDialog.setContentView(contentView);


        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final TextView tv_detail_man = (TextView) contentView.findViewById(R.id.tv_detail_wen);
        final TextView tv_detail_women = (TextView) contentView.findViewById(R.id.tv_detail_women);
        tv_detail_man.setText(huiYuan);
        tv_detail_women.setText(feihuiYuan);
        // Only the second option is recolored; the first keeps the color its layout gives it.
        tv_detail_women.setTextColor(context.getResources().getColor(R.color.friends_hynet_driver));
        tv_detail_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {

                    choiceResult.result(choiceDialog, 0);
                }
            }
        });
        tv_detail_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceResult != null) {

                    choiceResult.result(choiceDialog, 1);
                }
            }
        });

        return choiceDialog;
    }

    /**
     * Shared by every create method. choice is a per-dialog code (1/2 choice and black, 3/4 sex,
     * 0/1 createDialog, 0–1 payment, 0–3 report), so an implementation must know which dialog it
     * opened to read it.
     */
    public interface ChoiceResult {
        void result(Dialog dialog, int choice);
    }


}
