/*
 * Shows an alert for any string passed in: the shared instance asks the dialog manager to create
 * an alert whose content builder appends that string as the message, after rejecting a null
 * string.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.DialogManager;

final class AlertShower extends Lambda<Unit> implements Function1<String, Unit> {
    public static final AlertShower INSTANCE = new AlertShower();

    AlertShower() {
        super(1);
    }

    public final Unit invoke(String text) {
        Intrinsics.checkNotNullParameter(text, "it");
        DialogManager.INSTANCE.createAlert((Function1) new AlertBuilder(text));
        return Unit.INSTANCE;
    }
}
