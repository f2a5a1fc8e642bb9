/*
 * Configures an alert dialog builder for the warning that stop loss and take profit will be
 * cancelled. TpSlToggleListener passes this shared instance to DialogManager.createAlert.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class ShowSlTpCancelAlert extends Lambda implements Function1 {
    public static final ShowSlTpCancelAlert INSTANCE = new ShowSlTpCancelAlert();

    ShowSlTpCancelAlert() {
        super(1);
    }

    public final void show(AlertDialogBuilder alertDialogBuilder) {
        // A null builder throws before the message is set.
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
        // Sets the dialog message through the builder's message$default helper, with
        // SlTpCancelMessage supplying the text.
        AlertDialogBuilder.message$default((AlertDialogBuilder) alertDialogBuilder, false, (Function1) SlTpCancelMessage.INSTANCE, 1, (Object) null);
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        show((AlertDialogBuilder) alertDialogBuilder);
        return Unit.INSTANCE;
    }
}
