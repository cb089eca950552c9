/*
 * Lets the user choose either a month or a day range and returns the choice to the launching
 * screen. The type field tracks the mode: "0" for month and "1" for days. Tapping a text view sets
 * the mode, shows the matching picker and marks that view as active. Tapping a delete image clears
 * the mode to null. The start flag decides whether day-picker selections fill the start or the end
 * view. On completion the current texts are read back, a day range is put in order, and the result
 * is returned with RESULT_OK.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.view.MyTimePickerView;
import com.evlavik.haimi.view.MyWheelTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择日期Activity
 */

public class ChooseDateActivity extends BaseActivity {

    @Bind(R.id.ad_month_lyt)
    LinearLayout monthLyt;
    @Bind(R.id.ad_day_lyt)
    LinearLayout dayLyt;

    @Bind(R.id.ad_type_rg)
    RadioGroup typeRg;

    @Bind(R.id.ad_month_tv)
    TextView monthTv;
    @Bind(R.id.ad_month_picker)
    MyTimePickerView monthPicker;
    @Bind(R.id.ad_start_tv)
    TextView startTv;
    @Bind(R.id.ad_end_tv)
    TextView endTv;
    @Bind(R.id.ad_day_picker)
    MyTimePickerView dayPicker;
    @Bind(R.id.title_right)
    TextView completeTv;

    /**
     * Both patterns are zero-padded, so comparing two day strings as text at completion gives the
     * same order as comparing the dates.
     */
    private DateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 0:开始时间；1：结束时间
    private int start;

    /**
     * Mode sent back as the "type" extra: "0" month, "1" day range, null after a delete image is
     * tapped. Only "0" and "1" add date extras.
     */
    private String type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_date;
    }

    @Override
    protected void initViewsAndEvents() {
        completeTv.setText("完成");
        completeTv.setVisibility(View.VISIBLE);

        // Starts in month mode with the current month and today's start day filled in. endTv stays
        // empty until the end field is picked.
        type = "0";
        String month = monthFormat.format(new Date());
        String startDay = dayFormat.format(new Date());
        startTv.setText(startDay);
        monthTv.setText(month);

        monthPicker.setTimeSelectListener(new MyWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String month = monthFormat.format(date);
                monthTv.setText(month);
            }
        });
        // Selections go to the start or end view depending on start, which the last tap on a start
        // or end text view set; it defaults to 0 (start).
        dayPicker.setTimeSelectListener(new MyWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String day = dayFormat.format(date);
                if (start == 0) {
                    startTv.setText(day);
                } else {
                    endTv.setText(day);
                }
            }
        });

        typeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching radio buttons only changes type and which layout is visible. Texts
                // already entered in the hidden layout stay as they are.
                switch (checkedId) {
                    case R.id.ad_month_rb:
                        type = "0";
                        monthLyt.setVisibility(View.VISIBLE);
                        dayLyt.setVisibility(View.GONE);
                        break;
                    case R.id.ad_day_rb:
                        type = "1";
                        dayLyt.setVisibility(View.VISIBLE);
                        monthLyt.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ad_month_delete_img, R.id.ad_month_tv, R.id.ad_day_delete_img, R.id.ad_start_tv, R.id.ad_end_tv, R.id.title_right})
    void onClick(View v) {
        Date date;
        String str;
        switch (v.getId()) {
            // 删除月份数据
            case R.id.ad_month_delete_img:
                // After this, completion sends only a null "type" and no month or dates. It stays
                // that way until a month or day field is tapped again.
                type = null;
                monthPicker.setVisibility(View.GONE);
                monthTv.setText("");
                monthTv.setTextColor(getResources().getColor(R.color.colorTime));
                monthTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            // 月份
            case R.id.ad_month_tv:
                type = "0";
                monthPicker.setVisibility(View.VISIBLE);
                // If the picker returns null, the month text already shown is kept and only the
                // highlight changes.
                date = monthPicker.returnData();
                if (date != null) {
                    str = monthFormat.format(date);
                    monthTv.setText(str);
                }
                monthTv.setTextColor(getResources().getColor(R.color.colorMain));
                monthTv.setBackgroundResource(R.drawable.bottom_border_main);
                break;
            // 删除日期数据
            case R.id.ad_day_delete_img:
                type = null;
                dayPicker.setVisibility(View.GONE);
                startTv.setText("");
                endTv.setText("");
                startTv.setTextColor(getResources().getColor(R.color.colorTime));
                startTv.setBackgroundResource(R.drawable.bottom_border_white);
                endTv.setTextColor(getResources().getColor(R.color.colorTime));
                endTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            // 开始时间
            case R.id.ad_start_tv:
                // Tapping a day field switches to day-range mode even if the month radio button is
                // checked. Setting start to 0 sends later picker selections to the start view.
                type = "1";
                start = 0;
                dayPicker.setVisibility(View.VISIBLE);
                date = dayPicker.returnData();
                if (date != null) {
                    str = dayFormat.format(date);
                    startTv.setText(str);
                }
                startTv.setTextColor(getResources().getColor(R.color.colorMain));
                startTv.setBackgroundResource(R.drawable.bottom_border_main);
                endTv.setTextColor(getResources().getColor(R.color.colorTime));
                endTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            // 结束时间
            case R.id.ad_end_tv:
                type = "1";
                // Here start is 1, so picker selections now fill the end view, and the start view
                // is shown as inactive.
                start = 1;
                dayPicker.setVisibility(View.VISIBLE);
                date = dayPicker.returnData();
                if (date != null) {
                    str = dayFormat.format(date);
                    endTv.setText(str);
                }
                endTv.setTextColor(getResources().getColor(R.color.colorMain));
                endTv.setBackgroundResource(R.drawable.bottom_border_main);
                startTv.setTextColor(getResources().getColor(R.color.colorTime));
                startTv.setBackgroundResource(R.drawable.bottom_border_white);
                break;
            // 完成
            case R.id.title_right:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                if (TextUtils.equals(type, "0")) {
                    intent.putExtra("month", monthTv.getText().toString());
                } else if (TextUtils.equals(type, "1")) {
                    String startDay = startTv.getText().toString();
                    String endDay = endTv.getText().toString();
                    // When only the end day is set, it is used for both bounds, giving a one-day
                    // range.
                    if (TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay)) {
                        intent.putExtra("startDate", endDay);
                        intent.putExtra("endDate", endDay);
                    } else if (TextUtils.isEmpty(endDay) && !TextUtils.isEmpty(startDay)) {
                        intent.putExtra("startDate", startDay);
                        // When only the start day is set, the end defaults to today in the same
                        // day format.
                        intent.putExtra("endDate", dayFormat.format(new Date()));
                    } else if (startDay.compareTo(endDay) > 0) {
                        intent.putExtra("startDate", endDay);
                        intent.putExtra("endDate", startDay);
                    } else {
                        intent.putExtra("startDate", startDay);
                        intent.putExtra("endDate", endDay);
                    }
                }
                // RESULT_OK is returned in every mode, including after a delete, so the caller
                // must check the "type" extra before reading any dates.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
