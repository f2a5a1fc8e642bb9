/*
 * Orders bindings by the value buildValueRow shows: for an unset binding, the current account's
 * total value minus buffer, else the source's trade price.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

public final class ValueInPortfolioComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        OrderBinding orderBinding = (OrderBinding) first;
        AccountMetrics metrics = AppSettings.INSTANCE.getAccountSettings().getCurrentAsset();
        Double value;
        if (orderBinding.isUnset()) {
            value = metrics.getTotalValue() - metrics.getBuffer();
        } else {
            Position3 source = orderBinding.getSource();
            // A missing source counts as 0.0 here although the row shows no_value_one, so such
            // rows sort among zero values rather than first; with an unset binding at -200 and a
            // source at 20, the order is -200, the source-less row, 20.
            value = source != null ? source.getTradePrice() : 0.0d;
        }
        Comparable comparable = (Comparable) value;
        OrderBinding orderBinding2 = (OrderBinding) second;
        AccountMetrics metrics2 = AppSettings.INSTANCE.getAccountSettings().getCurrentAsset();
        Double value2;
        if (orderBinding2.isUnset()) {
            value2 = metrics2.getTotalValue() - metrics2.getBuffer();
        } else {
            Position3 source2 = orderBinding2.getSource();
            value2 = source2 != null ? source2.getTradePrice() : 0.0d;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(comparable, (Comparable) value2);
    }
}
