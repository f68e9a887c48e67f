/*
 * Two factories that build a date picker and a 24-hour time picker, each opening at the current
 * time and writing the user's choice as text into the given field.
 */
package com.zenterex.scanaps.dialogos;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.function.BiFunction;

public interface DialogoDataPicker {

    /**
     * Interface fields are static, so this calendar is shared; each picker sets it to the current
     * time before it opens at it.
     */
    Calendar c = Calendar.getInstance();

    BiFunction<Activity,TextInputEditText,DatePickerDialog> getDataPicker = (activity, tie) -> {
        c.setTimeInMillis(System.currentTimeMillis());
        // Calendar months start at zero, so the month is shifted by one. Nothing is zero-padded,
        // so month index 0 and day 5 give text ending in -1-5.
        return new DatePickerDialog(activity,
            (view, year, monthOfYear, dayOfMonth) -> tie.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth),
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH));
    };

    BiFunction<Activity,TextInputEditText,TimePickerDialog> getTimePicker = (activity,tie) -> {
        c.setTimeInMillis(System.currentTimeMillis());
        // Minutes are not padded either: hour 9 and minute 5 give 9:5.
        return new TimePickerDialog(activity,
            (view, hourOfDay, minute) -> tie.setText(hourOfDay + ":" + minute),
            c.get(Calendar.HOUR_OF_DAY),
            c.get(Calendar.MINUTE),
            true);
    };

}
