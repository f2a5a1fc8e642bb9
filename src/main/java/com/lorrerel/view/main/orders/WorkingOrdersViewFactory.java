/*
 * Stores the context, the order field maker and the long-click and click callbacks, and builds a
 * WorkingOrderAdapter from them on each invoke. OrdersAdapter wraps it in LazyKt.lazy for
 * ORDER_WORKING rows, which take Order items and any item of an unmatched type.
 */
package com.lorrerel.view.main.orders;

import android.content.Context;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.view.orderlist.WorkingOrderAdapter;

final class WorkingOrdersViewFactory implements Function0<WorkingOrderAdapter> {
    final Context context;
    final OrderPanelInfoMaker prepareOrderFields;
    final Function1<? super Pair<? extends View, ?>, Unit> onItemLongClick;
    final Function1<? super Pair<Integer, ?>, Unit> onItemClick;

    WorkingOrdersViewFactory(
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
     * Each call yields a separate adapter sharing the same callbacks; through the lazy wrapper
     * only the first result is kept.
     */
    public final WorkingOrderAdapter getWorkingOrdersAdapter() {
        return new WorkingOrderAdapter(context,
                prepareOrderFields, onItemLongClick, onItemClick);
    }

    @Override
    public WorkingOrderAdapter invoke() {
        return getWorkingOrdersAdapter();
    }
}
