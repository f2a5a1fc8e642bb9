/*
 * Looks up the fragment_close_account_send_request string through StringResources and ignores its
 * DialogHost argument; MenuPresenter sets it as the OK-button text of the alert whose confirm runs
 * CloseRequestAction.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseRequestOkTitleProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseRequestOkTitleProvider INSTANCE = new CloseRequestOkTitleProvider();

    CloseRequestOkTitleProvider() {
        super(1);
    }

    @Override
    public final String invoke(DialogHost $this$okTitle) {
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_send_request);
    }

}
