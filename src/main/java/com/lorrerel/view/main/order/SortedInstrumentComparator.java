/*
 * Orders positions by symbol name through Kotlin's compareValues, which places a null name before
 * any non-null one.
 */
package com.lorrerel.view.main.order;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.Comparator;

public final class SortedInstrumentComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to Position, so any other type throws ClassCastException.
        return ComparisonsKt.compareValues(((Position) first).getSymbolName(), ((Position) second).getSymbolName());
    }
}
