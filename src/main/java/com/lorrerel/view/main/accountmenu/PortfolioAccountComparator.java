/*
 * Orders accounts by symbol name for the account list.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.Comparator;

public final class PortfolioAccountComparator<T> implements Comparator<Position> {
    public PortfolioAccountComparator() {
    }

    public int compare(Position t1, Position t2) {
        // compareValues puts a null name first, and String order is case-sensitive, so "B" sorts
        // before "a".
        return ComparisonsKt.compareValues(t1.getSymbolName(), t2.getSymbolName());
    }

}
