/*
 * Orders positions by open date with the newest first, by negating the natural comparison of the
 * two open dates; compare delegates to compareOrders, which rejects null positions.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.Position2;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DescendingOrderComparator implements Comparator<Position2> {

    public int compareOrders(Position2 lp, Position2 rp) {
        Intrinsics.checkNotNullParameter(lp, "lp");
        Intrinsics.checkNotNullParameter(rp, "rp");
        return lp.getOpenDate().compareTo(rp.getOpenDate()) * -1;
    }

    @Override
    public int compare(Position2 position2, Position2 position22) {
        return compareOrders(position2, position22);
    }
}
