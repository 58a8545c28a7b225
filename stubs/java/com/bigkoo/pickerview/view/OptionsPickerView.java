// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one to three linked NumberPicker
// wheels (tags "wheel1".."wheel3") and a "确定" button (tag "confirm") that reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;
    private List<?> items1, items2, items3;
    private NumberPicker[] wheels;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<?> items1) {
        setPicker(items1, null, null);
    }

    public void setPicker(List<?> items1, List<?> items2) {
        setPicker(items1, items2, null);
    }

    /** items2.get(i1) lists the second wheel under first choice i1, items3.get(i1).get(i2) the third. */
    public void setPicker(List<?> items1, List<?> items2, List<?> items3) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        wheels = new NumberPicker[items3 != null ? 3 : items2 != null ? 2 : 1];
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setTag("wheel" + (i + 1));
            // Colors every item on the wheel, while the library uses this color only for the
            // selected item and another color for the rest.
            wheel.setTextColor(textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
            int next = i + 1;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(next));
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        refresh(0);
        // Only a confirm button is made here; the library's picker also has a cancel button beside
        // it.
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setTag("confirm");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This divider is one line between the wheels and the button, while the library colors the
        // lines that frame the selected row of each wheel.
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(dividerColor);
        divider.setSize(0, 2);
        root.setDividerDrawable(divider);
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        root.addView(row);
        root.addView(confirm);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(root).show();
        confirm.setOnClickListener(v -> {
            listener.onOptionsSelect(value(0), value(1), value(2), v);
            dialog.dismiss();
        });
    }

    // Refills wheel `from` and those after it from the choices on the wheels before it.
    private void refresh(int from) {
        for (int i = from; i < wheels.length; i++) {
            List<?> items = i == 0 ? items1 : i == 1 ? child(items2, value(0)) : child(child(items3, value(0)), value(1));
            String[] names = new String[Math.max(items.size(), 1)];
            for (int j = 0; j < names.length; j++) {
                Object item = j < items.size() ? items.get(j) : "";
                names[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheels[i].setDisplayedValues(null);
            wheels[i].setMaxValue(names.length - 1);
            wheels[i].setDisplayedValues(names);
            wheels[i].setValue(0);
        }
    }

    private static List<?> child(List<?> list, int index) {
        return index < list.size() ? (List<?>) list.get(index) : Collections.emptyList();
    }

    private int value(int wheel) {
        return wheel < wheels.length ? wheels[wheel].getValue() : 0;
    }
}
