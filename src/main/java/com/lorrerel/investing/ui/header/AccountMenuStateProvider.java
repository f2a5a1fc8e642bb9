/*
 * Singleton tag function for the account menu dialog: it maps any non-null DialogHost to
 * DialogState.ACCOUNT_MENU. stateOf and invoke return the same value.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.core.ui.DialogState;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

final class AccountMenuStateProvider implements Function1<DialogHost, DialogState> {
    public static final AccountMenuStateProvider INSTANCE = new AccountMenuStateProvider();

    AccountMenuStateProvider() {
    }

    public final DialogState stateOf(DialogHost tag) {
        Objects.requireNonNull(tag, "$this$tag");
        return DialogState.ACCOUNT_MENU;
    }

    @Override
    public DialogState invoke(DialogHost tag) {
        return stateOf(tag);
    }
}
