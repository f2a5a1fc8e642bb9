/*
 * Shows a flat list of SeriesNode items in a RecyclerView. Each item gets one of four view types
 * from its exact class, and a binder registered for that type creates and binds its row. The
 * binders are built lazily in one map on first use and share the callbacks and the swipe helper
 * passed to the constructor. New data enters only through updateItems, which diffs the current
 * list against the new one with DiffCallback, replaces the contents and then dispatches the
 * granular changes.
 */
package com.lorrerel.view.main.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.lookup2.SwipeAction;
import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.investing.ui.lookup.model.OptionSeries;
import com.lorrerel.investing.ui.lookup.model.SeriesNode;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SwipeItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Custom diff util callback.
     */
    public final class DiffCallback
            extends DiffUtil.Callback
    {

        /**
         * When called from updateItems, oldList is the adapter's own backing list itself, so that
         * list must stay unchanged until the diff has been computed.
         */
        private final List<SeriesNode> oldList;
        private final List<SeriesNode> newList;

        public DiffCallback(final List<? extends SeriesNode> oldList,
                            final List<? extends SeriesNode> newList)
        {
            this.oldList = (List<SeriesNode>) oldList;
            this.newList = (List<SeriesNode>) newList;
        }

        @Override public int getOldListSize()
        {
            return oldList.size();
        }

        @Override public int getNewListSize()
        {
            return newList.size();
        }

        @Override public boolean areItemsTheSame(final int oldItemPosition,
                                                 final int newItemPosition)
        {
            // Identity is the hash code of each node; a position outside either list gives false
            // rather than throwing.
            final SeriesNode oldItem = CollectionsKt.getOrNull(oldList, oldItemPosition);
            if (oldItem == null) {
                return false;
            }
            final SeriesNode newItem = CollectionsKt.getOrNull(newList, newItemPosition);
            if (newItem == null) {
                return false;
            }
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override public boolean areContentsTheSame(final int oldItemPosition,
                                                    final int newItemPosition)
        {
            final SeriesNode oldItem = CollectionsKt.getOrNull(oldList, oldItemPosition);
            if (oldItem == null) {
                return false;
            }
            final SeriesNode newItem = CollectionsKt.getOrNull(newList, newItemPosition);
            if (newItem == null) {
                return false;
            }
            // True only when neither node is enabled: both disabled gives !(false | false) = true,
            // so a pair where either side is enabled is always treated as changed and rebound.
            return !(oldItem.isEnabled() | newItem.isEnabled());
        }
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public int getSpacing()
        {
            return spacing;
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Computed once from 33 dp when the class is loaded and shared by all instances through
     * Companion.getSpacing.
     */
    private static final int spacing = (int) NumberFormatter.dpToPx(33);
    /**
     * Backing list for every position-based call; its contents are replaced only in updateItems.
     */
    private final List<SeriesNode> items = new ArrayList<>();
    private final SwipeLayoutHelper swipeHelper;

    /**
     * Keys are the view types returned by getItemViewType, 1 to 4.
     */
    private final Lazy<Map<Integer, ViewHolderBinder>> holderFactories;

    public SwipeItemAdapter(final List<? extends SwipeAction> swipeItems,
                            final Context context,
                            final Function0<Unit> onUpdate,
                            final Function1<? super Pair<? extends SwipeAction, SymbolID>, Unit>
                                    onPressSwipeItem,
                            final Function3<? super ObjectSymbol, ? super View, ? super View,
                                    Unit> onLongPress)
    {
        // One helper is shared by every symbol row through LookupDelegate, so swipe state is
        // coordinated across rows rather than kept per holder.
        swipeHelper = new SwipeLayoutHelper();
        swipeHelper.setOpenOnlyOne(true);
        // view type -> binder, created on first use
        holderFactories = LazyKt.lazy(() -> MapsKt.mapOf(
                TuplesKt.to(1, new HeaderAdapterDelegate(onUpdate)),
                TuplesKt.to(2, new LookupDelegate(swipeHelper, swipeItems, context, onUpdate, onPressSwipeItem, onLongPress)),
                TuplesKt.to(3, new InstrumentDelegate(onUpdate)),
                TuplesKt.to(4, new ExpandableAdapterDelegate(onUpdate))
        ));
    }

    private Map<Integer, ViewHolderBinder> getHolderFactories()
    {
        return holderFactories.getValue();
    }

    @Override public int getItemViewType(final int position)
    {
        // Matching uses the exact runtime class, so a subclass of one of the four model types does
        // not match and falls through to type 2, the symbol row, as does any other node class.
        final Class<? extends SeriesNode> clazz = items.get(position).getClass();
        if (Intrinsics.areEqual(clazz, ObjectSector.class)) {
            return 1;
        }
        if (Intrinsics.areEqual(clazz, ObjectSymbol.class)) {
            return 2;
        }
        if (Intrinsics.areEqual(clazz, ObjectOptionUnderlier.class)) {
            return 3;
        }
        if (Intrinsics.areEqual(clazz, OptionSeries.class)) {
            return 4;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // A missing binder would leave the holder unbound, but with types limited to 1 to 4 every
        // lookup finds one.
        final ViewHolderBinder binderFactory = getHolderFactories().get(getItemViewType(position));
        if (binderFactory != null) {
            binderFactory.bindViewHolder(holder, items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position,
                                 final List<Object> payloads)
    {
        // Payload variant lets the binder apply a partial update; RecyclerView passes an empty
        // list when it wants a full bind.
        final ViewHolderBinder binderFactory = getHolderFactories().get(getItemViewType(position));
        if (binderFactory != null) {
            binderFactory.bindViewHolderWithPayloads(holder, items.get(position), payloads);
        }
    }

    public void updateItems(final RecyclerView recyclerView, final List<? extends SeriesNode> items)
    {
        // The diff must run before the clear, because DiffCallback holds this.items itself as the
        // old list; clearing first would diff against an empty list and report every row as
        // inserted.
        final DiffCallback diffUtilCallback = new DiffCallback(this.items, items);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilCallback);

        this.items.clear();
        this.items.addAll(items);

        // Dispatched after the list is swapped, so any rebinding the updates trigger reads the new
        // items.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override public int getItemCount()
    {
        return items.size();
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType)
    {
        // viewType always comes from getItemViewType, and each of its four values has an entry in
        // the map.
        return getHolderFactories()
                .get(viewType)
                .createViewHolder(parent);
    }
}
