package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.withdrawal.WatchlistPanel;

/**
 * Create instance of [WatchlistPanel] and resolve dependencies
 */
final class WatchlistDefinition extends Lambda<WatchlistPanel> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, WatchlistPanel> {
    public static final WatchlistDefinition INSTANCE = new WatchlistDefinition();

    WatchlistDefinition() {
        // Arity 2 must stay in step with the two-argument Function2.
        super(2);
    }

    @Override
    public final WatchlistPanel a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        // Context comes from a lookup keyed by Context.class rather than the Android helper other
        // definitions use; every call makes a new panel.
        return new WatchlistPanel((Context) receiver.b(Reflection.b(Context.class), null, null));
    }
}
