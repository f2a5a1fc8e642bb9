/*
 * Returns a fixed message to a dialog. It is called with a DialogHost and returns the string it
 * was built with; apart from a non-null check, it ignores the host. AlertConfigurer creates one
 * each time it configures a dialog.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class AlertMessageFunction extends Lambda implements Function1 {

    final String message;

    AlertMessageFunction(String message) {
        super(1);
        this.message = message;
    }

    public final String getMessageText(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
        return this.message;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return getMessageText((DialogHost) dialogHost);
    }
}
