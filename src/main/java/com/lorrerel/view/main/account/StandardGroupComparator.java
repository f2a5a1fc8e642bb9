/*
 * Orders AccountSection values by enum declaration order through their ordinals, which sets the
 * section order of the standard groups map.
 */
package com.lorrerel.view.main.account;

import kotlin.comparisons.ComparisonsKt;
import com.lorrerel.core.symbolinfo.AccountSection;

import java.util.Comparator;

public final class StandardGroupComparator<T> implements Comparator {
    public StandardGroupComparator() {
    }

    /**
     * Arguments that are not AccountSection fail with ClassCastException; equal ordinals return 0.
     */
    @Override
    public final int compare(Object a, Object b) {
        AccountSection first = (AccountSection)a;
        return ComparisonsKt.compareValues((Comparable)Integer.valueOf(first.ordinal()), (Comparable)Integer.valueOf(((AccountSection)b).ordinal()));
    }
}
