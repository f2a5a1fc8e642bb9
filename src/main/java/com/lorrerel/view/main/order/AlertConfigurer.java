package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.dialogs.AlertDialogBuilder;

final class AlertConfigurer extends Lambda implements Function1 {

    final String message;

    AlertConfigurer(String str) {
        this.message = str;
        super(1);
    }

    /**
     * Sets the dialog message through AlertMessageFunction, which returns the string captured
     * here.
     */
    public final void configure(AlertDialogBuilder alertDialogBuilder) {
        Intrinsics.e(alertDialogBuilder, "$this$createAlert");
        alertDialogBuilder.message(true, (Function1) new AlertMessageFunction(this.message));
    }

    @Override
    public Object invoke(Object obj) {
        configure((AlertDialogBuilder) obj);
        return Unit.INSTANCE;
    }
}
