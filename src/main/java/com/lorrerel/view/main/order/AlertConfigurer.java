/*
 * Sets an alert dialog's message to the string captured at construction. The dialog code calls
 * this as a one-argument function on an AlertDialogBuilder. It then passes a new
 * AlertMessageFunction holding that string to the builder's message setter.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class AlertConfigurer extends Lambda implements Function1 {

    final String message;

    AlertConfigurer(String message) {
        super(1);
        this.message = message;
    }

    public final void configure(AlertDialogBuilder alertDialogBuilder) {
        // A null builder throws here, before the message is set.
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
        alertDialogBuilder.message(true, (Function1) new AlertMessageFunction(this.message));
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        configure((AlertDialogBuilder) alertDialogBuilder);
        return Unit.INSTANCE;
    }
}
