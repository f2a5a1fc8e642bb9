/*
 * Supplies a fixed string as dialog text: invoke uses the DialogHost receiver only for the null
 * check and returns the string given at construction.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class MessageAlertText extends Lambda implements Function1 {
    final String message;

    MessageAlertText(String str) {
        super(1);
        this.message = str;
    }

    public final String invoke(DialogHost $this$message) {
        Intrinsics.checkNotNullParameter($this$message, "$this$message");
        return this.message;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((DialogHost) o);
    }
}
