/*
 * Orders ReturnsAssetItem elements by display name in reverse natural String order, comparing the
 * second item's name to the first's. The name is the instrument's getDisplayPrice(), or the
 * localized cash title when the instrument or that value is null, which matches the label
 * PortfolioCellMaker shows.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

public final class SymbolNameAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        SymbolInfo instrument = ((ReturnsAssetItem)second).getPortfolioInstrument().getInstrument();
        String secondName;
        if (instrument == null || (secondName = instrument.getDisplayPrice()) == null) {
            secondName = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }
        instrument = ((ReturnsAssetItem)first).getPortfolioInstrument().getInstrument();
        String firstName;
        if (instrument == null || (firstName = instrument.getDisplayPrice()) == null) {
            firstName = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }

        // The comparison is case-sensitive: "alpha" and "Zeta" sort as alpha, Zeta here, because
        // 'Z' precedes 'a' in String order and the order is reversed.
        return ComparisonsKt.compareValues((Comparable)secondName, (Comparable)firstName);
    }
}
