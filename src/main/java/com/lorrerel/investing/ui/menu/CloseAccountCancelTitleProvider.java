/*
 * Looks up the fragment_close_account_cancel_request string through StringResources and ignores
 * its DialogHost argument; MenuPresenter sets it as the OK-button text of the Submitted-state
 * alert, whose confirm cancels the pending request.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseAccountCancelTitleProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountCancelTitleProvider INSTANCE = new CloseAccountCancelTitleProvider();

    CloseAccountCancelTitleProvider() {
        super(1);
    }

    @Override
    public final String invoke(DialogHost $this$okTitle) {
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_cancel_request);
    }

}
