/*
 * Maps a dialog host to the market operation's current date. The host argument is only
 * null-checked and plays no part in the result.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.Date;

final class NowDateMapper extends Lambda<Date> implements Function1<DialogHost, Date> {
    final PositionSizeViewModel viewModel;

    NowDateMapper(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Date invoke(DialogHost dialogHost) {
        // A null receiver throws before the date is read.
        Intrinsics.checkNotNullParameter(dialogHost, "$this$nowDate");
        // Read on every call, so a changed current date shows the next time.
        return this.viewModel.getMarketOperation().getCurrentDate();
    }
}
