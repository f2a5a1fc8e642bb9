/*
 * Looks up the fragment_close_account_title string through StringResources and ignores its
 * DialogHost argument; MenuPresenter uses it as the title of the Submitted-state close-account
 * alert.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseAccountTitleProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountTitleProvider INSTANCE = new CloseAccountTitleProvider();

    CloseAccountTitleProvider() {
        super(1);
    }

    @Override
    public final String invoke(DialogHost $this$title) {
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_title);
    }

}
