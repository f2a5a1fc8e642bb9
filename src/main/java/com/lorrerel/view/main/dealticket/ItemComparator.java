package com.lorrerel.view.main.dealticket;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ViewState;

import java.util.Comparator;

/**
 * <p>Compares two instances of {@link ViewState} by their timestamps.
 * This comparator is used to sort view states in chronological order.</p>
 */
public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // A null timestamp compares as smaller than any non-null one, so such items come first.
        return ComparisonsKt.compareValues(((ViewState) first).getTimestamp(), ((ViewState) second).getTimestamp());
    }
}
