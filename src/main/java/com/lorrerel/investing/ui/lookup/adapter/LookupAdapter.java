package com.lorrerel.investing.ui.lookup.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.investing.ui.lookup.model.OptionSeries;
import com.lorrerel.investing.ui.lookup.model.SeriesNode;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A single RecyclerView adapter for the Lookup list.
 *  - Sectors
 *  - Symbols
 *  - Option Underliers
 *  - Option Series
 *
 * Key behaviours implemented here:
 *  - Uses DiffUtil to update the list and preserve the scroll position.
 *  - Supports partial binds via payloads.
 *  - Provides a factory of view-holder binders (lazy) so factories are created only when needed.
 */
public final class LookupAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Companion object keeps a row height constant — computed once using dp → px conversion.
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Computed once when the class is initialised, from 33 dp. Every instance and
     * Companion.getRowHeight return this same value.
     */
    private static final int rowHeight = (int) NumberFormatter.dpToPx(33);

    // Backing mutable list of SeriesNode items that the adapter displays.
    private final List<SeriesNode> items = (List) new ArrayList<>();

    /**
     * Provide the map of view-type id -> ViewHolderBinder lazily.
     * The actual map is created only when the adapter needs it (first bind/createViewHolder call).
     */
    private final Lazy holderFactories;

    /**
     * Constructor — wires the lazy holderFactories.
     *
     * @param context passed to the symbol row binder
     * @param onUpdate lambda passed to every row binder
     * @param onLongPress lambda to handle long-press of symbol rows
     */
    public LookupAdapter(Context context, Function0<Unit> onUpdate, Function2<? super ObjectSymbol, ? super View, Unit> onLongPress) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        Intrinsics.checkNotNullParameter(onLongPress, "onLongPress");
        // The binder map is built on first access, not here, so constructing an adapter creates no
        // binders.
        this.holderFactories = LazyKt.lazy((Function0<?>) new HolderFactories(onUpdate, context, onLongPress));
    }

    /**
     * Read-only accessor for the fixed row height (px).
     */
    public static final int getRowHeight() {
        return rowHeight;
    }

    /**
     * Returns the lazily-created map of holder factories keyed by view-type.
     * This map is the single source of truth for:
     *  - binding data (bindViewHolder / bindViewHolderWithPayloads)
     *  - creating the actual view holders (createViewHolder)
     */
    private final Map<Integer, ViewHolderBinder> getHolderFactories() {
        return (Map) this.holderFactories.getValue();
    }

    /**
     * Full bind (when payloads list is empty).
     * Delegate to the appropriate ViewHolderBinder based on the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItemViewType only yields 1 to 4, and all four are keys of the map, so a binder is
        // found. A missing one would leave the row unbound without any error.
        ViewHolderBinder holderFactory = (ViewHolderBinder) getHolderFactories().get(Integer.valueOf(getItemViewType(position)));
        if (holderFactory != null) {
            holderFactory.bindViewHolder(holder, items.get(position));
        }
    }

    /**
     * Partial bind (payloads provided).
     * When payload info is present we call bindViewHolderWithPayloads so the binder can
     * update only the changed aspects.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ViewHolderBinder holderFactory = (ViewHolderBinder) getHolderFactories().get(Integer.valueOf(getItemViewType(position)));
        if (holderFactory != null) {
            holderFactory.bindViewHolderWithPayloads(holder, items.get(position), payloads);
        }
    }

    /**
     * Update the adapter items using DiffUtil.
     * - Calculate diff between current items and new list
     * - Replace adapter's internal list content (we don't replace the list object)
     * - Restore LayoutManager state so scroll position stays stable while diff updates apply
     *
     * Note: DiffUtil.Callback expectations are implemented by the DiffCallback class below.
     */
    public final void updateItems(RecyclerView view, List<? extends SeriesNode> items2) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(items2, "items");
        // The diff must run before clear(). The callback reads this.items as the old list, so
        // clearing first would diff against an empty list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff((DiffUtil.Callback) new DiffCallback(this.items, items2));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        // items2 must be a different list object from the backing list. Otherwise clear() empties
        // it and addAll adds nothing.
        this.items.clear();
        this.items.addAll((Collection) items2);
        // Preserve scroll/layout state so updates don't jump the list
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // The state is taken before dispatchUpdatesTo and put back after it. With no layout
        // manager it stays null and nothing is restored.
        Parcelable parcelable = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        diffResult.dispatchUpdatesTo((RecyclerView.Adapter) this);
        RecyclerView.LayoutManager layoutManager2 = view.getLayoutManager();
        if (layoutManager2 != null) {
            layoutManager2.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Creation of the view holder is delegated to the matching ViewHolderBinder for the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType comes from getItemViewType, which only returns the keys 1 to 4 present in the
        // map.
        Object holderFactory = getHolderFactories().get(Integer.valueOf(viewType));
        Intrinsics.checkNotNull(holderFactory);
        return ((ViewHolderBinder) holderFactory).createViewHolder(parent);
    }

    /**
     * Determine the integer view type for the item at [position].
     * We use the runtime class of the SeriesNode to map to known types.
     * If types are added, ensure a matching binder exists in holderFactories.
     */
    @Override
    public int getItemViewType(int position) {
        // Matching is on the exact runtime class, so a subclass of one of these types does not
        // match. Sector is 1, symbol 2, underlier 3 and series 4. Any other class falls back to 2
        // and is bound by the symbol binder.
        Class<?> cls = items.get(position).getClass();
        int viewType = 1;
        if (Intrinsics.areEqual(cls, ObjectSector.class)) {
            viewType = 1;
        } else if (!Intrinsics.areEqual(cls, ObjectSymbol.class)) {
            if (!Intrinsics.areEqual(cls, ObjectOptionUnderlier.class)) {
                return Intrinsics.areEqual(cls, OptionSeries.class) ? 4 : 2;
            }
            viewType = 3;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    /**
     * DiffUtil callback for comparing two lists of SeriesNode.
     * - areItemsTheSame: use hashCode to determine whether nodes refer to the same item.
     * - areContentsTheSame: contents count as unchanged only when neither node is enabled.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        private final List<SeriesNode> newItems;
        private final List<SeriesNode> oldItems;

        /**
         * @param oldList the previous list of nodes
         * @param newList the new list of nodes to diff
         */
        public DiffCallback(List<? extends SeriesNode> oldList, List<? extends SeriesNode> newList) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldItems = (List<SeriesNode>) oldList;
            this.newItems = (List<SeriesNode>) newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        /**
         * Two items considered the same if their hashCode equals.
         * This relies on SeriesNodes implementing stable hashCode/equals or hashCode-based keying.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Equal hash codes count as the same item even when equals would disagree. A node
            // whose hash code changes between updates shows up as a removal plus an insertion.
            return this.oldItems.get(oldItemPosition).hashCode() == this.newItems.get(newItemPosition).hashCode();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        /**
         * Contents are reported as the same only when both the old and the new item are not enabled.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SeriesNode seriesNode = this.oldItems.get(oldItemPosition);
            // A node that is enabled on either side is reported as changed and rebound on every
            // update. Only a pair of disabled nodes is left as it is.
            return !(seriesNode.isEnabled() | this.newItems.get(newItemPosition).isEnabled());
        }
    }

    /**
     * Companion holds a convenience getter for row height if needed outside of adapter instances.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getRowHeight() {
            return LookupAdapter.getRowHeight();
        }

        /** The start padding added per nesting level of a row (the row height). */
        public final int getLevelIndent() {
            return LookupAdapter.getRowHeight();
        }
    }
}
