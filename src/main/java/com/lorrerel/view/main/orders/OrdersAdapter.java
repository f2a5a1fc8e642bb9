/*
 * Renders one mixed list of orders, position summaries, order book entries, totals and a loading
 * marker in a single RecyclerView. It maps each item's class to a view type key and hands creation
 * and binding to a ViewHolderBinder for that type. The five binders are built lazily by the small
 * factory classes beside this one. The type map reads all five when it is first used, so the first
 * create or bind call builds every one of them, and the item list is read live on every count,
 * type and bind call.
 */
package com.lorrerel.view.main.orders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import com.lorrerel.core.model.BookOrder;
import com.lorrerel.core.model.DetailItem;
import com.lorrerel.core.model.Singleton;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.orderlist.FilledOrderAdapter;
import com.lorrerel.view.orderlist.ListLoaderAdapter;
import com.lorrerel.view.orderlist.OrderBookAdapter;
import com.lorrerel.view.orderlist.TotalOrderAdapter;
import com.lorrerel.view.orderlist.WorkingOrderAdapter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();

    /**
     * Kept as passed rather than copied, so changes the owner makes show up in the next count or
     * bind.
     */
    private final List<Object> mItems;

    private final Lazy<WorkingOrderAdapter> workingOrders;

    private final Lazy<FilledOrderAdapter> filledOrders;

    private final Lazy<OrderBookAdapter> bookOrders;

    private final Lazy<TotalOrderAdapter> totalOrders;
    private final Lazy<ListLoaderAdapter> loadOrders;

    /**
     * Keys come from ListItemType.getKey, the same values getItemViewType returns, so each type
     * getItemViewType can report has an entry.
     */
    private final Lazy<Map<Integer, ViewHolderBinder>> typeHandlers;

    public OrdersAdapter(
            Context context,
            OrderPanelInfoMaker prepareOrderFields,
            List<Object> mItems,
            Function1<? super Pair<? extends View, ?>, Unit> onItemLongClick,
            Function1<? super Pair<Integer, ?>, Unit> onItemClick) {
        this.mItems = mItems;
        workingOrders = LazyKt.lazy(
                new WorkingOrdersViewFactory(context, prepareOrderFields, onItemLongClick, onItemClick));
        filledOrders = LazyKt.lazy(
                new TotalOrdersViewFactory(context, prepareOrderFields, onItemLongClick, onItemClick));
        bookOrders = LazyKt.lazy(
                new BookOrdersViewFactory(context, prepareOrderFields, onItemLongClick, onItemClick));
        totalOrders = LazyKt.lazy(TotalOrdersViewProvider.INSTANCE);
        loadOrders = LazyKt.lazy(LoadOrdersViewFactory.INSTANCE);
        // Maps each view type key to the binder that creates and binds its view holders
        typeHandlers = LazyKt.lazy(() -> MapsKt.<Integer, ViewHolderBinder>mapOf(
                TuplesKt.to(ListItemType.ORDER_WORKING.getKey(), getWorkingOrders()),
                TuplesKt.to(ListItemType.ORDER_FILLED.getKey(), getFilledOrders()),
                TuplesKt.to(ListItemType.ORDER_BOOK.getKey(), getBookOrders()),
                TuplesKt.to(ListItemType.TOTAL_ORDERS.getKey(), getTotalOrders()),
                TuplesKt.to(ListItemType.LOAD_ORDERS.getKey(), getLoadOrders())));
    }

    private WorkingOrderAdapter getWorkingOrders() {
        return workingOrders.getValue();
    }

    private FilledOrderAdapter getFilledOrders() {
        return filledOrders.getValue();
    }

    private OrderBookAdapter getBookOrders() {
        return bookOrders.getValue();
    }

    private TotalOrderAdapter getTotalOrders() {
        return totalOrders.getValue();
    }

    private ListLoaderAdapter getLoadOrders() {
        return loadOrders.getValue();
    }

    private Map<Integer, ViewHolderBinder> getTypeHandlers() {
        return typeHandlers.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBinder binder = getTypeHandlers().get(viewType);
        // requireNonNull throws NullPointerException for a viewType with no entry in the map
        // instead of returning a null holder.
        return Objects.requireNonNull(binder).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBinder binder = getTypeHandlers().get(getItemViewType(position));
        // A missing binder leaves the holder untouched rather than failing.
        if (binder != null) {
            binder.bindViewHolder(holder, mItems.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only a first payload equal to Integer 0 triggers a partial bind, and any other
            // non-empty payload list binds nothing. For example, payloads [0] goes to
            // bindViewHolderWithPayloads, while [1] leaves the holder as it was.
            if (Objects.equals(payloads.get(0), Integer.valueOf(0))) {
                ViewHolderBinder binder = getTypeHandlers().get(getItemViewType(position));
                if (binder != null) {
                    binder.bindViewHolderWithPayloads(holder, mItems.get(position), payloads);
                }
            }
        } else {
            // An empty payload list means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so two items that hash alike get the same
        // id.
        return mItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        ListItemType type;
        // The checks run in order; an item that matches none of the five classes falls back to
        // ORDER_WORKING, and so does a null item, because instanceof is false for null.
        if (item instanceof Order) {
            type = ListItemType.ORDER_WORKING;
        } else if (item instanceof PositionSummary) {
            type = ListItemType.ORDER_FILLED;
        } else if (item instanceof BookOrder) {
            type = ListItemType.ORDER_BOOK;
        } else if (item instanceof DetailItem) {
            type = ListItemType.TOTAL_ORDERS;
        } else if (item instanceof Singleton) {
            type = ListItemType.LOAD_ORDERS;
        } else {
            type = ListItemType.ORDER_WORKING;
        }
        return type.getKey();
    }

    public static final class Companion {
        private Companion() {}
    }
}
