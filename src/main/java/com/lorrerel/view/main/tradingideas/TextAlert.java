/*
 * Alert builder step used by ShowTextAction: it sets only the dialog message, supplied by a
 * TextAlertText that holds the string given at construction.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class TextAlert extends Lambda implements Function1 {
        TextAlert(String message) {
        super(1);
        this.message = message;
    }

    public final void buildAlert (AlertDialogBuilder createAlert) {
        Intrinsics.checkNotNullParameter(createAlert, "$this$createAlert");
        // The default-argument form of message is called with mask 1, which marks the first
        // argument as defaulted, so the false passed there is not used.
        AlertDialogBuilder.message$default(createAlert, false, (Function1) new TextAlertText(this.message), 1, (Object) null);
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        buildAlert((AlertDialogBuilder) alertDialogBuilder);
        return Unit.INSTANCE;
    }

    final String message;
}
