/*
 * Maps a dialog host to the latest allowed date. The date comes from the view model's symbol info
 * through the expiration-date extension; the host itself is only null-checked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.Date;

final class MaxDateMapper extends Lambda<Date> implements Function1<DialogHost, Date> {
    final PositionSizeViewModel viewModel;

    MaxDateMapper(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Date invoke(DialogHost dialogHost) {
        // A null receiver throws here, before the symbol info is read.
        Intrinsics.checkNotNullParameter(dialogHost, "$this$maxDate");
        return TradeExtensionsKt.getExpirationDate(this.viewModel.getSymbolInfo());
    }
}
