/*
 * Configures the alert shown when the indicator cap is reached. It is applied to the dialog
 * builder by DialogManager.createAlert, and it sets only the message, taking the text from
 * LimitMessageBuilder.
 */
package com.lorrerel.view.main.chart.indicators3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class LimitAlertBuilder extends Lambda implements Function1 {
    public static final LimitAlertBuilder INSTANCE = new LimitAlertBuilder();

    LimitAlertBuilder() {
        super(1);
    }

    public final void buildAlert(AlertDialogBuilder alertDialogBuilder) {
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
        // The message is supplied as a function, LimitMessageBuilder, so the string is resolved
        // when the dialog builds its message.
        AlertDialogBuilder.message$default(alertDialogBuilder, false, (Function1)LimitMessageBuilder.INSTANCE, 1, null);
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        this.buildAlert((AlertDialogBuilder)alertDialogBuilder);
        // Returns Unit because createAlert receives this as a Function1.
        return Unit.INSTANCE;
    }
}
