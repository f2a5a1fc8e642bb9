/*
 * Yields true on every call; MenuPresenter passes this shared instance to cancelable in the alert
 * for a rejected close-account request, and super(0) records that it takes no arguments.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseAccountAcceptEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseAccountAcceptEnabledProvider INSTANCE = new CloseAccountAcceptEnabledProvider();

    CloseAccountAcceptEnabledProvider() {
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
