package com.lorrerel.view.main.menu;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

/**
 * Returns the captured message for any dialog, so the text is fixed when the alert is built.
 */
final class MessageTextProvider extends Lambda implements Function1<DialogHost, String> {
    final String message;

    MessageTextProvider(String str) {
        super(1);
        message = str;
    }

    public final String get(DialogHost $this$message) {
        Intrinsics.e($this$message, "$this$message");
        return message;
    }

    @Override
    public String invoke(DialogHost obj) {
        return get(obj);
    }
}
