/*
 * Orders bindings by the label text TradeLabels gives for each instrument's type, not by the type
 * itself, so the order follows the labels alphabetically. A binding with no instrument, or an
 * instrument whose type is null, is labelled as InstrumentType.GENERAL.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.utils.TradeLabels;

import java.util.Comparator;

public final class SymbolTypeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SymbolInfo instrument;
        SymbolInfo instrument2;
        TradeLabels.Companion companion = TradeLabels.Companion;
        instrument = ((OrderBinding) first).getInstrument();
        InstrumentType instrumentType = InstrumentType.GENERAL;
        if (instrument != null) {
            InstrumentType instrumentType2 = instrument.getInstrumentType();
            if (instrumentType2 != null) {
                instrumentType = instrumentType2;
            }
        }
        // Each side always has a type here, so the null branch of compareValues only matters if
        // the label call itself returns null.
        Comparable instrumentTypeLabel = (Comparable) TradeLabels.Companion.getInstrumentTypeLabel$default(companion, instrumentType, false, 2, null);
        TradeLabels.Companion companion2 = TradeLabels.Companion;
        instrument2 = ((OrderBinding) second).getInstrument();
        InstrumentType instrumentType3 = InstrumentType.GENERAL;
        if (instrument2 != null) {
            InstrumentType instrumentType4 = instrument2.getInstrumentType();
            if (instrumentType4 != null) {
                instrumentType3 = instrumentType4;
            }
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(instrumentTypeLabel, (Comparable) TradeLabels.Companion.getInstrumentTypeLabel$default(companion2, instrumentType3, false, 2, null));
    }
}
