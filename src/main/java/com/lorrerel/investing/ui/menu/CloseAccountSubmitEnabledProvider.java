/*
 * Yields true on every call; MenuPresenter passes this shared instance to dismissOnConfirm in the
 * Submitted-state alert, next to the confirm action that cancels the request.
 */
package com.lorrerel.investing.ui.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseAccountSubmitEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseAccountSubmitEnabledProvider INSTANCE = new CloseAccountSubmitEnabledProvider();

    CloseAccountSubmitEnabledProvider() {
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
