/*
 * Configures a bottom confirmation dialog for one order: a title, the order's symbol, the theme
 * accent color, rows of order details, fixed confirm and cancel labels, and a confirm handler.
 * Each setting is handed over as a small supplier, so values such as the color and the detail rows
 * are computed when the dialog asks for them, not while this builder runs.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.dialog.ConfirmationDialog;
import com.lorrerel.profinanceapi.model2.Order;

final class BottomConfirmationBuilder extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
    final String title;
    final Order order;
    final TradingIdeaPresenter presenter;
    final Function0<Unit> action;

    BottomConfirmationBuilder(String title, Order order, TradingIdeaPresenter tradingIdeaPresenter, Function0<Unit> function0) {
        super(1);
        this.title = title;
        this.order = order;
        this.presenter = tradingIdeaPresenter;
        this.action = function0;
    }

    public final Unit invoke(ConfirmationDialog confirmationDialog) {
        Intrinsics.checkNotNullParameter(confirmationDialog, "$this$createBottomConfirmation");
        confirmationDialog.title((Function1) new ConfirmationTitle(this.title));
        confirmationDialog.instrument((Function1) new ConfirmationSymbol(this.order));
        confirmationDialog.accentColor((Function1) ConfirmationColor.INSTANCE);
        confirmationDialog.items((Function1) new ConfirmationItemsBuilder(this.presenter, this.order));
        confirmationDialog.confirmText((Function1) ConfirmationPositiveTitle.INSTANCE);
        confirmationDialog.cancelText((Function1) ConfirmationNegativeTitle.INSTANCE);
        // The stored action is wrapped rather than run here, so it executes only when the dialog
        // fires its confirm callback.
        confirmationDialog.onConfirm((Function0) new ConfirmationActionRunner(this.action));
        return Unit.INSTANCE;
    }
}
