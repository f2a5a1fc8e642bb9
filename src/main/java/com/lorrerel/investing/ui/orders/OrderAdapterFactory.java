/*
 * Deferred constructor for OrderAdapter: it captures the context, the row builder and both
 * callbacks, and each invoke() builds a new OrderAdapter from them. OrderTradeAdapter wraps it in
 * a lazy, so the order binder is created only when it is first needed.
 */
package com.lorrerel.investing.ui.orders;

import android.content.Context;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.investing.trades.OrderAdapter;

final class OrderAdapterFactory extends Lambda implements Function0 {
    final Context context;
    final OrderRowBuilder orderInfoMaker;
    final Function1<Pair<Integer, ? extends Object>, Unit> onItemClick;
    final Function2<View, Object, Unit> onItemLongClick;

    OrderAdapterFactory(Context context, OrderRowBuilder orderInfoMaker,
            Function1<? super Pair<Integer, ? extends Object>, Unit> onItemClick,
            Function2<? super View, Object, Unit> onItemLongClick) {
        super(0);
        this.context = context;
        this.orderInfoMaker = orderInfoMaker;
        // The raw casts narrow the wildcard callback types to the field types. Generics are
        // erased, so nothing is checked here, and an argument of the wrong type only fails when
        // the callback runs.
        this.onItemClick = (Function1<Pair<Integer, ? extends Object>, Unit>) (Function1) onItemClick;
        this.onItemLongClick = (Function2<View, Object, Unit>) (Function2) onItemLongClick;
    }

    public final OrderAdapter create() {
        return new OrderAdapter(context, orderInfoMaker, onItemClick, onItemLongClick);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
