/*
 * Keeps only those requested instrument types that the session's subscriptions also contain, then
 * converts them to the panel's InstrumentType form.
 */
package com.lorrerel.investing.ui.lookup3;

import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.InstrumentType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Loads the instrument types of the repository that are among the given ones. */
public final class InstrumentLoader {

    public final List<com.lorrerel.utils.panel.InstrumentType> loadInstruments(Set<? extends InstrumentType> instrumentTypes) {
        HashSet<InstrumentType> instrumentRepositorySet = ApiManager.INSTANCE.getSessionManager().getStorage().getSubscriptions();
        // Kotlin's intersect keeps the iteration order of the subscription set and drops
        // duplicates. If nothing overlaps, an empty list goes to the conversion.
        Iterable filteredInstrumentRepositorySet = CollectionsKt.intersect((Iterable) instrumentRepositorySet, (Iterable) instrumentTypes);
        return com.lorrerel.utils.panel.InstrumentType.toInstrumentTypes(CollectionsKt.toList(filteredInstrumentRepositorySet)).getInstrumentTypesSet();
    }
}
