package com.lorrerel.investing.ui.lookup3;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.utils.panel.InstrumentTypeOption;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Loads the instrument types of the repository that are among the given ones. */
public final class InstrumentLoader {

    public final Object loadInstruments(Set<? extends InstrumentType> instrumentTypes, Continuation<? super List<? extends InstrumentTypeOption>> continuation) {
        // The repository set is a HashSet with unspecified iteration order, so nothing downstream
        // should rely on the input order.
        HashSet<InstrumentType> instrumentRepositorySet = ApiManager.INSTANCE.getSessionManager().a().e();
        Iterable filteredInstrumentRepositorySet = CollectionsKt.intersect((Iterable) instrumentRepositorySet, (Iterable) instrumentTypes);
        // Returned synchronously despite the Continuation parameter.
        return InstrumentTypeOption.Companion.a(CollectionsKt.toList(filteredInstrumentRepositorySet)).a();
    }
}
