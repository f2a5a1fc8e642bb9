/*
 * Always answers true for any non-null dialog host, and is handed to the time dialog's saveDate
 * setting; a null host throws a NullPointerException.
 */
package com.lorrerel.view.main.autoInvest.create;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class SaveEnabledResolver extends Lambda<Boolean> implements Function1<DialogHost, Boolean> {

	public static final SaveEnabledResolver instance = new SaveEnabledResolver();

	SaveEnabledResolver() {
		super(1);
	}

	public final Boolean resolveSaveEnabled(DialogHost dialogHost) {
		Intrinsics.checkNotNullParameter(dialogHost, "$this$saveDate");
		return true;
	}

	@Override
	public Boolean invoke(DialogHost dialogHost) {
		return resolveSaveEnabled(dialogHost);
	}
}
