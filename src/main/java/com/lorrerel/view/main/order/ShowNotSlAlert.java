/*
 * Configures an alert dialog builder for the missing-stop-loss alert. SizeClickHandler passes this
 * shared instance to DialogManager.createAlert.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class ShowNotSlAlert extends Lambda implements Function1 {
    public static final ShowNotSlAlert INSTANCE = new ShowNotSlAlert();

    ShowNotSlAlert() {
        super(1);
    }

    public final void show(AlertDialogBuilder alertDialogBuilder) {
        // A null builder throws before anything is configured.
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$createAlert");
        // Sets the dialog message through the builder's message$default helper, with NotSlMessage
        // supplying the text.
        AlertDialogBuilder.message$default((AlertDialogBuilder) alertDialogBuilder, false, (Function1) NotSlMessage.INSTANCE, 1, (Object) null);
    }

    @Override
    public Object invoke(Object alertDialogBuilder) {
        show((AlertDialogBuilder) alertDialogBuilder);
        return Unit.INSTANCE;
    }
}
