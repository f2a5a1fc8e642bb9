/*
 * Default message function for the confirmation dialog: it returns an empty string for any host,
 * which keeps the message view hidden.
 */
package com.lorrerel.view.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyMessageProvider extends Lambda implements Function1 {
    public static final EmptyMessageProvider INSTANCE = new EmptyMessageProvider();

    EmptyMessageProvider() {
        super(1);
    }

    public final String emptyMessage(DialogHost dialogHost) {
        return "";
    }

    @Override
    public Object invoke(Object dialogHost) {
        return emptyMessage((DialogHost) dialogHost);
    }
}
