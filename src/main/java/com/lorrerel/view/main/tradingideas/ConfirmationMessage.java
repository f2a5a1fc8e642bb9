/*
 * One-argument callback that returns a fixed message string for a confirmation dialog; the
 * DialogHost it receives is only null-checked and otherwise ignored, so every call yields the same
 * text.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class ConfirmationMessage extends Lambda implements Function1 {
        ConfirmationMessage(String str) {
        super(1);
        this.message = str;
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
