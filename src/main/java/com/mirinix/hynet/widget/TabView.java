package com.mirinix.hynet.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar together with the area above it where the tabs' fragments are
 * shown. Each TabViewChild becomes one tab (icon over label). Tapping a tab goes to the
 * OnTabChildClickListener, which switches with showOrHide; without a listener the tab switches at
 * once. A fragment is added the first time its tab is shown and is hidden, not removed, when
 * another tab is chosen.
 */
public class TabView extends LinearLayout {

    public interface OnTabChildClickListener {
        void onTabChildClick(TabViewChild tabViewChild, int position, ImageView imageView, TextView textView);
    }

    private static final int SELECTED_COLOR = 0xFF2860B0;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final FrameLayout container;
    private final LinearLayout bar;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private List<TabViewChild> children = new ArrayList<>();
    private FragmentManager fragmentManager;
    private Fragment current;
    private OnTabChildClickListener onTabChildClickListener;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        // A fixed framework id, so fragments restored by the FragmentManager find their container.
        container.setId(android.R.id.tabcontent);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds one tab per child and shows the first one.
     *
     * @param isFirst true for the first set-up; false to start the tabs over (after a logout):
     *                the fragments shown so far are removed, so each is created afresh when its
     *                tab is shown again
     */
    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager, boolean isFirst) {
        this.fragmentManager = fragmentManager;
        if (!isFirst) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (TabViewChild child : this.children) {
                if (child.getFragment().isAdded()) transaction.remove(child.getFragment());
            }
            transaction.commitNowAllowingStateLoss();
        }
        this.children = children;
        current = null;
        bar.removeAllViews();
        icons.clear();
        labels.clear();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (5 * density);
        for (int i = 0; i < children.size(); i++) {
            final int position = i;
            final TabViewChild child = children.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            final ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            final TextView label = new TextView(getContext());
            label.setText(child.getText());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setGravity(Gravity.CENTER);
            tab.addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabChildClickListener != null) {
                        onTabChildClickListener.onTabChildClick(child, position, icon, label);
                    } else {
                        showOrHide(child, icon, label);
                    }
                }
            });
            icons.add(icon);
            labels.add(label);
            bar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (!children.isEmpty()) showOrHide(children.get(0), icons.get(0), labels.get(0));
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.onTabChildClickListener = listener;
    }

    /**
     * Shows the given tab's fragment (adding it on first use), hides the one shown before and
     * marks the tab's icon and label selected, the other tabs unselected.
     */
    public void showOrHide(TabViewChild tabViewChild, ImageView imageView, TextView textView) {
        for (int i = 0; i < children.size(); i++) {
            boolean selected = children.get(i) == tabViewChild;
            TabViewChild child = children.get(i);
            icons.get(i).setImageResource(selected ? child.getImageSelected() : child.getImageUnselected());
            labels.get(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        imageView.setImageResource(tabViewChild.getImageSelected());
        textView.setTextColor(SELECTED_COLOR);

        Fragment target = tabViewChild.getFragment();
        if (fragmentManager == null || target == current) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) transaction.hide(current);
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(container.getId(), target);
        }
        // Run at once, so a quick second tap sees the fragment as added.
        transaction.commitNowAllowingStateLoss();
        current = target;
    }
}
