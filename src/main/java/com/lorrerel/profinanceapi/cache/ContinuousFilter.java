/*
 * Predicate on routes that is true when hasFlagTwo is true. SymbolLoader.collectRoutes uses its
 * shared instance as the first filter over its route sequence.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.OrderParams;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContinuousFilter extends Lambda<Boolean> implements Function1<OrderParams, Boolean> {
    public static final ContinuousFilter instance = new ContinuousFilter();

    ContinuousFilter() {
        super(1);
    }

    public final Boolean isContinuous(OrderParams it) {
        return it.hasFlagTwo();
    }

    @Override
    public Boolean invoke(OrderParams it) {
        // The result is boxed so the object fits Function1's generic signature.
        return this.isContinuous(it);
    }
}
