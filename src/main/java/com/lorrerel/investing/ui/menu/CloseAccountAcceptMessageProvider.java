/*
 * Looks up the fragment_close_account_dialog_accept string through StringResources and ignores the
 * DialogHost it receives; MenuPresenter appends it as the message of the rejected-request alert,
 * and super(1) marks one argument.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseAccountAcceptMessageProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountAcceptMessageProvider INSTANCE = new CloseAccountAcceptMessageProvider();

    CloseAccountAcceptMessageProvider() {
        super(1);
    }

    @Override
    public final String invoke(DialogHost $this$message) {
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_dialog_accept);
    }

}
