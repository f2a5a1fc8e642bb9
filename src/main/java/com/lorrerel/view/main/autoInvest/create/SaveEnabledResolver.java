package com.lorrerel.view.main.autoInvest.create;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

/**
 * Passed to the time dialog's saveDate.
 */
final class SaveEnabledResolver extends Lambda implements Function1<DialogHost, Boolean> {

	public static final SaveEnabledResolver instance = new SaveEnabledResolver();

	SaveEnabledResolver() {
		super(1);
	}

	public final Boolean resolveSaveEnabled(DialogHost dialogHost) {
		Intrinsics.e(dialogHost, "$this$saveDate");
		// Returns true for every host without consulting any state.
		return true;
	}

	@Override
	public Boolean invoke(DialogHost dialogHost) {
		return resolveSaveEnabled(dialogHost);
	}
}
