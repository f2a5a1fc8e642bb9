/*
 * Callback handed to the trade check beside OnClickAction. Running it opens the trade-password
 * dialog for the button and passes along the clicked view, so a confirm can repeat that click
 * through RetryClickAction.
 */
package com.lorrerel.view.customViews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowTradePasswordAction extends Lambda implements Function0 {
    final CustomAlertButton button;
    final View view;

    ShowTradePasswordAction(CustomAlertButton button2, View view2) {
        super(0);
        this.button = button2;
        this.view = view2;
    }

    public final void run() {
        CustomAlertButton customAlertButton = this.button;
        View view2 = this.view;
        customAlertButton.showTradePasswordDialog(view2);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
