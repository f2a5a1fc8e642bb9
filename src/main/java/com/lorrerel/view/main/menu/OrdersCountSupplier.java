/*
 * Badge counter for the Orders menu item. It copies the repository's orders dictionary values into
 * a new list, passes it to WatchlistFilterKt.filterActive and answers the size of what is
 * returned.
 */
package com.lorrerel.view.main.menu;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.extension.WatchlistFilterKt;

import java.util.Collection;

final class OrdersCountSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final OrdersCountSupplier INSTANCE = new OrdersCountSupplier();

    OrdersCountSupplier() {
        super(0);
    }

    public final Integer get() {
        Collection<Order> orders = ApiManager.INSTANCE.getSessionManager().getRepository().getOrdersDictionary().values();
        Intrinsics.checkNotNullExpressionValue(orders, "ServerApi.repositoryMana\u2026e.ordersDictionary.values");
        // The dictionary is read on each call, so the count reflects it at the moment the badge is
        // asked for.
        return WatchlistFilterKt.filterActive(CollectionsKt.toMutableList(orders)).size();
    }

    @Override
    public Integer invoke() {
        return get();
    }
}
