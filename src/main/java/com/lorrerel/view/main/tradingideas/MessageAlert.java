/*
 * Alert builder step that sets only the message of a dialog created through
 * DialogManager.createAlert, wrapping the stored string in a MessageAlertText provider;
 * ShowMessageAction creates one for each message it shows.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class MessageAlert extends Lambda implements Function1 {
        MessageAlert(String str) {
        super(1);
        this.message = str;
    }

    public final void buildAlert (AlertDialogBuilder createAlert) {
        Intrinsics.checkNotNullParameter(createAlert, "$this$createAlert");
        // The default-argument form of message is called with mask 1, which marks the first
        // argument as defaulted, so the false passed there is not used.
        AlertDialogBuilder.message$default(createAlert, false, (Function1) new MessageAlertText(this.message), 1, (Object) null);
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        buildAlert((AlertDialogBuilder) alertDialogBuilder);
        return Unit.INSTANCE;
    }

    final String message;
}
