/*
 * Builds the factory map that SimpleMarketOperationAdapter uses lazily: view type 0, the only type
 * that adapter reports, mapped to a fresh InfoRowDelegate. Each call creates a new map and a new
 * delegate.
 */
package com.lorrerel.view.main.position.adapter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.adapters5.InfoRowDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

final class SimpleViewFactories extends Lambda<Map<Integer, InfoRowDelegate>> implements Function0<Map<Integer, InfoRowDelegate>> {

    public static final SimpleViewFactories INSTANCE = new SimpleViewFactories();

    SimpleViewFactories() {
        // An arity of 0 matches the argumentless invoke.
        super(0);
    }

    @NotNull
    @Override
    public Map<Integer, InfoRowDelegate> invoke() {
        return MapsKt.mapOf(TuplesKt.to(0, new InfoRowDelegate()));
    }
}
