// Stand-in for Android-PickerView's TimePickerView: a dialog of year / month / day / hour / minute /
// second wheels (setType chooses which are shown; years 1900 to 2100), starting at setDate's time;
// on confirm the picked time goes to OnTimeSelectListener.onTimeSelect(date, view).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText;
        private String submitText;
        private String titleText;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /** Which wheels show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Accepted; each wheel value carries its own unit label. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar time = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, builder.cancelText, builder.submitText, builder.titleText);
        listener = builder.listener;
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                read();
                fillDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = addWheel();
            wheel.setVisibility(i < builder.type.length && builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        fill(wheels[0], numbers(START_YEAR, END_YEAR, LABELS[0]));
        fill(wheels[1], numbers(1, 12, LABELS[1]));
        fill(wheels[3], numbers(0, 23, LABELS[3]));
        fill(wheels[4], numbers(0, 59, LABELS[4]));
        fill(wheels[5], numbers(0, 59, LABELS[5]));
        wheels[0].setOnValueChangedListener(dayRange);
        wheels[1].setOnValueChangedListener(dayRange);
        setDate(time);
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add((i < 10 ? "0" : "") + i + label);
        }
        return values;
    }

    private void fillDays() {
        fill(wheels[2], numbers(1, time.getActualMaximum(Calendar.DAY_OF_MONTH), LABELS[2]));
    }

    /** Puts the wheels at the given time (the year is kept within 1900 to 2100). */
    public void setDate(Calendar date) {
        time.setTimeInMillis(date.getTimeInMillis());
        int year = Math.max(START_YEAR, Math.min(END_YEAR, time.get(Calendar.YEAR)));
        time.set(Calendar.YEAR, year);
        wheels[0].setValue(year - START_YEAR);
        wheels[1].setValue(time.get(Calendar.MONTH));
        fillDays();
        wheels[2].setValue(time.get(Calendar.DAY_OF_MONTH) - 1);
        for (int i = 3; i < 6; i++) {
            wheels[i].setValue(time.get(FIELDS[i]));
        }
    }

    /** Copies the wheels into time; a day past the new month's end becomes its last day. */
    private void read() {
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.YEAR, START_YEAR + wheels[0].getValue());
        time.set(Calendar.MONTH, wheels[1].getValue());
        time.set(Calendar.DAY_OF_MONTH,
                Math.min(wheels[2].getValue() + 1, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            time.set(FIELDS[i], wheels[i].getValue());
        }
    }

    @Override
    void onSubmit(View v) {
        read();
        time.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.onTimeSelect(time.getTime(), v);
        }
    }
}
