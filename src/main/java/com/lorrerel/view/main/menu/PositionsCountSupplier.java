/*
 * Badge counter for the Positions menu item: it reads the repository's positions dictionary values
 * and answers the size of what WatchlistFilterKt.filterByAccount keeps.
 */
package com.lorrerel.view.main.menu;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.utils.extension.WatchlistFilterKt;

import java.util.Collection;

final class PositionsCountSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final PositionsCountSupplier INSTANCE = new PositionsCountSupplier();

    PositionsCountSupplier() {
        super(0);
    }

    public final Integer get() {
        Collection<Position3> positions = ApiManager.INSTANCE.getSessionManager().getRepository().getPositionsDictionary().values();
        Intrinsics.checkNotNullExpressionValue(positions, "ServerApi.repositoryMana\u2026ositionsDictionary.values");
        // Nothing is cached: every call re-reads the dictionary, so the count reflects it at the
        // moment it is asked for.
        return WatchlistFilterKt.filterByAccount(positions).size();
    }

    @Override
    public Integer invoke() {
        return get();
    }
}
