/*
 * Builds a WatchlistPanel whose sole dependency is a Context, resolved by type from the invoking
 * scope rather than through androidContext. The ParametersHolder is checked for null and then
 * ignored.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.withdrawal.WatchlistPanel;

/**
 * Create instance of [WatchlistPanel] and resolve dependencies
 */
final class WatchlistDefinition extends Lambda<WatchlistPanel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WatchlistPanel> {
    public static final WatchlistDefinition INSTANCE = new WatchlistDefinition();

    WatchlistDefinition() {
        super(2);
    }

    @Override
    public final WatchlistPanel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // If no Context binding is reachable, scope.get throws and no panel is returned.
        return new WatchlistPanel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
