/*
 * Feeds the order book rows to a RecyclerView. The rows are one list of Marker values, and each
 * row is sorted into one of three view types: ask, bid or empty. Creating and binding a row is
 * delegated to a ViewHolderBinder found by that view type's key. The map of binders is built
 * lazily, only once, from the click callback given to the constructor, so all rows of a type share
 * one binder. The items list is owned here and is only replaced as a whole through setItems.
 */
package com.lorrerel.view.main.marketdepth;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.EmptyMarketItem;
import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.core.model.Marker;
import com.lorrerel.profinanceapi.messages2.OrderRecord;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.ListItemType;

import java.util.List;
import java.util.Map;

public final class MarketDepthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the list passed to the constructor, and it is changed in place. The fragment hands
     * over a fresh empty ArrayList for this.
     */
    private final List<Marker> items;
    /**
     * Filled on first access by ViewHolderFactoryProvider. After that, the same three binder
     * instances serve every row.
     */
    private final Lazy viewHolderFactories$delegate;

    private Map<java.lang.Integer, ViewHolderBinder> getViewHolderFactories() {
        return (Map) this.viewHolderFactories$delegate.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Looks up the binder for this row's view type. If none is found, the holder is left as it
        // was and no error is raised.
        ViewHolderBinder bindViewHolder = getViewHolderFactories().get(getItemViewType(position));

        if (bindViewHolder == null) { return; }
        bindViewHolder.bindViewHolder(holder, items.get(position));
    }

    public final void setItems(List<? extends Marker> items) {
        Intrinsics.checkNotNullParameter(items, "items");

        // The argument must not be this.items itself, because clear runs before addAll and would
        // empty it first. notifyDataSetChanged then redraws every row, since no per-item diff is
        // made.
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * onItemClick is not called here. It is passed to the factory provider, which gives it to the
     * ask and bid binders.
     */
    public MarketDepthAdapter(List<Marker> items, Function1<? super MarketDepthItem, Unit> onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");

        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");

        this.items = items;
        this.viewHolderFactories$delegate = LazyKt.lazy((Function0) (new ViewHolderFactoryProvider(onItemClick)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ViewHolderBinder binder = getViewHolderFactories().get(Integer.valueOf(viewType));
        // Throws when no binder is registered for viewType. The provider registers all three keys
        // that getItemViewType can return.
        Intrinsics.checkNotNull(binder);
        return binder.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        ListItemType itemType;
        // Trace: an EmptyMarketItem gives LIST_EMPTY. A MarketDepthItem whose side equals TypeB
        // gives MARKET_DEPTH_ASK, and one whose side equals TypeA gives MARKET_DEPTH_BID. Any
        // other side, or any other Marker, falls back to LIST_EMPTY.
        if (!(items.get(position) instanceof EmptyMarketItem)) {
            Object item = items.get(position);
            boolean matchesSide;
            MarketDepthItem depthItem;
            if (item instanceof MarketDepthItem) {
                depthItem = (MarketDepthItem) item;
            } else {
                depthItem = null;
            }

            if (depthItem != null && depthItem.getSide() == OrderRecord.Companion.getTypeB()) {
                matchesSide = true;
            } else {
                matchesSide = false;
            }

            if (matchesSide) {
                itemType = ListItemType.MARKET_DEPTH_ASK;
            } else {
                item = items.get(position);

                if (item instanceof MarketDepthItem) {
                    depthItem = (MarketDepthItem) item;
                } else {
                    depthItem = null;
                }

                if (depthItem != null && depthItem.getSide() == OrderRecord.Companion.getTypeA()) {
                    matchesSide = true;
                } else {
                    matchesSide = false;
                }

                if (matchesSide) {
                    itemType = ListItemType.MARKET_DEPTH_BID;
                } else {
                    itemType = ListItemType.LIST_EMPTY;
                }
            }
        } else {
            itemType = ListItemType.LIST_EMPTY;
        }
        // Returns the type's key, not the enum. The key is what onCreateViewHolder and
        // onBindViewHolder use to find the binder.
        return itemType.getKey();
    }

    /**
     * A holder with no members, shared as a single static instance.
     */
    public static final MarketDepthAdapter.Companion Companion = new MarketDepthAdapter.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
