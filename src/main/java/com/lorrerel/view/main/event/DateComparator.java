/*
 * Comparator for ViewState events that passes the second argument's timestamp first to
 * compareValues, so later timestamps sort ahead of earlier ones; non-ViewState arguments fail the
 * cast.
 */
package com.lorrerel.view.main.event;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ViewState;

import java.util.Comparator;

// Orders events by timestamp, newest first
public final class DateComparator<T>
        implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((Comparable)
                ((ViewState) second).getTimestamp(),
                (Comparable)
                        ((ViewState) first).getTimestamp());
    }
}
