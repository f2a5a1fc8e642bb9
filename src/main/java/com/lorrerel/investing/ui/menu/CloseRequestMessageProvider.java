/*
 * Looks up the fragment_close_account_dialog_request string through StringResources and ignores
 * its DialogHost argument; MenuPresenter appends it as the message of the alert that offers to
 * send a close-account request.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseRequestMessageProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseRequestMessageProvider INSTANCE = new CloseRequestMessageProvider();

    CloseRequestMessageProvider() {
        super(1);
    }

    @Override
    public final String invoke(DialogHost $this$message) {
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_dialog_request);
    }

}
