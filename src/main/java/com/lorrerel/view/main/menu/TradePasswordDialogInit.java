package com.lorrerel.view.main.menu;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.dialogs.TradePasswordDialogController;

/**
 * Deliberately configures nothing, so the trade-password dialog opens with the controller's own
 * settings.
 */
final class TradePasswordDialogInit extends Lambda implements Function1<TradePasswordDialogController, Unit> {
    public static final TradePasswordDialogInit INSTANCE = new TradePasswordDialogInit();

    TradePasswordDialogInit() {
        super(1);
    }

    public final void apply(TradePasswordDialogController $this$createTradePassword) {
        Intrinsics.e($this$createTradePassword, "$this$createTradePassword");
    }

    @Override
    public Unit invoke(TradePasswordDialogController obj) {
        apply(obj);
        return Unit.a;
    }
}
