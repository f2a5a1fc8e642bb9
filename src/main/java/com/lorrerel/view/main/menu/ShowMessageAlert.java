/*
 * Alert builder body used by onMenuClick when a menu item's title callback returns text: it sets
 * the alert message to that text and nothing else.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class ShowMessageAlert extends Lambda<Unit> implements Function1<AlertDialogBuilder, Unit> {
    final String message;

    ShowMessageAlert(String str) {
        super(1);
        message = str;
    }

    public final void apply(AlertDialogBuilder alertDialogBuilder) {
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
        // The builder's message takes a supplier rather than a string, so the fixed text is
        // wrapped in a MessageTextProvider.
        AlertDialogBuilder.message$default(alertDialogBuilder, false, new MessageTextProvider(message), 1, null);
    }

    @Override
    public Unit invoke(AlertDialogBuilder builder) {
        apply(builder);
        return Unit.INSTANCE;
    }
}
