/*
 * Supplies the positive-button text of the Submitted close-account alert, read from
 * fragment_close_account_cancel_request. That button's onOk runs CloseAccountConfirm, which
 * cancels the pending request.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CloseAccountCancelTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountCancelTitle INSTANCE = new CloseAccountCancelTitle();

    CloseAccountCancelTitle() {
        super(1);
    }

    public final String get(DialogHost okTitle) {
        // The host is only null-checked; the string is read anew on each call, so it follows the
        // current resources.
        Intrinsics.checkNotNullParameter(okTitle, "$this$okTitle");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_cancel_request);
    }

    @Override
    public String invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
