/*
 * Keeps the context, the order field maker and the two click callbacks, and builds a
 * FilledOrderAdapter with them on each invoke. OrdersAdapter uses it as the lazy initializer for
 * its ORDER_FILLED binder, which handles PositionSummary rows.
 */
package com.lorrerel.view.main.orders;

import android.content.Context;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.view.orderlist.FilledOrderAdapter;

final class TotalOrdersViewFactory implements Function0<FilledOrderAdapter> {
    final Context context;
    final OrderPanelInfoMaker prepareOrderFields;
    final Function1<? super Pair<? extends View, ?>, Unit> onItemLongClick;
    final Function1<? super Pair<Integer, ?>, Unit> onItemClick;

    TotalOrdersViewFactory(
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
     * Passes the four values in the order the constructor took them; the lazy in OrdersAdapter
     * calls this only once.
     */
    public final FilledOrderAdapter getTotalOrdersAdapter() {
        return new FilledOrderAdapter(context,
                prepareOrderFields, onItemLongClick, onItemClick);
    }

    @Override
    public FilledOrderAdapter invoke() {
        return getTotalOrdersAdapter();
    }
}
