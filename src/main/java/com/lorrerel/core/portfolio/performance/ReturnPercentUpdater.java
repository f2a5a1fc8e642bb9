package com.lorrerel.core.portfolio.performance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.utils.extension.NumberFormatter;

/**
 * Colours a period return cell by the sign of the value it receives, reading the maker's context.
 */
final class ReturnPercentUpdater extends Lambda implements Function1 {
    final SingleKeyItem item;
    final PortfolioCellMaker maker;

    public final void updateCellValue(double value) {
        this.item.setColorValue(NumberFormatter.signColor(value, this.maker.context));
    }

    @Override
    public Object invoke(Object value) {
        this.updateCellValue(((Number)value).doubleValue());
        return Unit.INSTANCE;
    }

    ReturnPercentUpdater(SingleKeyItem item, PortfolioCellMaker maker) {
        super(1);
        this.item = item;
        this.maker = maker;
    }
}
