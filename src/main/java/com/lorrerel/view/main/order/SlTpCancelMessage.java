/*
 * Supplies the text for the alert warning that stop loss and take profit will be cancelled.
 * ShowSlTpCancelAlert hands this shared instance to the builder.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class SlTpCancelMessage extends Lambda implements Function1 {
    public static final SlTpCancelMessage INSTANCE = new SlTpCancelMessage();

    SlTpCancelMessage() {
        super(1);
    }

    public final String text(DialogHost message) {
        // The receiver is null-checked but unused. Only the string resource decides the text.
        Intrinsics.checkNotNullParameter(message, "$this$message");
        return StringResources.INSTANCE.getString(R.string.event_sltp_will_be_cancelled);
    }

    @Override
    public Object invoke(Object message) {
        return text((DialogHost) message);
    }
}
