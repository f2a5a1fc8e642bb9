/*
 * Shows a list of DataColumn rows in a RecyclerView, using one of two binders per row, and both
 * binders share the same click and long-click callbacks. getItemViewType maps each row to key 0 or
 * 1. That key picks the binder from a lazily built map, both in onCreateViewHolder and in the bind
 * methods. The map is built on the first lookup, after the constructor has stored the callbacks
 * that it captures.
 */
package com.lorrerel.view.main.positions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.PositionDetailField;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.totals.operations.ClickableItemDelegate;
import com.lorrerel.view.totals.operations.MarketOperationDelegate;

import java.util.List;
import java.util.Map;

public final class ClickableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion(null);
    /**
     * Holds the view-type-to-binder map lazily: the first getValue runs ClickableDelegates, and
     * later calls return that same map.
     */
    private final Lazy delegates$delegate;
    private final List<DataColumn> items;
    private final Function0<Unit> onItemClick;
    private final Function0<Unit> onItemLongClick;

    // Default-argument constructor: bit 4 of the mask means onItemLongClick was omitted.
    public ClickableAdapter(List<DataColumn> items, Function0<Unit> onItemClick, Function0<Unit> onItemLongClick, int mask, DefaultConstructorMarker marker) {
        // An omitted long-click becomes EmptyAction, which does nothing and returns Unit, so the
        // binders never get a null callback.
        this(items, onItemClick, (mask & 4) != 0 ? EmptyAction.INSTANCE : onItemLongClick);
    }

    public ClickableAdapter(List<DataColumn> items, Function0<Unit> onItemClick, Function0<Unit> onItemLongClick) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        // Only the supplier is created here; the binders are made on the first getDelegates call,
        // which comes when RecyclerView creates or binds its first holder.
        this.delegates$delegate = LazyKt.lazy((Function0) new ClickableDelegates());
    }

    private final Map<Integer, ViewHolderBinder> getDelegates() {
        return (Map) this.delegates$delegate.getValue();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderBinder viewHolderBinder = getDelegates().get(Integer.valueOf(i));
        // A view type with no entry in the map throws here instead of yielding a holder; the map
        // has only keys 0 and 1, which matches what getItemViewType returns.
        Intrinsics.checkNotNull(viewHolderBinder);
        return viewHolderBinder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list falls back to a full bind. A non-empty list binds partially only
        // when its first element equals Integer 0. Any other first payload leaves the holder as it
        // was.
        if (!payloads.isEmpty()) {
            // For example, payloads [0] reach bindViewHolderWithPayloads with the whole list,
            // while payloads ["x"] cause no bind at all.
            if (Intrinsics.areEqual(payloads.get(0), (Object) 0)) {
                ViewHolderBinder viewHolderBinder = getDelegates().get(Integer.valueOf(getItemViewType(i)));
                if (viewHolderBinder != null) {
                    viewHolderBinder.bindViewHolderWithPayloads(holder, this.items.get(i), payloads);
                }
            }
        } else {
            onBindViewHolder(holder, i);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewHolderBinder viewHolderBinder = getDelegates().get(Integer.valueOf(getItemViewType(i)));
        // A missing binder is skipped here without error, unlike onCreateViewHolder, which throws
        // for the same case.
        if (viewHolderBinder != null) {
            viewHolderBinder.bindViewHolder(holder, this.items.get(i));
        }
    }

    @Override
    public int getItemViewType(int i) {
        Object dataObject = this.items.get(i).getDataObject();
        if (!(dataObject instanceof PositionDetailField)) {
            // A data object of another type, or null, is treated as null, so the comparison below
            // gives 0 instead of failing on the cast.
            dataObject = null;
        }
        // Side/quantity rows use their own delegate; everything else is a plain clickable row.
        return ((PositionDetailField) dataObject) == PositionDetailField.SIDE_QUANTITY ? 1 : 0;
    }

    private final class ClickableDelegates extends Lambda<Map<Integer, ViewHolderBinder>> implements Function0<Map<Integer, ViewHolderBinder>> {
        ClickableDelegates() {
            super(0);
        }

        @Override
        public final Map<Integer, ViewHolderBinder> invoke() {
            // Both binders get the same two callbacks, so a click on either kind of row runs the
            // same action.
            return MapsKt.mutableMapOf(TuplesKt.to(0, new ClickableItemDelegate(onItemClick, onItemLongClick)), TuplesKt.to(1, new MarketOperationDelegate(onItemClick, onItemLongClick)));
        }
    }

    private static final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
        static final EmptyAction INSTANCE = new EmptyAction();

        EmptyAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
