/*
 * Text provider used by MessageAlert: each call null-checks the DialogHost and returns the string
 * fixed at construction, so the alert shows exactly the message that was given to
 * ShowMessageAction.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class MessageAlertText extends Lambda implements Function1 {
    MessageAlertText (String message) {
        super(1);
        this.message = message;
    }

    public final String messageText (DialogHost message) {
        Intrinsics.checkNotNullParameter((Object) message, "$this$message");
        return this.message;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return messageText((DialogHost) dialogHost);
    }

    final String message;
}
