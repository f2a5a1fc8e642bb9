/*
 * Koin definition that returns a new WatchlistDialogs with no dependencies taken from the scope or
 * the parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.watchlist.WatchlistDialogs;

final class WatchlistDialogsDefinition extends Lambda<WatchlistDialogs> implements Function2<Scope, ParametersHolder, WatchlistDialogs> {
    public static final WatchlistDialogsDefinition INSTANCE = new WatchlistDialogsDefinition();

    WatchlistDialogsDefinition() {
        super(2);
    }

    @Override
    public final WatchlistDialogs invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike most definitions here, this lambda makes no scope lookups, so its only failure
        // points are the null checks and the constructor itself.
        return new WatchlistDialogs();
    }
}
