// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), not served: a dialog of wheels for
// the date fields turned on by setType (year, month, day, hour, minute, second), each with its
// label; confirming hands the chosen date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds a plain Dialog with an OK button above one wheel per field turned on by setType, without
 * the cancel button and title of the library's default layout.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String[] labels = {"", "", "", "", "", ""};
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        private int startYear = 1900;
        private int endYear = 2100;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] firstValues = new int[FIELDS.length];
    private final Dialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            date.setTime(builder.date.getTime());
        }
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        final Button confirm = new Button(builder.context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date chosen = chosen();
                dialog.dismiss();
                if (TimePickerView.this.builder.listener != null) {
                    TimePickerView.this.builder.listener.onTimeSelect(chosen, confirm);
                }
            }
        });
        root.addView(confirm);
        LinearLayout columns = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            // Days always run from 1 to 31, and only the year wheel follows the start and end
            // dates. The library fits the day wheel to the chosen month and narrows months and
            // days at the ends of the range.
            int first = i == 0 ? (builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : builder.startYear)
                    : i == 1 || i == 2 ? 1 : 0;
            int last = i == 0 ? (builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : builder.endYear)
                    : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            List<String> values = new ArrayList<>();
            for (int value = first; value <= last; value++) {
                values.add(String.valueOf(value));
            }
            WheelView wheel = new WheelView(builder.context);
            wheel.setCyclic(i != 0);
            wheel.setAdapter(new ArrayWheelAdapter<>(values));
            wheels[i] = wheel;
            firstValues[i] = first;
            columns.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(builder.context);
            label.setText(builder.labels[i]);
            label.setGravity(Gravity.CENTER_VERTICAL);
            columns.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        root.addView(columns);
        dialog.setContentView(root);
        showDate();
    }

    private static int value(Calendar calendar, int index) {
        return calendar.get(FIELDS[index]) + (FIELDS[index] == Calendar.MONTH ? 1 : 0);
    }

    private void showDate() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setCurrentItem(Math.max(0, Math.min(wheels[i].getAdapter().getItemsCount() - 1,
                        value(date, i) - firstValues[i])));
            }
        }
    }

    /** The set date with the shown fields taken from the wheels, kept within the range. */
    private Date chosen() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = wheels[i] != null ? wheels[i].getCurrentItem() + firstValues[i] : value(date, i);
        }
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        // Days past the month's end and dates out of range are corrected only on confirm. For
        // example, day 31 with February 2021 gives 28 February, and a date before setRangDate's
        // start gives that start.
        result.set(Calendar.DAY_OF_MONTH, Math.min(values[2], result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (builder.startDate != null && result.before(builder.startDate)) {
            return builder.startDate.getTime();
        }
        if (builder.endDate != null && result.after(builder.endDate)) {
            return builder.endDate.getTime();
        }
        return result.getTime();
    }

    public void setDate(Calendar date) {
        this.date.setTime(date.getTime());
        showDate();
    }

    public void show() {
        dialog.show();
    }
}
