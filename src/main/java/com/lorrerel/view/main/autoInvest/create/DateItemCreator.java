/*
 * Lets the user pick a date and then a time of day for a date item. The chosen date becomes the
 * initial time of a second dialog, shown at 23:59 on that day, and only the time dialog's result
 * reaches the item's onChange. The date dialog's current and minimum dates come from the item's
 * suppliers, which are read when the dialog calls back.
 */
package com.lorrerel.view.main.autoInvest.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DateDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TimePickerDialogController;

import java.util.Calendar;
import java.util.Date;

final class DateItemCreator extends Lambda<Unit> implements Function1<ListItem.DateObject, Unit> {

	public static final DateItemCreator instance = new DateItemCreator();

	DateItemCreator() {
		super(1);
	}

	public final void buildDateItem(ListItem.DateObject item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// Created once for each buildDateItem call, in the device's default time zone and locale,
		// and reused on each date pick in that dialog.
		final Calendar calendar = Calendar.getInstance();
		DialogManager.AlertDialogs.createCalendar(new Function1<DateDialog, Unit>() {
			@Override
			public Unit invoke(DateDialog dateDialog) {
				Intrinsics.checkNotNullParameter(dateDialog, "$this$createCalendar");
				dateDialog.nowDate(new Function1<DialogHost, Date>() {
					@Override
					public Date invoke(DialogHost dialogHost) {
						Intrinsics.checkNotNullParameter(dialogHost, "$this$nowDate");
						return (Date) item.getNowDate().invoke();
					}
				});
				dateDialog.minDate(new Function1<DialogHost, Date>() {
					@Override
					public Date invoke(DialogHost dialogHost) {
						Intrinsics.checkNotNullParameter(dialogHost, "$this$minDate");
						return (Date) item.getMinDate().invoke();
					}
				});
				dateDialog.setOnPicked(new Function1<Date, Unit>() {
					@Override
					public Unit invoke(Date date) {
						Intrinsics.checkNotNullParameter(date, "date");
						// the time picker starts at 23:59 of the picked day
						calendar.setTime(date);
						// Seconds and
						// milliseconds keep whatever the picked date carried.
						calendar.set(Calendar.HOUR_OF_DAY, 23);
						// Example: a picked date at 10:15:30.500 becomes 23:59:30.500 on the same
						// day.
						calendar.set(Calendar.MINUTE, 59);
						final Date time = calendar.getTime();
						DialogManager.AlertDialogs.createTime(new Function1<TimePickerDialogController, Unit>() {
							@Override
							public Unit invoke(TimePickerDialogController timeDialog) {
								Intrinsics.checkNotNullParameter(timeDialog, "$this$createTime");
								timeDialog.nowTime(new Function1<DialogHost, Date>() {
									@Override
									public Date invoke(DialogHost dialogHost) {
										Intrinsics.checkNotNullParameter(dialogHost, "$this$nowTime");
										return time;
									}
								});
								timeDialog.saveDate(SaveEnabledResolver.instance);
								timeDialog.setOnTimePicked(new Function1<Date, Unit>() {
									@Override
									public Unit invoke(Date dateTime) {
										Intrinsics.checkNotNullParameter(dateTime, "dateTime");
										// The picked date alone is never passed on; onChange fires
										// only from the time dialog.
										item.getOnChange().invoke(dateTime);
										return Unit.INSTANCE;
									}
								});
								return Unit.INSTANCE;
							}
						});
						return Unit.INSTANCE;
					}
				});
				return Unit.INSTANCE;
			}
		});
	}

	@Override
	public Unit invoke(ListItem.DateObject item) {
		buildDateItem(item);
		return Unit.INSTANCE;
	}
}
