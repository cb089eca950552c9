package com.evlavik.haimi.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and (optionally) day wheels added to a container row. They start at today, keep the
 * day within the chosen month, and report the date shown after every turn of a wheel.
 */
public class MyWheelTime {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnTimeSelectListener listener;

    /** withDay false leaves out the day wheel; the date then falls on the 1st of the month. */
    public MyWheelTime(LinearLayout container, boolean withDay) {
        yearWheel = addWheel(container, START_YEAR, END_YEAR);
        monthWheel = addWheel(container, 1, 12);
        dayWheel = withDay ? addWheel(container, 1, 31) : null;
        Calendar today = Calendar.getInstance();
        yearWheel.setValue(today.get(Calendar.YEAR));
        monthWheel.setValue(today.get(Calendar.MONTH) + 1);
        if (dayWheel != null) {
            fitDays();
            dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH));
        }
    }

    private NumberPicker addWheel(LinearLayout container, int min, int max) {
        NumberPicker wheel = new NumberPicker(container.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker != dayWheel && dayWheel != null) {
                    fitDays();
                }
                if (listener != null) {
                    listener.onTimeSelect(getTime());
                }
            }
        });
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Sets the day wheel's range to the chosen month's length; a day past it becomes the last day. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayWheel.setWrapSelectorWheel(false);
    }

    public void setTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** The date the wheels show, at midnight. */
    public Date getTime() {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel == null ? 1 : dayWheel.getValue());
        return time.getTime();
    }
}
