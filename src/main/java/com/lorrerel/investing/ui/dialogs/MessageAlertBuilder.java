/*
 * Configures the MessageDialog passed in as the alert's receiver by appending one message whose
 * text is the string captured at construction. MessageAlertShower builds one of these per alert.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.MessageDialog;

final class MessageAlertBuilder extends Lambda implements Function1 {
    final String message;

    MessageAlertBuilder(String str) {
        super(1);
        this.message = str;
    }

    public final void invoke(MessageDialog $this$createAlert) {
        Intrinsics.checkNotNullParameter($this$createAlert, "$this$createAlert");
        // The text is wrapped in MessageAlertText, which returns it unchanged for any DialogHost.
        $this$createAlert.appendMessage((Function1) new MessageAlertText(this.message));
    }

    @Override
    public Object invoke(Object o) {
        invoke((MessageDialog) o);
        return Unit.INSTANCE;
    }
}
