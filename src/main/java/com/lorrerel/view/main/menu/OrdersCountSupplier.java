package com.lorrerel.view.main.menu;

import c.a.CollectionsKt;
import c.f.a.Function0;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.api.model.Order;
import com.lorrerel.utils.extension.WatchlistFilterKt;

import java.util.Collection;

/**
 * Badge count for Orders: the number of repository orders kept by filterActive. It is read fresh
 * on every call.
 */
final class OrdersCountSupplier extends Lambda implements Function0<Integer> {
    public static final OrdersCountSupplier INSTANCE = new OrdersCountSupplier();

    OrdersCountSupplier() {
        super(0);
    }

    public final Integer get() {
        Collection<Order> orders = ApiManager.INSTANCE.getSessionManager().getRepository().getOrdersDictionary().values();
        Intrinsics.c(orders, "ServerApi.repositoryMana\u2026e.ordersDictionary.values");
        return WatchlistFilterKt.filterActive(CollectionsKt.c(orders)).size();
    }

    @Override
    public Integer invoke() {
        return get();
    }
}
