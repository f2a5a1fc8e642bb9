/*
 * Shows a list of AlgorithmItem rows in a RecyclerView and hands view holder creation and binding
 * to WatchlistAdapter binders keyed by view type. The caller pushes each new list through
 * updateItems. That method diffs the new list against the current items with DiffCallback,
 * replaces the backing list, and then either rebinds everything or dispatches fine-grained
 * updates. The binders capture the constructor's data list, watchlist set, swipe helper and
 * callbacks, so they must be built after those fields are set, which the lazy delegates map
 * ensures. The view type depends only on the size of data, not on the row.
 */
package com.lorrerel.investing.ui.algorithm;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.AlgorithmItem;
import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.investing.watchlist.WatchlistAdapter;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InstrumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    private final InfoMaker instrumentInfoFactory;
    private final SwipeLayoutHelper swipeHelper;
    /**
     * Nothing here reads data per row; only its size is read, to pick the view type, and the list
     * is also passed into both binders.
     */
    private final List<InstrumentSortColumn> data;
    private final Set<SymbolInfo> watchlist;
    private final Function3<View, View, Quote, Unit> onLongPress;
    private final Function2<Integer, Quote, Unit> onPress;
    private final Context context;
    private final Function1<Boolean, Unit> canUpdate;

    /**
     * Holds the current rows in display order and starts empty. Only updateItems replaces its
     * contents, in place, and it is also the old side that a DiffCallback reads while diffing.
     */
    private final List<AlgorithmItem> items;

    // Binders keyed by the view type returned from getItemViewType.
    private final Lazy delegates = LazyKt.lazy(new Function0<Map<Integer, ViewHolderBinder>>() {
        @Override
        public Map<Integer, ViewHolderBinder> invoke() {
            // The two entries are separate WatchlistAdapter instances built from identical
            // arguments, so types 2 and 3 bind rows the same way, each through its own binder
            // instance.
            return MapsKt.mapOf(
                    new Pair<>(
                            2,
                            new WatchlistAdapter(
                                    instrumentInfoFactory,
                                    data,
                                    swipeHelper,
                                    watchlist,
                                    onLongPress,
                                    onPress,
                                    canUpdate
                            )
                    ),
                    new Pair<>(
                            3,
                            new WatchlistAdapter(
                                    instrumentInfoFactory,
                                    data,
                                    swipeHelper,
                                    watchlist,
                                    onLongPress,
                                    onPress,
                                    canUpdate
                            )
                    )
            );
        }
    });

    public InstrumentListAdapter(InfoMaker instrumentInfoFactory, List<? extends InstrumentSortColumn> data, Set<SymbolInfo> watchlist, Function3<? super View, ? super View, ? super Quote, Unit> onLongPress, Function2<? super Integer, ? super Quote, Unit> onPress, Context context, Function1<? super Boolean, Unit> canUpdate) {
        super();
        this.instrumentInfoFactory = instrumentInfoFactory;

        this.data = (List<InstrumentSortColumn>) data;
        this.watchlist = watchlist;
        this.onLongPress = (Function3<View, View, Quote, Unit>) onLongPress;
        this.onPress = (Function2<Integer, Quote, Unit>) onPress;
        this.context = context;
        this.canUpdate = (Function1<Boolean, Unit>) canUpdate;

        // Only one row can be swiped open at a time, and updateItems closes them all when asked to
        // reset swipes.
        SwipeLayoutHelper swipeHelper1 = new SwipeLayoutHelper();
        swipeHelper1.setOpenOnlyOne(true);
        this.swipeHelper = swipeHelper1;

        this.items  = (List) new ArrayList();
    }

    /**
     * The map is built on the first call, which comes after the constructor has set every field
     * the binders capture.
     */
    private final Map getDelegates() {
        Lazy lazy = this.delegates;
        return (Map) lazy.getValue();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The binder receives the row's algorithm info, not the AlgorithmItem, so the inWatchlist
        // flag is not handed to it. A missing delegate would leave the holder unbound, but types 2
        // and 3 both have entries.
        ViewHolderBinder delegate = (ViewHolderBinder) getDelegates().get(getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolder(
                    (RecyclerView.ViewHolder) holder,
                    ((AlgorithmItem) this.items.get(position)).getAlgorithmInfo()
            );
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // Payloads are passed through to the binder as given, alongside the same algorithm info
        // the full bind uses.
        ViewHolderBinder delegate = (ViewHolderBinder) this.getDelegates().get(this.getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolderWithPayloads((RecyclerView.ViewHolder) holder, ((AlgorithmItem) this.items.get(position)).getAlgorithmInfo(), payloads);
        }

    }

    /**
     * Compares two snapshots of AlgorithmItem lists for DiffUtil. It keeps references to the
     * lists, not copies, so neither may change until calculateDiff returns.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        private final List<AlgorithmItem> oldList;

        private final List<AlgorithmItem> newList;

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is taken from getOwnerKey of each algorithm info and compared with
            // Intrinsics.areEqual, so two null keys also match.
            AlgorithmItem oldType =  this.oldList.get(oldItemPosition);
            AlgorithmItem newType = (AlgorithmItem)this.newList.get(newItemPosition);
            // A row counts as the same when their symbol ids match.
            return Intrinsics.areEqual(((AlgorithmItem)newType).getAlgorithmInfo().getOwnerKey(), ((AlgorithmItem)oldType).getAlgorithmInfo().getOwnerKey());
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for pairs that areItemsTheSame accepted; returning false
            // makes it dispatch a change for that position, which rebinds the row.
            AlgorithmItem oldType =  this.oldList.get(oldItemPosition);
            AlgorithmItem newType = (AlgorithmItem)this.newList.get(newItemPosition);
            // Only bid, ask, last, volume and the watchlist flag are compared. A change in any
            // other field does not trigger a rebind.
            return Intrinsics.areEqual(((AlgorithmItem)newType).getAlgorithmInfo().getBid(), ((AlgorithmItem)oldType).getAlgorithmInfo().getBid()) && Intrinsics.areEqual(((AlgorithmItem)newType).getAlgorithmInfo().getAsk(), ((AlgorithmItem)oldType).getAlgorithmInfo().getAsk()) && Intrinsics.areEqual(((AlgorithmItem)newType).getAlgorithmInfo().getLastPrice(), ((AlgorithmItem)oldType).getAlgorithmInfo().getLastPrice()) && Intrinsics.areEqual(((AlgorithmItem)newType).getAlgorithmInfo().getVolume(), ((AlgorithmItem)oldType).getAlgorithmInfo().getVolume()) && Intrinsics.areEqual(((AlgorithmItem)newType).getInWatchlist(), ((AlgorithmItem)oldType).getInWatchlist());
        }

        public DiffCallback(List<AlgorithmItem> oldList, List<AlgorithmItem> newList) {

            this.oldList = oldList;
            this.newList = newList;
        }
    }

    /**
     * Replaces the rows with items and notifies the view. With resetSwipe, any open swipe is
     * closed and every row is rebound; otherwise only the diffed changes are dispatched. With
     * animateLayout, the fall-down layout animation is replayed on either path.
     */
    public final void updateItems(RecyclerView view, List<AlgorithmItem> items, final boolean animateLayout, final boolean resetSwipe) {
        Parcelable state = null;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(items, "items");
        // The diff must run before this.items is cleared, because DiffCallback holds this same
        // list as its old side. Clearing first would make the old side equal the new items and
        // yield no changes.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff((DiffUtil.Callback) (new DiffCallback(this.items, items)));
        Intrinsics.checkNotNullExpressionValue(result, "calculateDiff(diffUtilCallback)");
        this.items.clear();
        // The contents are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        this.items.addAll((Collection) items);
        if (resetSwipe) {
            swipeHelper.closeAll();
            // The computed diff is not used on this branch; notifyDataSetChanged rebinds every row
            // regardless of what changed.
            this.notifyDataSetChanged();
        } else {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager != null) {
                // Saving and restoring the layout manager state around the dispatch keeps the
                // scroll position, which rows inserted or moved at the top could otherwise shift.
                state = layoutManager.onSaveInstanceState();
            }

            result.dispatchUpdatesTo((RecyclerView.Adapter) this);
            layoutManager = view.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        }

        if (animateLayout) {
            // Setting the animation and then scheduling it makes the next layout pass animate the
            // rows in, whichever notify path ran above.
            view.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down));
            view.scheduleLayoutAnimation();
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hash of the algorithm info is widened to long, so two infos with equal hashes
        // share an id. RecyclerView consults this only when stable ids are on.
        return ((AlgorithmItem)this.items.get(position)).getAlgorithmInfo().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType comes from getItemViewType, which returns only 2 or 3, so the lookup finds a
        // binder; any other value would give null and throw on createViewHolder.
        return ((ViewHolderBinder)this.getDelegates().get(viewType)).createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Two entries in data select type 2 (a WatchlistAdapter too); any other size, including zero,
        // selects WatchlistAdapter (type 3).
        return this.data.size() == 2 ? 2 : 3;
    }


    /**
     * Holds no members and is reached only through the static Companion field.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        private Companion() {
        }
    }
}
