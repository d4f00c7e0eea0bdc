/*
 * Stand-in for the pickerview library (com.bigkoo.pickerview), written from this project's
 * callers: only the members they call.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Up to three linked columns: the second column lists list2.get(options1), the third
 * list3.get(options1).get(options2). An item shows its getPickerViewText() when it has one,
 * else its toString().
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<?> list1;
    private List<? extends List<?>> list2;
    private List<? extends List<? extends List<?>>> list3;
    private NumberPicker col1, col2, col3;

    public OptionsPickerView(Context context, Style style, OnOptionsSelectListener listener) {
        super(context, style);
        this.listener = listener;
    }

    /** One column. */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Linked columns; options2Items or options3Items may be null to leave that column out. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        list1 = options1Items;
        list2 = options2Items;
        list3 = options3Items;
    }

    @Override
    protected View createColumns() {
        LinearLayout row = new LinearLayout(context);
        col1 = column(row);
        col2 = list2 == null ? null : column(row);
        col3 = list2 == null || list3 == null ? null : column(row);
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker == col1 ? 2 : 3);
            }
        };
        col1.setOnValueChangedListener(relink);
        if (col2 != null) {
            col2.setOnValueChangedListener(relink);
        }
        fill(1);
        return row;
    }

    /** Refills the columns from the given one (1-3) onwards. */
    private void fill(int from) {
        if (from <= 1) {
            setItems(col1, list1);
        }
        if (col2 != null && from <= 2) {
            setItems(col2, at(list2, col1.getValue()));
        }
        if (col3 != null) {
            List<?> third = at(list3, col1.getValue());
            setItems(col3, third == null ? null : at(third, col2.getValue()));
        }
    }

    private static List<?> at(List<?> list, int index) {
        return list != null && index < list.size() ? (List<?>) list.get(index) : null;
    }

    private static void setItems(NumberPicker picker, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, n)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            labels[i] = text(items.get(i));
        }
        setValues(picker, labels, 0, labels.length - 1);
    }

    private static String text(Object item) {
        if (item == null || item instanceof CharSequence) {
            return String.valueOf(item);
        }
        try {
            // Finds a public getPickerViewText method by reflection on any item, so an item shows
            // that text even without implementing the library's IPickerViewData interface. The
            // library calls getPickerViewText only on items that implement that interface and uses
            // toString() for all others.
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(col1.getValue(), col2 == null ? 0 : col2.getValue(),
                    col3 == null ? 0 : col3.getValue(), v);
        }
    }
}
