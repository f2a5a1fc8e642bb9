/*
 * Yields false on every call; MenuPresenter passes this shared instance to dismissOnConfirm in the
 * alert that offers to send a new close-account request.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseRequestCancelEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseRequestCancelEnabledProvider INSTANCE = new CloseRequestCancelEnabledProvider();

    CloseRequestCancelEnabledProvider() {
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
