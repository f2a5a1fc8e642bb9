/*
 * Supplies the confirm label for the order confirmation dialog; the shared instance looks up the
 * send-order string resource each time it is called, so nothing is resolved when the instance is
 * created.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class ConfirmationPositiveTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final ConfirmationPositiveTitle INSTANCE = new ConfirmationPositiveTitle();

    ConfirmationPositiveTitle() {
        super(1);
    }

    public final String invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$positiveTitle");
        return StringResources.INSTANCE.getString(R.string.oe_send_order);
    }
}
