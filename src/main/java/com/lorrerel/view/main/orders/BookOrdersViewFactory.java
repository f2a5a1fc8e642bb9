/*
 * Holds the context, the order field maker and both click callbacks, and builds a new
 * OrderBookAdapter from them each time it is invoked. OrdersAdapter hands it to LazyKt.lazy as the
 * initializer for its book order rows.
 */
package com.lorrerel.view.main.orders;

import android.content.Context;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.view.orderlist.OrderBookAdapter;

final class BookOrdersViewFactory implements Function0<OrderBookAdapter> {
    final Context context;
    final OrderPanelInfoMaker prepareOrderFields;
    final Function1<? super Pair<? extends View, ?>, Unit> onItemLongClick;
    final Function1<? super Pair<Integer, ?>, Unit> onItemClick;

    BookOrdersViewFactory(
            Context context,
            OrderPanelInfoMaker prepareOrderFields,
            Function1<? super Pair<? extends View, ?>, Unit> onItemLongClick,
            Function1<? super Pair<Integer, ?>, Unit> onItemClick) {
        this.context = context;
        this.prepareOrderFields = prepareOrderFields;
        this.onItemLongClick = onItemLongClick;
        this.onItemClick = onItemClick;
    }

    /**
     * Returns a fresh adapter on every call; the lazy wrapper in OrdersAdapter calls it once, so
     * one adapter serves all book rows.
     */
    public final OrderBookAdapter getOrderBookAdapter() {
        return new OrderBookAdapter(context,
                prepareOrderFields, onItemLongClick, onItemClick);
    }

    @Override
    public OrderBookAdapter invoke() {
        return getOrderBookAdapter();
    }
}
