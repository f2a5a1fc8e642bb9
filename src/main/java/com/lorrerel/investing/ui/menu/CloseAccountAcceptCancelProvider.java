/*
 * Yields false on every call; MenuPresenter passes this shared instance to showOkButton in the
 * alert for a rejected close-account request, and super(0) marks a no-argument function.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseAccountAcceptCancelProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseAccountAcceptCancelProvider INSTANCE = new CloseAccountAcceptCancelProvider();

    CloseAccountAcceptCancelProvider() {
        super(0);
    }

    public final Boolean isEnabled() {
        return false;
    }

    @Override
    public Boolean invoke() {
        return isEnabled();
    }

}
