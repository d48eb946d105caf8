/*
 * Shows a date picker dialog that opens on today's date and forwards the chosen year, month and
 * day to the hosting activity. The host receives them only if it implements DateSetter. Otherwise
 * the selection is silently dropped.
 */
package com.ixnonix.dmca.Views.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.ixnonix.dmca.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DateSetter dateSetter;

    /**
     * Month values follow Calendar's zero-based numbering, so January arrives as 0.
     */
    public interface DateSetter {
        void onDateSet(int mYear, int mMonth, int mDay);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();


        // A host that does not implement DateSetter makes the cast throw ClassCastException, which
        // leaves the callback null instead of crashing the dialog.
        try {
            dateSetter = (DateSetter) activity;
        } catch (Exception e) {
            dateSetter = null;
            e.printStackTrace();
        }

        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.dialogTheme, this, mYear, mMonth, mDay);
        // Capping the picker at the current moment keeps any future date from being chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());

        // Create a new instance of DatePickerDialog and return it
        return dialog;
    }



    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Checked because the callback stays null when the host activity could not be cast.
        if(dateSetter!=null)
        dateSetter.onDateSet(year, monthOfYear, dayOfMonth);

    }
}
