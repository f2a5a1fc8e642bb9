/*
 * Orders two portfolio bindings by their allocation in the current account, the same number
 * buildAllocationRow in PortfolioRowFactory shows. Each side repeats one lookup. The current
 * account's symbol id picks a SymbolValueCache from the session's allocation map. An unset binding
 * then takes the cache's own value, and any other binding takes its symbol's entry in the cache's
 * map. A missing account cache, symbol id, map or entry leaves the value null, and Kotlin's
 * compareValues ranks null below any number, so such rows lead an ascending sort.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolValueCache;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

public final class AssetAllocationComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        OrderBinding orderBinding = (OrderBinding) first;
        // The account and its cache are read again for each argument on every call, so a sort sees
        // whatever the shared settings and session data hold while it runs.
        Position accessor = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        SymbolValueCache valueCache = ApiManager.INSTANCE.getSessionManager().getData().getAllocations().get(accessor.getSymbolId());
        Double firstAllocation = null;
        // Unset rows take the cache's own value, the others their symbol's entry in it
        if (orderBinding.isUnset()) {
            if (valueCache != null) {
                firstAllocation = valueCache.getValue();
            }
        } else {
            SymbolID symbolId = orderBinding.getSymbolId();
            if (symbolId != null && valueCache != null) {
                ConcurrentHashMap<SymbolID, Double> cache = valueCache.getCache();
                if (cache != null) {
                    firstAllocation = cache.get(symbolId);
                }
            }
        }
        Comparable o1 = (Comparable) firstAllocation;
        OrderBinding orderBinding2 = (OrderBinding) second;
        Position accessor2 = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        SymbolValueCache valueCache2 = ApiManager.INSTANCE.getSessionManager().getData().getAllocations().get(accessor2.getSymbolId());
        Double secondAllocation = null;
        if (orderBinding2.isUnset()) {
            if (valueCache2 != null) {
                secondAllocation = valueCache2.getValue();
            }
        } else {
            SymbolID symbolId2 = orderBinding2.getSymbolId();
            if (symbolId2 != null && valueCache2 != null) {
                ConcurrentHashMap<SymbolID, Double> cache2 = valueCache2.getCache();
                if (cache2 != null) {
                    secondAllocation = cache2.get(symbolId2);
                }
            }
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(o1, (Comparable) secondAllocation);
    }
}
