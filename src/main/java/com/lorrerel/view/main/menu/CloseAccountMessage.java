package com.lorrerel.view.main.menu;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

/**
 * Message of the Submitted close-account dialog, read from the
 * fragment_close_account_dialog_submit resource.
 */
final class CloseAccountMessage extends Lambda implements Function1<DialogHost, String> {
    public static final CloseAccountMessage INSTANCE = new CloseAccountMessage();

    CloseAccountMessage() {
        super(1);
    }

    public final String get(DialogHost $this$message) {
        Intrinsics.e($this$message, "$this$message");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_dialog_submit);
    }

    @Override
    public String invoke(DialogHost obj) {
        return get(obj);
    }
}
