/*
 * Orders ReturnsAssetItem elements by display name in natural, case-sensitive String order. The
 * name is the instrument's getDisplayPrice(), or the localized cash title when the instrument or
 * that value is null, which is the same label PortfolioCellMaker shows.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

public final class SymbolNameDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        SymbolInfo instrument = ((ReturnsAssetItem)first).getPortfolioInstrument().getInstrument();
        String firstName;
        if (instrument == null || (firstName = instrument.getDisplayPrice()) == null) {
            firstName = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }
        instrument = ((ReturnsAssetItem)second).getPortfolioInstrument().getInstrument();
        String secondName;
        if (instrument == null || (secondName = instrument.getDisplayPrice()) == null) {
            secondName = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }

        // For example, "Zeta" and "alpha" sort as Zeta, alpha, because 'Z' precedes 'a', and two
        // items that both fall back to the cash title compare equal.
        return ComparisonsKt.compareValues((Comparable)firstName, (Comparable)secondName);
    }
}
