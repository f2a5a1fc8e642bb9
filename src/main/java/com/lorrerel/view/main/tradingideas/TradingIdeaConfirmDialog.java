/*
 * Configures a confirmation dialog for switching the presenter to a given TradeType: it sets the
 * message text through ConfirmationMessage and the confirm action through ConfirmationAction, so
 * setProductTypeFrom runs only if the user confirms.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.view.dialogs.ConfirmDialog;

final class TradingIdeaConfirmDialog extends Lambda implements Function1 {
        TradingIdeaConfirmDialog(String message, TradingIdeaPresenter tradingIdeaPresenter, TradeType tradeType) {
        super(1);
        this.message = message;
        this.presenter = tradingIdeaPresenter;
        this.productType = tradeType;
    }

    public final void populateConfirmation (ConfirmDialog createConfirmation) {
        Intrinsics.checkNotNullParameter(createConfirmation, "$this$createConfirmation");
        // Both providers are built from this object's stored fields when the dialog is filled, so
        // the message and target trade type are the ones fixed at construction.
        createConfirmation.message((Function1) new ConfirmationMessage(this.message));
        createConfirmation.onConfirm((Function0) new ConfirmationAction(this.presenter, this.productType));
    }

    @Override
    public Object invoke(Object confirmDialog) {
        populateConfirmation((ConfirmDialog) confirmDialog);
        return Unit.INSTANCE;
    }

    final String message;
    final TradingIdeaPresenter presenter;
    final TradeType productType;
}
