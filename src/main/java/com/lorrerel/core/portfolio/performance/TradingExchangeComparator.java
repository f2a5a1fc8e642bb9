/*
 * Orders bindings by the name of the instrument's nested Instrument, the value buildExchangeRow
 * shows; no instrument or nested instrument gives null, which compareValues ranks first.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

public final class TradingExchangeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SymbolInfo instrument;
        Instrument instrument2;
        SymbolInfo instrument3;
        Instrument instrument4;
        instrument = ((OrderBinding) first).getInstrument();
        Comparable comparable = null;
        String name = (instrument == null || (instrument2 = instrument.getInstrument()) == null) ? null : instrument2.getName();
        instrument3 = ((OrderBinding) second).getInstrument();
        if (instrument3 != null && (instrument4 = instrument3.getInstrument()) != null) {
            comparable = instrument4.getName();
        }
        // Forex rows and empty names are compared here even though buildExchangeRow shows no row
        // for them.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) name, comparable);
    }
}
