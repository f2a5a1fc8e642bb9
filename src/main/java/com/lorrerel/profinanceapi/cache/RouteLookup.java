/*
 * Maps a route to the cached route its parent points to. SymbolLoader.collectRoutes uses it
 * between the hasFlagTwo filter and the single-leg filter.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model2.OrderParams;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RouteLookup extends Lambda<OrderParams> implements Function1<OrderParams, OrderParams> {
    public static final RouteLookup instance = new RouteLookup();

    RouteLookup() {
        super(1);
    }

    @Override
    public OrderParams invoke(OrderParams it) {
        return this.lookupRoute(it);
    }

    public final OrderParams lookupRoute(OrderParams it) {
        OrderParams parent = it.getParentRouteId();
        // The parent object only supplies a position, which is looked up again in instrumentsById.
        // A null parent or a position with no cached route gives null, and mapNotNull then drops
        // that route.
        return parent == null ? null : (OrderParams) ServerApi.INSTANCE.getRepositoryManager().getDataCache().getInstrumentsById().get(parent.getPosition());
    }
}
