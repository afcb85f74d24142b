/*
 * Stand-in for the Android-PickerView library's TimePickerView (not served by a registry): only
 * the members the app calls. A dialog with a date wheel and a 确定 button that reports the chosen
 * day (at 00:00) to the listener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int contentSize = 18;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Text size (sp) of the button. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final DatePicker picker;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        this.picker = new DatePicker(builder.context);
        picker.setCalendarViewShown(false);
    }

    public void setDate(Calendar date) {
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog = new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    builder.listener.onTimeSelect(chosen.getTime(), picker);
                })
                .create();
        dialog.show();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Here the content size only resizes the 确定 button; in the library, setContentSize sets
        // the wheel text size, and the buttons have a separate size setter.
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
    }
}
