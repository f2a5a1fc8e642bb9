/*
 * Callback that replays a click through the button's public onClick, which checks only the active
 * state. handleClick passes it to SymbolChecker.runWithTradeCheck together with
 * ShowTradePasswordAction.
 */
package com.lorrerel.view.customViews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnClickAction extends Lambda implements Function0 {
    final CustomAlertButton button;
    final View view;

    OnClickAction(CustomAlertButton button2, View view2) {
        super(0);
        this.button = button2;
        this.view = view2;
    }

    public final void run() {
        CustomAlertButton customAlertButton = this.button;
        View view2 = this.view;
        customAlertButton.onClick(view2);
    }

    @Override
    public Object invoke() {
        run();
        // Returns Unit so the Kotlin callback contract is met.
        return Unit.INSTANCE;
    }
}
