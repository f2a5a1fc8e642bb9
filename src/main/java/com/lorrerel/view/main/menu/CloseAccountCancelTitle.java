package com.lorrerel.view.main.menu;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

/**
 * OK-button label of the Submitted dialog. That button cancels the pending close request rather
 * than confirming it.
 */
final class CloseAccountCancelTitle extends Lambda implements Function1<DialogHost, String> {
    public static final CloseAccountCancelTitle INSTANCE = new CloseAccountCancelTitle();

    CloseAccountCancelTitle() {
        super(1);
    }

    public final String get(DialogHost $this$okTitle) {
        Intrinsics.e($this$okTitle, "$this$okTitle");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_cancel_request);
    }

    @Override
    public String invoke(DialogHost obj) {
        return get(obj);
    }
}
