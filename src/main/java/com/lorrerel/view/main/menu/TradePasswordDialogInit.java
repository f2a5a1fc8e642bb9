/*
 * Configuration block that ShowTradePasswordAction passes to DialogManager.createTradePassword; it
 * changes nothing on the controller.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.TradePasswordDialogController;

final class TradePasswordDialogInit extends Lambda<Unit> implements Function1<TradePasswordDialogController, Unit> {
    public static final TradePasswordDialogInit INSTANCE = new TradePasswordDialogInit();

    TradePasswordDialogInit() {
        super(1);
    }

    public final void apply(TradePasswordDialogController tradePasswordDialogController) {
        // The null check is the whole body: a null controller is rejected with an exception, and
        // any other is left as DialogManager created it.
        Intrinsics.checkNotNullParameter(tradePasswordDialogController, "$this$createTradePassword");
    }

    @Override
    public Unit invoke(TradePasswordDialogController tradePasswordDialogController) {
        apply(tradePasswordDialogController);
        return Unit.INSTANCE;
    }
}
