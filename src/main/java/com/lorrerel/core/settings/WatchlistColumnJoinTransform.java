package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.WatchlistColumn;

/**
 * Writes a watchlist column as its constant name when AppSettings joins a set into one stored string; the
 * reader looks it up again with fromName/fromKey.
 */
final class WatchlistColumnJoinTransform extends Lambda<CharSequence> implements Function1<WatchlistColumn, CharSequence> {
    public static final WatchlistColumnJoinTransform INSTANCE = new WatchlistColumnJoinTransform();

    WatchlistColumnJoinTransform() {
        super(1);
    }

    @Override
    public CharSequence invoke(WatchlistColumn it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }
}
