/*
 * Orders Position objects by shown title, which is the ISIN when present or else the symbol name.
 * Elements are cast to Position, so any other type throws ClassCastException. compareValues puts a
 * null title before any non-null one.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        Position item = (Position) first;
        String firstTitle = item.getIsin();
        if (firstTitle == null) {
            firstTitle = item.getSymbolName();
        }
        Position item2 = (Position) second;
        String secondTitle = item2.getIsin();
        if (secondTitle == null) {
            secondTitle = item2.getSymbolName();
        }
        return ComparisonsKt.compareValues(firstTitle, secondTitle);
    }
}
