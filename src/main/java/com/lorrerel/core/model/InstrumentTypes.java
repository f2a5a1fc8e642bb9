/*
 * Pairs a list of instrument types with a count for each type, as a value object whose equality
 * and hash cover both collections. Only the list has a getter.
 */
package com.lorrerel.core.model;

import java.util.List;
import java.util.Map;

import com.lorrerel.utils.panel.InstrumentType;

public final class InstrumentTypes {
    private final List<InstrumentType> instrumentTypesSet;
    private final Map<InstrumentType, Integer> instrumentTypesCount;

    public final List<InstrumentType> getInstrumentTypesSet() {
        return this.instrumentTypesSet;
    }

    public InstrumentTypes(List<InstrumentType> instrumentTypesSet, Map<InstrumentType, Integer> instrumentTypesCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instrumentTypesSet, "instrumentTypesSet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(instrumentTypesCount, "instrumentTypesCount");
        // The list and map are kept as the caller's own references, so later changes the caller
        // makes show up here and in equals and hashCode.
        this.instrumentTypesSet = instrumentTypesSet;
        this.instrumentTypesCount = instrumentTypesCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InstrumentTypes) {
                InstrumentTypes types = (InstrumentTypes)other;
                // List equality depends on element order, whereas map equality ignores entry
                // order. The same types listed in a different order therefore make two objects
                // unequal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.instrumentTypesSet, types.instrumentTypesSet) && kotlin.jvm.internal.Intrinsics.areEqual(this.instrumentTypesCount, types.instrumentTypesCount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.instrumentTypesSet.hashCode() * 31 + this.instrumentTypesCount.hashCode();
    }

    @Override
    public String toString() {
        return "InstrumentTypes(instrumentTypesSet=" + this.instrumentTypesSet + ", instrumentTypesCount=" + this.instrumentTypesCount + ")";
    }
}
