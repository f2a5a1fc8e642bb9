/*
 * Sorts orders by close time, newest first, through compare.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.Order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DescendingComparator implements Comparator<Order> {
    public int compareDescending(Order lp, Order rp) {
        Intrinsics.checkNotNullParameter(lp, "lp");
        Intrinsics.checkNotNullParameter(rp, "rp");
        // Negating flips ascending order: a later lp gives a positive compareTo and so a negative
        // result, and lp sorts first.
        return lp.getCloseTime().compareTo(rp.getCloseTime()) * -1;
    }

    @Override
    public int compare(Order first, Order second) {
        return compareDescending(first, second);
    }
}
