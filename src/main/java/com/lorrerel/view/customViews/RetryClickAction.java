/*
 * Callback for the trade-password dialog's confirm handler. It calls the button's onClick with the
 * original view, so the caller's listener fires only if the button is active.
 */
package com.lorrerel.view.customViews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryClickAction extends Lambda implements Function0 {
    final CustomAlertButton button;
    final View view;

    RetryClickAction(CustomAlertButton button2, View view2) {
        super(0);
        this.button = button2;
        this.view = view2;
    }

    public final void run() {
        this.button.onClick(this.view);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
