/*
 * Supplies the message of the Submitted close-account alert, read from
 * fragment_close_account_dialog_submit through StringResources at call time.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CloseAccountMessage extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountMessage INSTANCE = new CloseAccountMessage();

    CloseAccountMessage() {
        super(1);
    }

    public final String get(DialogHost message) {
        // The host is only null-checked; the string is fetched on every call, and nothing is
        // cached between alerts.
        Intrinsics.checkNotNullParameter(message, "$this$message");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_dialog_submit);
    }

    @Override
    public String invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
