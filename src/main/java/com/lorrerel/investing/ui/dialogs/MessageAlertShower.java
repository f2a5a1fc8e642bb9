/*
 * Shows any non-null string as an alert by handing DialogManager.INSTANCE.createAlert a
 * MessageAlertBuilder that holds the string. It keeps no state, so the single INSTANCE is reused.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.DialogManager;

final class MessageAlertShower extends Lambda implements Function1 {
    public static final MessageAlertShower INSTANCE = new MessageAlertShower();

    MessageAlertShower() {
        super(1);
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A fresh builder is made on each call, so each alert keeps its own text.
        DialogManager.INSTANCE.createAlert(new MessageAlertBuilder(it));
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }
}
