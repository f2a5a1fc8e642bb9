/*
 * Looks up the fragment_close_account_title string through StringResources and ignores its
 * DialogHost argument; MenuPresenter uses it as the title of the rejected-request alert, the same
 * string the other two close alerts use as their title.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseAccountAcceptTitleProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountAcceptTitleProvider INSTANCE = new CloseAccountAcceptTitleProvider();

    CloseAccountAcceptTitleProvider() {
        super(1);
    }

    @Override
    public final String invoke(DialogHost $this$title) {
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_title);
    }

}
