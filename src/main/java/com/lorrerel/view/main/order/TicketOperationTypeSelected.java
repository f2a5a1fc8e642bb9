/*
 * Callback that takes a selected DataPoint, copies its operation type into the market operation,
 * applies the changes, and then reports the operation's selected index to the percent-selected
 * listener if one is set.
 */
package com.lorrerel.view.main.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.DataPoint;

final class TicketOperationTypeSelected extends Lambda implements Function1 {
    final PositionSizeViewModel viewModel;

    TicketOperationTypeSelected(final PositionSizeViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void applyOperationType(final DataPoint dataPoint) {
        viewModel.getMarketOperation().setOperationType(dataPoint.getOperationType());
        // applyChanges runs before the index is read, so the listener receives the index as it
        // stands after the new type is applied.
        viewModel.getMarketOperation().applyChanges();

        final Function1<Integer, Unit> onPercentSelected = viewModel.getOnPercentSelected();
        if (onPercentSelected != null) {
            onPercentSelected.invoke(viewModel.getMarketOperation().getSelectedIndex());
        }
    }

    @Override
    public Object invoke(final Object arg) {
        // A null argument passes the cast but throws NullPointerException at getOperationType.
        applyOperationType((DataPoint) arg);
        return Unit.INSTANCE;
    }
}
