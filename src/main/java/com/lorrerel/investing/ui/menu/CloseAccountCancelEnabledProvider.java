/*
 * Yields true on every call; MenuPresenter passes this shared instance to cancelable in the alert
 * shown while a close-account request is in the Submitted state.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseAccountCancelEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseAccountCancelEnabledProvider INSTANCE = new CloseAccountCancelEnabledProvider();

    CloseAccountCancelEnabledProvider() {
        super(0);
    }

    public final Boolean isEnabled() {
        return true;
    }

    @Override
    public Boolean invoke() {
        return isEnabled();
    }

}
