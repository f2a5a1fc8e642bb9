/*
 * Orders PositionGroup objects ascending by the getDisplayPrice value of each group's symbol,
 * using Kotlin's compareValues, which puts nulls first.
 */
package com.lorrerel.view.main.positions;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.PositionGroup;

import java.util.Comparator;

public final class PositionGroupNameComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((PositionGroup) a).getSymbol().getDisplayPrice(), ((PositionGroup) b).getSymbol().getDisplayPrice());
    }
}
