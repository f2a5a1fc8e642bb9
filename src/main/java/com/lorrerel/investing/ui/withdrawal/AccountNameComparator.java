/*
 * Orders Position items by symbol name with Kotlin's null-safe compareValues, so null names sort
 * first; any other element type fails the cast.
 */
package com.lorrerel.investing.ui.withdrawal;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.Comparator;

public final class AccountNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Position) t).getSymbolName(), ((Position) t2).getSymbolName());
    }
}
