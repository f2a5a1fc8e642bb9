package com.lorrerel.investing.ui.dialogs;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

/**
 * Same ordering as PositionSymbolNameComparator: by symbol name, with null names first.
 * Non-Position elements throw ClassCastException.
 */
public final class PositionSymbolNameComparator2<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues((Comparable) ((Position) t).getSymbolName(), (Comparable) ((Position) t2).getSymbolName());
    }
}
