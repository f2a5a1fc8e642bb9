/*
 * Orders Positions by symbol name through compareValues, which puts a null name before any
 * non-null one. Elements that are not Positions throw ClassCastException.
 */
package com.lorrerel.investing.ui.dialogs;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

public final class PositionSymbolNameComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues((Comparable) ((Position) t).getSymbolName(), (Comparable) ((Position) t2).getSymbolName());
    }
}
