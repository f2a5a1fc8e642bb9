/*
 * Supplies the session's positions as a new list sorted by symbol name through
 * SortedInstrumentComparator; the source list is left as it was.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;

import java.util.List;

final class InstrumentSortedSupplier extends Lambda<List<Position>> implements Function0<List<Position>> {
    /**
     * Stateless, so one shared instance is used.
     */
    public static final InstrumentSortedSupplier INSTANCE = new InstrumentSortedSupplier();

    InstrumentSortedSupplier() {
        super(0);
    }

    @Override
    public final List<Position> invoke() {
        // Example: positions named C, A, B come back as A, B, C, and a null name sorts first.
        return CollectionsKt.sortedWith(ApiManager.INSTANCE.getSessionManager().getPositions().getAll(), new SortedInstrumentComparator());
    }
}
