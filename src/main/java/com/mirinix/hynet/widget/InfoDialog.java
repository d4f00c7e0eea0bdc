package com.mirinix.hynet.widget;

import android.content.Context;
import android.view.View;

/**
 * Asks whether to leave a publishing screen and drop what was entered. The left button keeps
 * editing, the right one leaves; what each does is up to the listeners.
 */
public class InfoDialog extends ChoiceDialog {

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;

    public InfoDialog(Context context) {
        super(context);
        messageView.setText("退出后已编辑的内容将不会保存，确定退出吗？");
        leftButton.setText("继续编辑");
        rightButton.setText("退出");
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
