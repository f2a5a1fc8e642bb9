/*
 * Supplies fixed dialog text: the constructor stores a string and every call returns that same
 * string, ignoring the host it receives beyond requiring it to be non-null.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class AlertMessageText extends Lambda<String> implements Function1<DialogHost, String> {
    final String message;

    AlertMessageText(String message) {
        super(1);
        this.message = message;
    }

    public final String invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
        return this.message;
    }
}
