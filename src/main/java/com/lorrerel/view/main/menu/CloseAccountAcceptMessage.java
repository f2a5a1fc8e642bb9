/*
 * Supplies the message text of the close-account alert shown for a Rejected request status. The
 * text is read from fragment_close_account_dialog_accept through StringResources each time the
 * builder asks for it.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CloseAccountAcceptMessage extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountAcceptMessage INSTANCE = new CloseAccountAcceptMessage();

    CloseAccountAcceptMessage() {
        super(1);
    }

    public final String get(DialogHost message) {
        // The host is only checked for null; the returned text does not depend on it.
        Intrinsics.checkNotNullParameter(message, "$this$message");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_dialog_accept);
    }

    @Override
    public String invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
