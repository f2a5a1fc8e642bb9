/*
 * Message supplier that returns the fixed string it was built with; ShowMessageAlert wraps a menu
 * item's title text in it as the alert body.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class MessageTextProvider extends Lambda<String> implements Function1<DialogHost, String> {
    final String message;

    MessageTextProvider(String str) {
        super(1);
        message = str;
    }

    public final String get(DialogHost dialogHost) {
        // The null check is the only use of the host.
        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
        return message;
    }

    @Override
    public String invoke(DialogHost host) {
        return get(host);
    }
}
