package com.lorrerel.view.main.order;

import c.Unit;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import java.util.Date;

final class DateSelectedHandler extends Lambda implements Function1<Date, Unit> {
    final PositionSizeViewModel viewModel;

    DateSelectedHandler(PositionSizeViewModel positionSizeViewModel) {
        super(1);
        this.viewModel = positionSizeViewModel;
    }

    /**
     * Stores the picked date before notifying, so the input-changed listener sees the new date.
     * With no listener set, the date is stored silently.
     */
    public final void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.viewModel.getMarketOperation().setDate(date);
        Function0<Unit> onInputChanged = this.viewModel.getOnInputChanged();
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
