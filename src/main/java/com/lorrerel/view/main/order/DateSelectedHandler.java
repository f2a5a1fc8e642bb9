/*
 * Takes a date the user picked and stores it on the view model's market operation. It then fires
 * the optional input-changed callback so that listeners see the new date.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

final class DateSelectedHandler extends Lambda<Unit> implements Function1<Date, Unit> {
    final PositionSizeViewModel viewModel;

    DateSelectedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    /**
     * A null date throws at the Kotlin check, before any state changes. The store comes before the
     * notification, so a listener always reads the updated date.
     */
    public final void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.viewModel.getMarketOperation().setDate(date);
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
        // A null callback means nobody is subscribed; the date is stored anyway.
        if (onInputChanged != null) {
            onInputChanged.invoke();
        }
    }

    @Override
    public Unit invoke(Date date) {
        onDateSelected(date);
        return Unit.INSTANCE;
    }
}
