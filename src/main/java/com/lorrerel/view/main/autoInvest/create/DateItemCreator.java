package com.lorrerel.view.main.autoInvest.create;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.ui.items.ListItem;
import com.lorrerel.view.dialogs.DateDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TimePickerDialogController;

import java.util.Calendar;
import java.util.Date;

/**
 * Stateless singleton handed to ChoiceItemAdapter. Each call opens a date dialog, then a time
 * dialog, for the item passed in.
 */
final class DateItemCreator extends Lambda implements Function1<ListItem.DateItem, Unit> {

	public static final DateItemCreator instance = new DateItemCreator();

	DateItemCreator() {
		super(1);
	}

	public final void buildDateItem(ListItem.DateItem item) {
		Intrinsics.e(item, "item");
		// One calendar per call, reused if the date is picked again while this dialog chain is
		// open.
		final Calendar calendar = Calendar.getInstance();
		DialogManager.AlertDialogs.createCalendar(new Function1<DateDialog, Unit>() {
			@Override
			public Unit invoke(DateDialog dateDialog) {
				Intrinsics.e(dateDialog, "$this$createCalendar");
				dateDialog.nowDate(new Function1<DialogHost, Date>() {
					@Override
					public Date invoke(DialogHost dialogHost) {
						Intrinsics.e(dialogHost, "$this$nowDate");
						return (Date) item.getNowDate().invoke();
					}
				});
				dateDialog.minDate(new Function1<DialogHost, Date>() {
					@Override
					public Date invoke(DialogHost dialogHost) {
						Intrinsics.e(dialogHost, "$this$minDate");
						return (Date) item.getMinDate().invoke();
					}
				});
				dateDialog.setOnPicked(new Function1<Date, Unit>() {
					@Override
					public Unit invoke(Date date) {
						Intrinsics.e(date, "date");
						// the time picker starts at 23:59 of the picked day
						calendar.setTime(date);
						// 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. Seconds and
						// milliseconds keep whatever the picked date carried.
						calendar.set(11, 23);
						calendar.set(12, 59);
						// Captured per pick, so each time dialog starts from the date picked just
						// before it.
						final Date time = calendar.getTime();
						DialogManager.AlertDialogs.createTime(new Function1<TimePickerDialogController, Unit>() {
							@Override
							public Unit invoke(TimePickerDialogController timeDialog) {
								Intrinsics.e(timeDialog, "$this$createTime");
								timeDialog.nowTime(new Function1<DialogHost, Date>() {
									@Override
									public Date invoke(DialogHost dialogHost) {
										Intrinsics.e(dialogHost, "$this$nowTime");
										return time;
									}
								});
								timeDialog.saveDate(SaveEnabledResolver.instance);
								timeDialog.setOnDateTimeChanged(new Function1<Date, Unit>() {
									@Override
									public Unit invoke(Date dateTime) {
										Intrinsics.e(dateTime, "dateTime");
										// The item receives the date-time from the time dialog,
										// not the bare picked date. Picking a date without
										// confirming a time reports nothing.
										item.getOnChanged().invoke(dateTime);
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
	public Unit invoke(ListItem.DateItem item) {
		buildDateItem(item);
		return Unit.INSTANCE;
	}
}
