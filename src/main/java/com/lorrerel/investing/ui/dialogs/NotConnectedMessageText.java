/*
 * Gives the dialog text for a missing connection: invoke returns the main_internet_not_connected
 * string resource through AppResources and uses the DialogHost only for its null check. It holds
 * no state, so one INSTANCE serves every dialog.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.view.dialogs.DialogHost;

final class NotConnectedMessageText extends Lambda implements Function1 {
    public static final NotConnectedMessageText INSTANCE = new NotConnectedMessageText();

    NotConnectedMessageText() {
        super(1);
    }

    public final String invoke(DialogHost $this$message) {
        Intrinsics.checkNotNullParameter($this$message, "$this$message");
        // The string is fetched on each invoke and is not stored in this object.
        return AppResources.StringResources.INSTANCE.getString(R.string.main_internet_not_connected);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((DialogHost) o);
    }
}
