/*
 * Orders AccountField values by enum declaration order, comparing their ordinals as boxed
 * Integers; AccountFieldLayout uses it to sort standard fields.
 */
package com.lorrerel.view.main.account;

import kotlin.comparisons.ComparisonsKt;
import com.lorrerel.core.symbolinfo.AccountField;

import java.util.Comparator;

public final class StandardFieldComparator<T> implements Comparator {
    public StandardFieldComparator() {
    }

    /**
     * Arguments that are not AccountField fail with ClassCastException; equal ordinals return 0.
     */
    @Override
    public final int compare(Object a, Object b) {
        AccountField first = (AccountField)a;
        return ComparisonsKt.compareValues((Comparable)Integer.valueOf(first.ordinal()), (Comparable)Integer.valueOf(((AccountField)b).ordinal()));
    }
}
