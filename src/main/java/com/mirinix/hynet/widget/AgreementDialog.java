package com.mirinix.hynet.widget;

import android.content.Context;
import android.view.View;

/**
 * First-run dialog asking the user to accept the user agreement. The left button declines, the
 * right one agrees; what each does is up to the listeners. It cannot be cancelled by back or an
 * outside touch, so one of the two buttons must be chosen.
 */
public class AgreementDialog extends ChoiceDialog {

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;

    public AgreementDialog(Context context) {
        super(context);
        setCancelable(false);
        setTitleText("用户协议");
        messageView.setText("使用本应用前，请阅读并同意用户协议与隐私政策。不同意将无法继续使用。");
        leftButton.setText("不同意");
        rightButton.setText("同意");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) leftClickListener.onClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) rightClickListener.onClick();
            }
        });
    }

    public void setLeftClickListener(LeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }
}
