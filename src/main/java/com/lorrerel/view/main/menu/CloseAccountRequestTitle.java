/*
 * Supplies the title of the close-account alert used when the status is neither Submitted nor
 * Rejected, read from fragment_close_account_title at call time.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CloseAccountRequestTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final CloseAccountRequestTitle INSTANCE = new CloseAccountRequestTitle();

    CloseAccountRequestTitle() {
        super(1);
    }

    public final String get(DialogHost title) {
        // The host is only null-checked; the key is the same title string the other two
        // close-account alerts use.
        Intrinsics.checkNotNullParameter(title, "$this$title");
        return StringResources.INSTANCE.getString(R.string.fragment_close_account_title);
    }

    @Override
    public String invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
