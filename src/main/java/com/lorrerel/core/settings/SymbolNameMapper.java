/*
 * Singleton function object that maps a WatchlistColumn constant to its declared enum name.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.WatchlistColumn;

final class SymbolNameMapper extends Lambda implements Function1 {
    public static final SymbolNameMapper INSTANCE = new SymbolNameMapper();

    SymbolNameMapper() {
        super(1);
    }

    public final CharSequence mapName(WatchlistColumn it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast first, so a non-WatchlistColumn throws ClassCastException and null
        // fails the not-null check.
        return mapName((WatchlistColumn) p1);
    }
}
