/*
 * Wraps the platform date picker dialog behind the DialogHost contract, configured through fluent
 * setters that are usually called inside the constructor's init block. show builds a new
 * DatePickerDialog from the stored selected, minimum and maximum dates. The shared date-set
 * listener turns the picked year, month and day into a Date with seconds and milliseconds zeroed,
 * then passes it to the onPicked callback. Cancelling runs the setOnCancel callback, and an
 * optional clear button runs the setOnClear callback.
 */
package com.lorrerel.view.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.DatePicker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DateDialog implements DialogHost {
    private DateDialog() {
    }

    /**
     * The private constructor runs the field initializers first, so init sees the default no-op
     * callbacks and may replace them; each setter evaluates its lambda at once, not when the
     * dialog is shown.
     */
    public DateDialog(Function1<? super DateDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogState getState() {
        return mode;
    }

    @Override
    public void setState(DialogState state) {
        mode = state;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // Returns silently when the context has been collected, leaving the dialog field and its
        // showing state unchanged.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        // Without a selected date the picker opens one day ahead; Calendar.add rolls over month
        // and year, so the last day of December opens on January 1 of the next year.
        Calendar calendar = Calendar.getInstance();
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        } else {
            calendar.add(Calendar.DATE, 1);
        }

        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no month adjustment is
        // needed here or in the date-set listener.
        DatePickerDialog datePicker = new DatePickerDialog(
                context, R.style.DateDialogTheme, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)
        );
        // Limits are passed as epoch milliseconds; a null limit leaves that side of the range
        // open.
        if (maxDate != null) {
            DatePicker picker = datePicker.getDatePicker();
            if (picker != null) {
                picker.setMaxDate(maxDate.getTime());
            }
        }

        if (minDate != null) {
            DatePicker picker = datePicker.getDatePicker();
            if (picker != null) {
                picker.setMinDate(minDate.getTime());
            }
        }

        datePicker.setOnCancelListener(di -> onDismissedListener(di));
        // Cancelling the picker runs the callback stored by setOnCancel through
        // onCancelledListener.
        datePicker.setOnCancelListener(di -> onCancelledListener(di));
        if (onClear != null) {
            // The neutral button passes this dialog, not a date, so what clearing means is left to
            // the caller's callback.
            datePicker.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.date_dialog_clear), (di, which) -> onClear.invoke(this));
        }
        // Only the newest picker is kept, and dismiss and isShowing act on it.
        dialog = datePicker;
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    /**
     * Date the picker opens on; tomorrow when not set
     */
    public DateDialog nowDate(Function1<? super DialogHost, ? extends Date> init) {
        selectedDate = init.invoke(this);
        return this;
    }

    /**
     * Dates before this one will be deactivated
     */
    public DateDialog minDate(Function1<? super DialogHost, ? extends Date> init) {
        minDate = init.invoke(this);
        return this;
    }

    /**
     * Dates after this one will be deactivated
     */
    public DateDialog maxDate(Function1<? super DialogHost, ? extends Date> init) {
        maxDate = init.invoke(this);
        return this;
    }

    /**
     * If true, the picked date keeps the hour and minute of the selected date,
     * otherwise its time is set to midnight
     */
    public DateDialog saveTime(Function1<? super DialogHost, Boolean> init) {
        // Unboxing throws if init returns null.
        preselected = init.invoke(this).booleanValue();
        return this;
    }

    public DateDialog setOnPicked(Function1<? super Date, Unit> init) {
        onPicked = init;
        return this;
    }

    public DateDialog setOnCancel(Function1<? super DialogHost, Unit> init) {
        // Stored as a no-argument function so the cancel listener can call it; init still receives
        // this dialog.
        onDismissed = () -> init.invoke(this);
        return this;
    }

    /** Adds a neutral "clear" button to the picker; init runs when it is pressed. */
    public DateDialog setOnClear(Function1<? super DialogHost, Unit> init) {
        onClear = init;
        return this;
    }

    private void onDismissedListener(DialogInterface dialog) {
        onDismissed.invoke();
    }

    private void onCancelledListener(DialogInterface dialog) {
        onDismissed.invoke();
    }

    private DialogState mode = DialogState.NONE;
    private Dialog dialog;
    private Date selectedDate;
    private Date minDate;
    private Date maxDate;
    private boolean preselected;
    private Function1<? super Date, Unit> onPicked = date -> Unit.INSTANCE;
    private Function0<Unit> onDismissed = () -> Unit.INSTANCE;
    private Function1<? super DialogHost, Unit> onClear;
    /**
     * Example: with saveTime true and a selected date at 14:35, picking day 15 yields day 15 at
     * 14:35:00.000; with saveTime false or no selected date it yields day 15 at 00:00:00.000.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, day) -> {
        Calendar preselected = null;
        if (selectedDate != null && this.preselected) {
            preselected = Calendar.getInstance();
            preselected.setTime(selectedDate);
        }

        Calendar pickDate = Calendar.getInstance();
        // set(year, month, day) leaves the time fields at the current time; the next lines
        // overwrite them so the result does not depend on when the pick happened.
        pickDate.set(year, month, day);
        pickDate.set(Calendar.HOUR_OF_DAY, preselected != null ? preselected.get(Calendar.HOUR_OF_DAY) : 0);
        pickDate.set(Calendar.MINUTE, preselected != null ? preselected.get(Calendar.MINUTE) : 0);
        pickDate.set(Calendar.SECOND, 0);
        pickDate.set(Calendar.MILLISECOND, 0);
        onPicked.invoke(pickDate.getTime());
    };
}
