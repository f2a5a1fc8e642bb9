/*
 * Filters positions and orders to the current account from the account settings in AppSettings,
 * but only while link-account is on; when it is off, every item passes. Each call builds a new
 * list in input order and leaves the input as it was.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WatchlistFilterKt {
    public static final List<Position3> filterByAccount(Collection<Position3> filterByAccount) {
        Intrinsics.checkNotNullParameter(filterByAccount, "<this>");
        // Both settings are read once per call, before the loop starts.
        Position accountMarginReport = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        boolean filterEnabled = AppSettings.INSTANCE.getAccountSettings().isLinkAccount();
        List<Position3> destination = new ArrayList<>();
        for (Position3 element : filterByAccount) {
            // Items of other accounts are skipped only while the filter is enabled
            if (!(element.getTypeId() != accountMarginReport.getSymbolId() && filterEnabled)) {
                destination.add(element);
            }
        }
        return destination;
    }

    /**
     * Applies the same rule as the Position3 overload, here to orders.
     */
    public static final List<Order> filterByAccount(List<Order> filterByAccount) {
        Intrinsics.checkNotNullParameter(filterByAccount, "<this>");
        Position accountMarginReport = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        boolean filterEnabled = AppSettings.INSTANCE.getAccountSettings().isLinkAccount();
        List<Order> destination = new ArrayList<>();
        for (Order element : filterByAccount) {
            // An order is kept when its type id equals the current account's symbol id or when
            // filtering is off; with filtering on, an order of type 5 checked against symbol id 7
            // is dropped.
            if (!(element.getTypeId() != accountMarginReport.getSymbolId() && filterEnabled)) {
                destination.add(element);
            }
        }
        return destination;
    }

    /** The orders of the account the lists follow (the same as filterByAccount). */
    public static final List<Order> filterActive(List<Order> orders) {
        return filterByAccount(orders);
    }

}
