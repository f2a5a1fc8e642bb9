/*
 * Orders bindings by the same text buildNameRow puts in the name column: the instrument's
 * getDisplayPrice() value, or the cash title string when there is no instrument or that value is
 * null.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

public final class AssetNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SymbolInfo instrument;
        SymbolInfo instrument2;
        instrument = ((OrderBinding) first).getInstrument();
        String name;
        if (instrument == null || (name = instrument.getDisplayPrice()) == null) {
            name = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }
        Comparable comparable = (Comparable) name;
        instrument2 = ((OrderBinding) second).getInstrument();
        String name2;
        if (instrument2 == null || (name2 = instrument2.getDisplayPrice()) == null) {
            name2 = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }
        // String compareTo ranks by UTF-16 code units, so case matters: "Zinc" sorts before
        // "apple".
        return kotlin.comparisons.ComparisonsKt.compareValues(comparable, (Comparable) name2);
    }
}
