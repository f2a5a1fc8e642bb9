/*
 * Fills a message dialog with a single text line: given the receiving dialog, it appends a message
 * supplier that returns the text captured at construction, so the dialog body shows exactly that
 * string.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.MessageDialog;

final class AlertBuilder extends Lambda<Unit> implements Function1<MessageDialog, Unit> {
    final String message;

    AlertBuilder(String message) {
        super(1);
        this.message = message;
    }

    public final Unit invoke(MessageDialog messageDialog) {
        Intrinsics.checkNotNullParameter(messageDialog, "$this$createAlert");
        messageDialog.appendMessage((Function1) new AlertMessageText(this.message));
        return Unit.INSTANCE;
    }
}
