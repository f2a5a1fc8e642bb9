package com.lorrerel.view.main.menu;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.core.ui.DialogManager;

/**
 * Opens the trade-password dialog with no extra configuration. It is one of the two actions handed
 * to SymbolChecker.
 */
final class ShowTradePasswordAction extends Lambda implements Function0<Unit> {
    public static final ShowTradePasswordAction INSTANCE = new ShowTradePasswordAction();

    ShowTradePasswordAction() {
        super(0);
    }

    public final void run() {
        DialogManager.INSTANCE.createTradePassword(TradePasswordDialogInit.INSTANCE);
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.a;
    }
}
