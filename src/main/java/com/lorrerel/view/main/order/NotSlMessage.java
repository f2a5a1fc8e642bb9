/*
 * Provides the message text for the alert raised when position sizing is requested without a stop
 * loss. ShowNotSlAlert hands this single shared instance to the alert builder.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class NotSlMessage extends Lambda implements Function1 {
    public static final NotSlMessage INSTANCE = new NotSlMessage();

    NotSlMessage() {
        super(1);
    }

    public final String text(DialogHost message) {
        // The receiver must be non-null but is otherwise unused. The text comes only from the
        // string resource.
        Intrinsics.checkNotNullParameter(message, "$this$message");
        return StringResources.INSTANCE.getString(R.string.fragment_position_size_error_not_sl);
    }

    @Override
    public Object invoke(Object message) {
        return text((DialogHost) message);
    }
}
