package com.evlavik.haimi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Date;

/**
 * ChooseDateActivity's inline date picker: a row of MyWheelTime wheels. The app has no custom
 * attributes, so the view's id tells the two pickers apart: an id whose name contains "month"
 * (ad_month_picker) gets year and month wheels, any other id (ad_day_picker) year, month and day.
 */
public class MyTimePickerView extends LinearLayout {

    private final MyWheelTime wheelTime;

    public MyTimePickerView(Context context) {
        this(context, null);
    }

    public MyTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheelTime = new MyWheelTime(this, !idName().contains("month"));
    }

    private String idName() {
        if (getId() == NO_ID) {
            return "";
        }
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /** The listener hears the date after every turn of a wheel. */
    public void setTimeSelectListener(MyWheelTime.OnTimeSelectListener listener) {
        wheelTime.setTimeSelectListener(listener);
    }

    /** The date the wheels show now. */
    public Date returnData() {
        return wheelTime.getTime();
    }
}
