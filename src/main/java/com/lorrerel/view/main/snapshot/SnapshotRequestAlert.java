/*
 * Configures the alert that requestSnapshot shows when the counter is Disabled: a single shared
 * function object that sets an AlertDialogBuilder's message to the text produced by
 * RequestReachedMessage.
 */
package com.lorrerel.view.main.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class SnapshotRequestAlert extends Lambda<Unit> implements Function1<AlertDialogBuilder, Unit> {

    public static final SnapshotRequestAlert INSTANCE = new SnapshotRequestAlert();

    SnapshotRequestAlert() {
        super(1);
    }

    public final void configure(AlertDialogBuilder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$createAlert");
        // The message is passed as a function of the DialogHost rather than a fixed string, so the
        // text is fetched only when that function is invoked.
        AlertDialogBuilder.message$default(receiver, false, RequestReachedMessage.INSTANCE, 1, null);
    }

    @Override
    public Unit invoke(AlertDialogBuilder receiver) {
        configure(receiver);
        // Returns Unit because the builder is changed in place and there is no result.
        return Unit.INSTANCE;
    }
}
