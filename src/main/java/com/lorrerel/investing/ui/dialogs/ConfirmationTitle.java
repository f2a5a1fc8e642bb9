/*
 * Supplies a fixed dialog title: the string given to the constructor is returned unchanged on
 * every call, after only the non-null check on the host.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class ConfirmationTitle extends Lambda<String> implements Function1<DialogHost, String> {
    final String title;

    ConfirmationTitle(String title) {
        super(1);
        this.title = title;
    }

    public final String invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$title");
        return this.title;
    }
}
