/*
 * Predicate on routes that is true when the bitmask equals 1. It is the last filter in
 * SymbolLoader.collectRoutes and picks the routes to drop.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.OrderParams;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SingleRouteFilter extends Lambda<Boolean> implements Function1<OrderParams, Boolean> {
    public static final SingleRouteFilter instance = new SingleRouteFilter();

    SingleRouteFilter() {
        super(1);
    }

    public final Boolean isSingleLeg(OrderParams it) {
        // This is an equality test, not a bit test, so a bitmask of 3 fails even though bit 1 is
        // set.
        return it.getBitmask() == 1;
    }

    @Override
    public Boolean invoke(OrderParams it) {
        return this.isSingleLeg(it);
    }
}
