/*
 * Drives a RecyclerView of position rows by handing row creation and binding to one delegate keyed
 * by the investing_element_position layout id, which every item reports as its view type. The
 * delegate map is built lazily on first access and receives the formatter, the shared swipe helper
 * and both click callbacks. setItems replaces the whole list. updatePosition and resetSelection
 * close open swipe rows, set or clear the delegate's selected position, then redraw every row.
 * Partial rebinds reach the delegate only for payload 0.
 */
package com.lorrerel.investing.ui.positions;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PositionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);

    /**
     * Filled on the first getValue call, so the delegate is built only when a row or a selection
     * call first needs it; maps a layout id to the delegate that owns that row type.
     */
    private final Lazy<Map<Integer, com.lorrerel.investing.positions.PositionsAdapter>> delegates;
    /**
     * Owned by the adapter. setItems copies the caller's elements into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Shared with the delegate so the adapter can close every open swipe row before a selection
     * change.
     */
    private final SwipeLayoutHelper swipeHelper = new SwipeLayoutHelper();

    public PositionsAdapter(PositionFormatter positionInfoMaker,
                     Function1<? super Pair<Integer, ? extends PositionItem>, Unit> onItemClick,
                     Function2<? super View, ? super PositionItem, Unit> onItemLongClick) {
        delegates = LazyKt.lazy(new Function0<Map<Integer, com.lorrerel.investing.positions.PositionsAdapter>>() {
            public final Map<Integer, com.lorrerel.investing.positions.PositionsAdapter> create() {
                // Holds a single entry, so any view type other than investing_element_position
                // maps to null.
                return MapsKt.mapOf(TuplesKt.to(R.layout.investing_element_position, new com.lorrerel.investing.positions.PositionsAdapter(
                        positionInfoMaker,
                        getSwipeHelper(),
                        onItemLongClick,
                        onItemClick
                )));
            }

            @Override
            public Map<Integer, com.lorrerel.investing.positions.PositionsAdapter> invoke() {
                return create();
            }
        });
    }

    private final Map<Integer, com.lorrerel.investing.positions.PositionsAdapter> getDelegates() {
        return delegates.getValue();
    }

    public final void resetSelection() {
        swipeHelper.closeAll();
        Map<Integer, com.lorrerel.investing.positions.PositionsAdapter> delegates = getDelegates();
        Integer valueOf = Integer.valueOf(R.layout.investing_element_position);
        com.lorrerel.investing.positions.PositionsAdapter delty = delegates.get(valueOf);
        if (!(delty instanceof com.lorrerel.investing.positions.PositionsAdapter)) {
            delty = null;
        }
        com.lorrerel.investing.positions.PositionsAdapter delegate = delty;
        if (delegate != null) {
            // Passing null clears the delegate's selected position.
            delegate.setSelected(null);
        }
        // A full refresh redraws every row with the cleared selection and the closed swipe rows.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A view type with no delegate leaves the holder unbound instead of throwing.
        com.lorrerel.investing.positions.PositionsAdapter delegate = getDelegates().get(getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only the payload 0 triggers a partial rebind; other payloads are ignored.
            if (Intrinsics.areEqual(payloads.get(0), (Object) 0)) {
                com.lorrerel.investing.positions.PositionsAdapter delegate = getDelegates().get(getItemViewType(position));
                if (delegate != null) {
                    delegate.bindViewHolderWithPayloads(holder, items.get(position), payloads);
                    return;
                }
                return;
            }
            return;
        }
        // Empty payloads mean a full bind, which the two-argument overload performs.
        onBindViewHolder(holder, position);
    }

    private final SwipeLayoutHelper getSwipeHelper() {
        return swipeHelper;
    }

    public final void updatePosition(Position3 position) {
        // Open swipe rows are closed first, so no row keeps a stale open state after the selection
        // moves.
        swipeHelper.closeAll();
        com.lorrerel.investing.positions.PositionsAdapter delty = getDelegates().get(R.layout.investing_element_position);

        com.lorrerel.investing.positions.PositionsAdapter delegate = delty instanceof com.lorrerel.investing.positions.PositionsAdapter ? (com.lorrerel.investing.positions.PositionsAdapter) delty : null;
        if (delegate != null) {
            delegate.setSelected(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing before adding makes the list mirror the last argument exactly; an empty argument
     * empties the view.
     */
    public final void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so two equal items share an id, and an item whose hash
        // changes gets a new id.
        return (long) items.get(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.lorrerel.investing.positions.PositionsAdapter findDelegate = getDelegates().get(viewType);
        // Throws if viewType has no delegate. getItemViewType always returns the one mapped layout
        // id, so the lookup finds the delegate.
        Intrinsics.checkNotNull(findDelegate);
        return findDelegate.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type: every position uses this layout id, which is also the key
        // into the delegate map.
        return R.layout.investing_element_position;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
