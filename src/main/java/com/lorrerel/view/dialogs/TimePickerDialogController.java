/*
 * Wraps a platform TimePickerDialog that reports the chosen time to a callback as a Date. A caller
 * configures the controller inside the constructor's init block through the fluent nowTime,
 * saveDate and setOnTimePicked methods, then calls show. show seeds the picker from selectedDate
 * or from the current time. When the user confirms, onTimeSet builds a Date from the picked hour
 * and minute, taking the calendar day from selectedDate only if saveDate enabled it; cancelling
 * runs onCancelled instead. Both callbacks start as no-op objects, so they can be invoked without
 * null checks.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class TimePickerDialogController implements DialogHost {
   private DialogState state;
   /**
    * When true, the picked time keeps the year, month and day of selectedDate; set through
    * saveDate.
    */
   private boolean dateEnabled;
   private Function1<? super Date, Unit> onTimePicked;
   private Function0<Unit> onCancelled;
   /**
    * Initial time shown by the picker and, together with dateEnabled, the source of the result's
    * date; null means the current time is used.
    */
   private Date selectedDate;
   private Dialog dialog;
   /**
    * Created once in the constructor, so every dialog built by show shares this listener, which
    * forwards to onTimeSet.
    */
   private final TimePickerDialog.OnTimeSetListener timeSetListener;

   private TimePickerDialogController() {
      this.state = DialogState.NONE;
      this.onTimePicked = NoOpDateConsumer.INSTANCE;
      this.onCancelled = NoOpAction.INSTANCE;
      this.timeSetListener = (picker, hour, minute) -> onTimeSet(this, picker, hour, minute);
   }

   /**
    * Runs init on a controller whose defaults are already set, so setters called inside it replace
    * the no-op callbacks and the NONE state.
    */
   public TimePickerDialogController(Function1<? super TimePickerDialogController, Unit> init) {
      this();
      init.invoke(this);
   }

   @Override
   public Dialog getDialog() {
      return this.dialog;
   }

   public void setDialog(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
   }

   @Override
   public void setState(DialogState state) {
      this.state = state;
   }

   @Override
   public DialogState getState() {
      return this.state;
   }

   /**
    * Computes the date by calling init with this controller, so the caller can derive the date
    * from the host.
    */
   public final TimePickerDialogController nowTime(Function1<? super DialogHost, ? extends Date> init) {
      this.selectedDate = init.invoke(this);
      return this;
   }

   public final TimePickerDialogController saveDate(Function1<? super DialogHost, Boolean> init) {
      this.dateEnabled = init.invoke(this).booleanValue();
      return this;
   }

   public final TimePickerDialogController setOnTimePicked(Function1<? super Date, Unit> init) {
      this.onTimePicked = init;
      return this;
   }

   @Override
   public void show(WeakReference<Context> weakContext) {
      Context context = weakContext.get();
      if (context != null) {
         Calendar cal = Calendar.getInstance();
         Date date = this.selectedDate;
         if (date != null) {
            cal.setTime(date);
         }

         // Without a selected date the
         // picker opens at the current time.
         int hour = cal.get(Calendar.HOUR_OF_DAY);
         int minute = cal.get(Calendar.MINUTE);
         // The picker uses 24-hour mode when DateFormat.is24HourFormat reports that the device is
         // set to it.
         TimePickerDialog td = new TimePickerDialog(context, R.style.TimeDialogTheme, this.timeSetListener, hour, minute, DateFormat.is24HourFormat(context));
         // A cancelled picker runs onCancelled; a confirmed time goes through timeSetListener
         // instead.
         td.setOnCancelListener(dialogInterface -> onDialogCancelled(this, dialogInterface));
         // Each show builds a new dialog and replaces the stored one, so dismiss and isShowing act
         // only on the latest dialog.
         this.setDialog((Dialog)td);
         Dialog current = this.getDialog();
         if (current != null) {
            current.show();
         }

      }
   }

   private static void onDialogCancelled(TimePickerDialogController controller, DialogInterface dialogInterface) {
      controller.onCancelled.invoke();
   }

   // The day part is taken from the selected date only when date mode is enabled; otherwise it is zeroed.
   private static void onTimeSet(TimePickerDialogController controller, TimePicker view, int hourOfDay, int minute) {
      Ref.ObjectRef<Calendar> snapshotDate = new Ref.ObjectRef<>();
      Date date = controller.selectedDate;
      // A snapshot is taken only when selectedDate is non-null and dateEnabled is true; the
      // ternary yields null whenever dateEnabled is false.
      if (date != null && (controller.dateEnabled ? date : null) != null) {
         Calendar dateCalendar = Calendar.getInstance();
         Date selected = controller.selectedDate;
         if (selected != null) {
            dateCalendar.setTime(selected);
         }

         snapshotDate.element = dateCalendar;
      }

      // Starts from the current instant, and every field down to the millisecond is overwritten
      // below. For example, with date mode on, a selected date on day 5 of month M and a pick of
      // 14:30 give day 5 of M at 14:30:00.000.
      Calendar update = Calendar.getInstance();
      Calendar snapshot = snapshotDate.element;
      // Without a snapshot each is set to 0,
      // and the Calendar normalises those values when getTime() is called.
      update.set(Calendar.YEAR, snapshot != null ? snapshot.get(Calendar.YEAR) : 0);
      snapshot = snapshotDate.element;
      update.set(Calendar.MONTH, snapshot != null ? snapshot.get(Calendar.MONTH) : 0);
      snapshot = snapshotDate.element;
      update.set(Calendar.DAY_OF_MONTH, snapshot != null ? snapshot.get(Calendar.DAY_OF_MONTH) : 0);
      update.set(Calendar.HOUR_OF_DAY, hourOfDay);
      update.set(Calendar.MINUTE, minute);
      // Zeroing SECOND and MILLISECOND makes two picks of the same
      // minute produce equal Dates.
      update.set(Calendar.SECOND, 0);
      update.set(Calendar.MILLISECOND, 0);
      Function1<? super Date, Unit> callback = controller.onTimePicked;
      Date time = update.getTime();
      // Each pick hands the callback a newly built Date and changes no field of the controller.
      callback.invoke(time);
   }

   @Override
   public final void dismiss() {
      Dialog current = this.getDialog();
      if (current != null) {
         current.dismiss();
      }

   }

   @Override
   public final boolean isShowing() {
      Dialog current = this.getDialog();
      return current != null ? current.isShowing() : false;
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
    * Default for onCancelled, so the cancel listener can invoke it without a null check.
    */
   private static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
      static final NoOpAction INSTANCE = new NoOpAction();

      NoOpAction() {
         super(0);
      }

      @Override
      public Unit invoke() {
         return Unit.INSTANCE;
      }
   }

   /**
    * Default for onTimePicked; it ignores the Date it receives.
    */
   private static final class NoOpDateConsumer extends Lambda<Unit> implements Function1<Date, Unit> {
      static final NoOpDateConsumer INSTANCE = new NoOpDateConsumer();

      NoOpDateConsumer() {
         super(1);
      }

      @Override
      public Unit invoke(Date it) {
         return Unit.INSTANCE;
      }
   }
}
