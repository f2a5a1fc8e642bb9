/*
 * Yields true on every call; MenuPresenter passes this shared instance to dismissOnConfirm in the
 * alert for a rejected close-account request.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseAccountAcceptSubmitProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseAccountAcceptSubmitProvider INSTANCE = new CloseAccountAcceptSubmitProvider();

    CloseAccountAcceptSubmitProvider() {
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
