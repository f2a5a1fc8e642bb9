/*
 * Sorts signals newest first by comparing the second argument's trade date to the first's; because
 * compareValues ranks null lowest, undated signals go last.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.messages2.ExecutionReport2;

import java.util.Comparator;

/** Orders signals by trade date, newest first. */
public final class SignalDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues((Comparable) ((ExecutionReport2) second).getTradeDate(), (Comparable) ((ExecutionReport2) first).getTradeDate());
    }
}
