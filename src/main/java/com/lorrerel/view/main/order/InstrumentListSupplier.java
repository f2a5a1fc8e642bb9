/*
 * Builds the symbol names of every position in the current session, ordered by symbol name through
 * InstrumentNameComparator.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;

import java.util.ArrayList;
import java.util.List;

final class InstrumentListSupplier extends Lambda<List<String>> implements Function0<List<String>> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final InstrumentListSupplier INSTANCE = new InstrumentListSupplier();

    InstrumentListSupplier() {
        super(0);
    }

    @Override
    public final List<String> invoke() {
        // sortedWith returns a new list, so the session's own list keeps its order.
        Iterable<Position> sorted = CollectionsKt.sortedWith(ApiManager.INSTANCE.getSessionManager().getPositions().getAll(), new InstrumentNameComparator());
        // Capacity equals the source size when it is a Collection, else 10. Names are added in
        // sorted order, e.g. positions B, A give "A", "B".
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (Position position : sorted) {
            arrayList.add(position.getSymbolName());
        }
        return arrayList;
    }
}
