/*
 * Wraps a fixed string as a one-argument function that the alert builder uses for its message.
 * Whatever DialogHost it receives, it returns the string captured at construction.
 */
package com.lorrerel.view.customViews;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class MessageProvider extends Lambda implements Function1 {
    final String message;

    MessageProvider(String str) {
        super(1);
        this.message = str;
    }

    public final String get(DialogHost dialogHost) {
        return this.message;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return get((DialogHost) dialogHost);
    }
}
