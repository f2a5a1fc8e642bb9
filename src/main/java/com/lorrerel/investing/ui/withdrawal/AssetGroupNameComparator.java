/*
 * Orders AccountMetrics items by the currency of their quote snapshot, treating a missing snapshot
 * or currency as null, which compareValues places before any non-null string.
 */
package com.lorrerel.investing.ui.withdrawal;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model2.AccountMetrics;

import java.util.Comparator;

public final class AssetGroupNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Both arguments must be AccountMetrics, or the cast throws ClassCastException.
        QuoteSnapshot moneyPriceLevel = ((AccountMetrics) t).getPosition();
        String currency = moneyPriceLevel != null ? moneyPriceLevel.getCurrency() : null;
        QuoteSnapshot moneyPriceLevel2 = ((AccountMetrics) t2).getPosition();
        return ComparisonsKt.compareValues(currency, moneyPriceLevel2 != null ? moneyPriceLevel2.getCurrency() : null);
    }
}
