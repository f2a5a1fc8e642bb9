/*
 * Shows orders, position summaries, detail rows and a header together in one RecyclerView by
 * routing each item to a ViewHolderBinder for its type. getItemViewType picks the type from the
 * item's class, and the delegates map turns that type into a binder. onCreateViewHolder and
 * onBindViewHolder hand their work to that binder. Each binder is built lazily by its factory, and
 * the first getDelegates() call builds all four at once. setItems replaces the content and passes
 * the swipe flag and the item count to the trade adapter.
 */
package com.lorrerel.investing.ui.orders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.DetailItem;
import com.lorrerel.core.model.Singleton;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.view.adapters.DetailAdapter;
import com.lorrerel.investing.trades.OrderAdapter;
import com.lorrerel.investing.trades.TradeAdapter;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.orderlist.ListLoaderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class OrderTradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();

    /**
     * These view type keys are both the values getItemViewType returns and the keys of the
     * delegates map, so a new type has to be added in both places.
     */
    private static final int ORDER_TYPE = 0;
    private static final int TRADE_TYPE = 1;
    private static final int HELPER_TYPE = 2;
    private static final int HEADER_TYPE = 3;

    private final Lazy tradeAdapter;
    private final Lazy orderAdapter;
    private final Lazy helper;
    private final Lazy headerAdapter;
    private final Lazy delegates;
    private final List<Object> items;

    /**
     * In this constructor the long-click callback comes before the click callback, while both
     * factories take the click callback first.
     */
    public OrderTradeAdapter(Context context, OrderRowBuilder orderInfoMaker, TradeColumnFormatter tradeInfoMaker,
            Function2<? super View, Object, Unit> onItemLongClick,
            Function1<? super Pair<Integer, ? extends Object>, Unit> onItemClick) {
        super();
        tradeAdapter = LazyKt.lazy((Function0) new TradeAdapterFactory(context, tradeInfoMaker, onItemClick, onItemLongClick));
        orderAdapter = LazyKt.lazy((Function0) new OrderAdapterFactory(context, orderInfoMaker, onItemClick, onItemLongClick));
        helper = LazyKt.lazy((Function0) HelperFactory.INSTANCE);
        headerAdapter = LazyKt.lazy((Function0) HeaderViewFactory.INSTANCE);

        // Maps every view type to the binder that creates and binds its holders
        final class DelegatesInitializer extends Lambda implements Function0 {
            DelegatesInitializer() {
                super(0);
            }

            public final Map<Integer, ViewHolderBinder> create() {
                // Calling the getters forces all four lazies, so the first lookup of any type
                // creates every sub-adapter.
                return MapsKt.mutableMapOf(TuplesKt.to(Integer.valueOf(ORDER_TYPE), getOrderAdapter()),
                        TuplesKt.to(Integer.valueOf(TRADE_TYPE), getTradeAdapter()),
                        TuplesKt.to(Integer.valueOf(HELPER_TYPE), getHelper()),
                        TuplesKt.to(Integer.valueOf(HEADER_TYPE), getHeaderAdapter()));
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        delegates = LazyKt.lazy((Function0) new DelegatesInitializer());
        items = new ArrayList<>();
    }

    private TradeAdapter getTradeAdapter() {
        return (TradeAdapter) tradeAdapter.getValue();
    }

    private OrderAdapter getOrderAdapter() {
        return (OrderAdapter) orderAdapter.getValue();
    }

    private DetailAdapter getHelper() {
        return (DetailAdapter) helper.getValue();
    }

    private ListLoaderAdapter getHeaderAdapter() {
        return (ListLoaderAdapter) headerAdapter.getValue();
    }

    private Map<Integer, ViewHolderBinder> getDelegates() {
        return (Map) delegates.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBinder binder = getDelegates().get(getItemViewType(position));
        if (binder != null) {
            binder.bindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A first payload of 0 means a partial update: the binder gets the payloads and can
        // refresh only what changed. Any other non-empty payload leaves the holder as it is, and
        // an empty list falls back to a full bind.
        if (!payloads.isEmpty()) {
            if (Objects.equals(payloads.get(0), Integer.valueOf(0))) {
                ViewHolderBinder binder = getDelegates().get(getItemViewType(position));
                if (binder != null) {
                    binder.bindViewHolderWithPayloads(holder, items.get(position), payloads);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public final void setItems(List<Object> items) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // don't reach the adapter.
        this.items.clear();
        this.items.addAll(items);

        // Swipe is enabled only when the last item is a DetailItem. For an empty list lastOrNull
        // gives null, so swipe is turned off. The trade adapter also receives the new total count.
        getTradeAdapter().setSwipeEnabled(CollectionsKt.lastOrNull(this.items) instanceof DetailItem);
        getTradeAdapter().setItemCount(getItemCount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so equal items share an id, and the long value only
        // spans the int range.
        return items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBinder binder = getDelegates().get(viewType);
        // The lookup result is not null-checked; RecyclerView passes a value from getItemViewType,
        // and each of its results 0–3 is a key in the map.
        return binder.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        boolean isOrder = items.get(position) instanceof Order;
        // Order is checked first, then PositionSummary, DetailItem and Singleton in that order. An
        // item of any other class falls back to ORDER_TYPE and is bound by the order adapter. For
        // example, a Singleton gives 3.
        int viewType = ORDER_TYPE;
        if (!isOrder) {
            if (items.get(position) instanceof PositionSummary) {
                viewType = TRADE_TYPE;
            } else if (items.get(position) instanceof DetailItem) {
                viewType = HELPER_TYPE;
            } else if (items.get(position) instanceof Singleton) {
                viewType = HEADER_TYPE;
            }
        }
        return viewType;
    }

    public static final class Companion {
        private Companion() {}
    }
}
