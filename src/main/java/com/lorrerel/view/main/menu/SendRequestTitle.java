/*
 * Supplies the positive-button text of the close-account request alert, read from
 * fragment_close_account_send_request on each call. That button runs SendCloseRequestAction.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class SendRequestTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final SendRequestTitle INSTANCE = new SendRequestTitle();

    SendRequestTitle() {
        super(1);
    }

    public final String get(DialogHost okTitle) {
        // The host only passes the null check; the text is the same for every host.
        Intrinsics.checkNotNullParameter(okTitle, "$this$okTitle");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_send_request);
    }

    @Override
    public String invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
