package com.lorrerel.view.main.order;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.Date;

/**
 * Supplies the date dialog's maximum as the selected symbol's expiration date. The dialog host
 * must be non-null but is not otherwise read.
 */
final class MaxDateMapper extends Lambda implements Function1<DialogHost, Date> {
    final PositionSizeViewModel viewModel;

    MaxDateMapper(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Date invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$maxDate");
        return TradeExtensionsKt.getExpirationDate(this.viewModel.getSymbolInfo());
    }
}
