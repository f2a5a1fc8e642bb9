/*
 * Orders bindings by the instrument's display name or description, with a null value when the
 * binding has no instrument or the getter returns null.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

public final class DescriptionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SymbolInfo instrument;
        SymbolInfo instrument2;
        instrument = ((OrderBinding) first).getInstrument();
        Comparable comparable = null;
        String displayNameOrDescription = instrument != null ? instrument.getDisplayNameOrDescription() : null;
        instrument2 = ((OrderBinding) second).getInstrument();
        if (instrument2 != null) {
            comparable = instrument2.getDisplayNameOrDescription();
        }
        // Null ranks below everything, even "", so rows that buildDescriptionRow shows as empty
        // text can still split into two groups.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) displayNameOrDescription, comparable);
    }
}
