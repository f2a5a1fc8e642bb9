package com.lorrerel.view.main.menu;

import c.a.CollectionsKt;
import c.f.a.Function0;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.utils.extension.WatchlistFilterKt;

import java.util.Collection;

/**
 * Badge count for Positions: the number of repository positions kept by filterActive. It is read
 * fresh on every call.
 */
final class PositionsCountSupplier extends Lambda implements Function0<Integer> {
    public static final PositionsCountSupplier INSTANCE = new PositionsCountSupplier();

    PositionsCountSupplier() {
        super(0);
    }

    public final Integer get() {
        Collection<Position> positions = ApiManager.INSTANCE.getSessionManager().getRepository().getPositionsDictionary().values();
        Intrinsics.c(positions, "ServerApi.repositoryMana\u2026ositionsDictionary.values");
        return WatchlistFilterKt.filterActive((Collection) CollectionsKt.c(positions)).size();
    }

    @Override
    public Integer invoke() {
        return get();
    }
}
