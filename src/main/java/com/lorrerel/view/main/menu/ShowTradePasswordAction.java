/*
 * The other action toggleTradeLock hands to SymbolChecker.check: it opens the trade password
 * dialog through DialogManager.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;

final class ShowTradePasswordAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ShowTradePasswordAction INSTANCE = new ShowTradePasswordAction();

    ShowTradePasswordAction() {
        super(0);
    }

    public final void run() {
        // TradePasswordDialogInit adds nothing beyond a null check to the dialog's setup.
        DialogManager.INSTANCE.createTradePassword(TradePasswordDialogInit.INSTANCE);
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
