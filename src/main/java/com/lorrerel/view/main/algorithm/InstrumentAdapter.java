/*
 * Feeds a RecyclerView with swipeable instrument rows built from a list of AlgorithmItem. Each row
 * shows a quote's description, logo and up to three value columns chosen by the fields list.
 * updateItems refills the adapter-owned list in place, then either rebinds everything or
 * dispatches a DiffUtil result from the inner DiffCallback while keeping the layout manager's
 * scroll state. createHolder wires each row's swipe listener and buttons once, and the handlers
 * look up the current item by adapter position when they fire. canUpdate is told false while a row
 * slides, is open or is long-pressed, and true once rows close or a button action runs.
 */
package com.lorrerel.view.main.algorithm;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.lorrerel.binding.AlgorithmElementBinding;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.AlgorithmItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.InstrumentRowBuilder;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class InstrumentAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned list that is never reassigned; updateItems clears and refills it, and
     * WatchlistResourceListener reads this same instance through getItems.
     */
    private final List<AlgorithmItem> items;
    /**
     * Keeps each row's swipe state under the key String.valueOf(item.hashCode()), the key used by
     * bindHolder and every closeLayout call, so an item whose hashCode changes is tracked under a
     * new key.
     */
    private final SwipeLayoutHelper swipeStates;
    private final Function1<Boolean, Unit> canUpdate;
    private final Function1<AlgorithmItem, Unit> onPressWatchlistAction;
    private final Function1<AlgorithmItem, Unit> onPressOrderEntry;
    private final Function1<AlgorithmItem, Unit> onPressChart;
    private final Function3<View, View, AlgorithmItem, Unit> onLongPress;
    private final InstrumentRowBuilder instrumentInfoMaker;
    /**
     * Column choices for txtItem0, txtItem1 and txtItem2, taken by index; the list is stored as
     * passed, not copied.
     */
    private final List<InstrumentSortColumn> fields;

    public InstrumentAdapter(
            InstrumentRowBuilder instrumentInfoMaker,
            List<? extends InstrumentSortColumn> data,
            Function1<? super Boolean, Unit> canUpdate,
            Function1<? super AlgorithmItem, Unit> onPressWatchlistAction,
            Function1<? super AlgorithmItem, Unit> onPressOrderEntry,
            Function1<? super AlgorithmItem, Unit> onPressChart,
            Function3<? super View, ? super View, ? super AlgorithmItem, Unit> onLongPress
    ) {
        this.instrumentInfoMaker = instrumentInfoMaker;
        // These unchecked casts only narrow the wildcard types; the same list and callback objects
        // are kept.
        fields = (List<InstrumentSortColumn>) data;
        this.canUpdate = (Function1<Boolean, Unit>) canUpdate;
        this.onPressWatchlistAction = (Function1<AlgorithmItem, Unit>) onPressWatchlistAction;
        this.onPressOrderEntry = (Function1<AlgorithmItem, Unit>) onPressOrderEntry;
        this.onPressChart = (Function1<AlgorithmItem, Unit>) onPressChart;
        this.onLongPress = (Function3<View, View, AlgorithmItem, Unit>) onLongPress;
        this.swipeStates = new SwipeLayoutHelper();
        swipeStates.setOpenOnlyOne(true);
        items = new ArrayList<>();
    }

    // Accessors used by WatchlistResourceListener
    public static final Function1 getCanUpdate(InstrumentAdapter adapter) {
        return adapter.canUpdate;
    }

    public static final SwipeLayoutHelper getSwipeStates(InstrumentAdapter adapter) {
        return adapter.swipeStates;
    }

    public static final List getItems(InstrumentAdapter adapter) {
        return adapter.items;
    }

    public static final Function1 getOnPressWatchlistAction(InstrumentAdapter adapter) {
        return adapter.onPressWatchlistAction;
    }

    // Kotlin default arguments: bit 4 of mask selects the default for updateAll
    public static void updateItemsDefault(
            InstrumentAdapter adapter,
            RecyclerView view,
            List items,
            boolean updateAll,
            int mask,
            Object marker
    ) {
        // Worked example: a mask of 4 or 6 forces updateAll to false whatever the caller passed,
        // and a mask of 0 keeps the passed value; marker is never read.
        if ((mask & 4) != 0) {
            updateAll = false;
        }

        adapter.updateItems(view, items, updateAll);
    }

    public InstrumentViewHolder createHolder(ViewGroup parent, int viewType) {
        AlgorithmElementBinding binding = AlgorithmElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        InstrumentViewHolder holder = new InstrumentViewHolder(binding);

        // The listener is set once per holder, not per bind, so it reads swipeStates and canUpdate
        // when the event fires rather than holding any row's item.
        holder.getBinding().swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
                canUpdate.invoke(false);
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                // Closing reports true only when getOpenCount() returns 0, so closing one of
                // several open rows keeps canUpdate at false.
                canUpdate.invoke(swipeStates.getOpenCount() == 0);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                canUpdate.invoke(false);
            }
        });

        holder.getBinding().btnActionWatchlist.setOnClickListener(v -> {
            AlgorithmItem item;
            SymbolInfo symbol;
            // getOrNull returns null for NO_POSITION (-1) or an index past the end, so a click on
            // a detached holder does nothing; a null quote or symbol also skips the toggle.
            if ((item = CollectionsKt.getOrNull(items, holder.getAdapterPosition())) != null) {
                Quote quote = item.getAlgorithmInfo();
                if (quote != null && (symbol = quote.getSymbol()) != null) {
                    // The listener gets this row's binding and holder, so its later work applies
                    // to the row that was clicked.
                    DialogManager.toggleWatchlist(
                            DialogManager.INSTANCE,
                            symbol,
                            false,
                            new WatchlistResourceListener(binding, this, holder),
                            2,
                            (Object) null
                    );
                }
            }
        });
        holder.getBinding().btnOrderEntry.setOnClickListener(v -> {
            // Without this guard, items.get(-1) would throw IndexOutOfBoundsException for a holder
            // that has been removed or not yet laid out.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The row's swipe is closed before canUpdate(true) and the callback, so the caller
            // takes over with this row's swipe already closed.
            swipeStates.closeLayout(String.valueOf(items.get(holder.getAdapterPosition()).hashCode()));
            canUpdate.invoke(true);
            onPressOrderEntry.invoke(items.get(holder.getAdapterPosition()));
        });
        holder.getBinding().btnChart.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            swipeStates.closeLayout(String.valueOf(items.get(holder.getAdapterPosition()).hashCode()));
            canUpdate.invoke(true);
            onPressChart.invoke(items.get(holder.getAdapterPosition()));
        });
        // Unlike the buttons, a long press leaves canUpdate at false and passes the row root and
        // the watchlist button as the two views to onLongPress; returning true consumes the event,
        // so no click follows it.
        holder.getBinding().container.setOnLongClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            swipeStates.closeLayout(String.valueOf(items.get(holder.getAdapterPosition()).hashCode()));
            canUpdate.invoke(false);
            Function3<View, View, AlgorithmItem, Unit> longPress = onLongPress;
            SwipeRevealLayout root = binding.getRoot();
            CustomAlertButton watchlistButton = binding.btnActionWatchlist;
            longPress.invoke(root, watchlistButton, items.get(holder.getAdapterPosition()));
            return true;
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InstrumentViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderWithPayloads((InstrumentViewHolder) holder, position, payloads);
    }

    public final void updateItems(RecyclerView view, List<AlgorithmItem> items, boolean updateAll) {
        // The diff must be computed before clear(), because DiffCallback holds this.items itself
        // as oldList and would see the new contents afterwards.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(this.items, items));
        this.items.clear();
        this.items.addAll((Collection) items);
        // With updateAll, every swipe is closed and all rows rebind without item animations;
        // otherwise only the rows the diff reports are notified.
        if (updateAll) {
            this.swipeStates.closeAll();
            this.notifyDataSetChanged();
        } else {
            // The layout manager's state is saved before dispatchUpdatesTo and restored after it,
            // so inserts or moves above the viewport do not shift the visible scroll position;
            // with no layout manager nothing is saved or restored.
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            Parcelable listState;
            if (layoutManager != null) {
                listState = layoutManager.onSaveInstanceState();
            } else {
                listState = null;
            }

            diff.dispatchUpdatesTo(this);
            layoutManager = view.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(listState);
            }
        }
    }

    public void bindHolder(InstrumentViewHolder holder, int position) {
        // Every view in the row is rebound on each call; nothing is skipped based on what changed.
        Quote quote = items.get(position).getAlgorithmInfo();
        SwipeLayoutHelper swipeHelper = swipeStates;
        AlgorithmElementBinding binding = holder.getBinding();
        SwipeRevealLayout swipeLayout = binding.swipeLayout;
        // Binding the swipe layout to the item's hash key lets a recycled view take on the swipe
        // state of the item it now shows.
        swipeHelper.bind(swipeLayout, String.valueOf(items.get(position).hashCode()));
        holder.updateWatchlistButton(items.get(position));
        SingleKeyItem description = instrumentInfoMaker.make(InstrumentSortColumn.DESCRIPTION, quote);
        holder.getBinding().txtSymbolDescription.setText((CharSequence) description.getDisplayText());
        holder.getBinding().txtSymbolDescription.setTextColor(description.getColor());
        // View ids come from the built item, so a text view's id follows the value it currently
        // shows.
        holder.getBinding().txtSymbolDescription.setId(description.getValueId());
        InvestingTextView descriptionView = holder.getBinding().txtSymbolDescription;
        // An empty description hides the view (GONE), so it takes no space.
        int hasDescription = ((CharSequence) description.getDisplayText()).length() > 0 ? 1 : 0;
        ((View) descriptionView).setVisibility(hasDescription != 0 ? View.VISIBLE : View.GONE);
        CustomAlertButton orderEntryButton = holder.getBinding().btnOrderEntry;
        // The order entry button shows only when the session account has a position whose
        // RuleSettings allow order entry; a null position or null details hide it.
        Position accountPosition = ApiManager.INSTANCE.getSession().getAccount().getPosition();
        byte orderEntryAllowed;
        if (accountPosition != null) {
            RuleSettings ruleSettings = accountPosition.getDetails();
            if (ruleSettings != null && ruleSettings.isOrderEntryAllowed()) {
                orderEntryAllowed = 1;
            } else {
                orderEntryAllowed = 0;
            }
        } else {
            orderEntryAllowed = 0;
        }

        ((View) orderEntryButton).setVisibility(orderEntryAllowed != 0 ? View.VISIBLE : View.GONE);
        ImageView logo = holder.getBinding().imgLogo;
        ImageViewExtKt.loadLogo(logo, quote.getSymbol(), false, 2, (Object) null);
        // getOrNull yields null for a missing index, so with a fields list of size 2 the third
        // column is built from make(null, quote).
        SingleKeyItem item0 = instrumentInfoMaker.make(CollectionsKt.getOrNull(fields, 0), quote);
        holder.getBinding().txtItem0.setText((CharSequence) item0.getDisplayText());
        holder.getBinding().txtItem0.setTextColor(item0.getColor());
        holder.getBinding().txtItem0.setId(item0.getValueId());
        SingleKeyItem item1 = instrumentInfoMaker.make(CollectionsKt.getOrNull(fields, 1), quote);
        holder.getBinding().txtItem1.setText((CharSequence) item1.getDisplayText());
        holder.getBinding().txtItem1.setTextColor(item1.getColor());
        holder.getBinding().txtItem1.setId(item1.getValueId());
        SingleKeyItem item2 = instrumentInfoMaker.make(CollectionsKt.getOrNull(fields, 2), quote);
        holder.getBinding().txtItem2.setText((CharSequence) item2.getDisplayText());
        holder.getBinding().txtItem2.setTextColor(item2.getColor());
        holder.getBinding().txtItem2.setId(item2.getValueId());
    }

    public void bindHolderWithPayloads(InstrumentViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial change rebinds the whole row exactly as a full bind
        // does.
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the quote's hashCode widened to long, so it stays equal across lists only as
        // far as that hashCode does.
        return (long) items.get(position).getAlgorithmInfo().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) createHolder(parent, viewType);
    }

    /**
     * Lets DiffUtil compare the old and new lists: row identity comes from getOwnerKey, and
     * content from the price fields and the watchlist flag.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        private final List<AlgorithmItem> oldList;
        private final List<AlgorithmItem> newList;

        public DiffCallback(List<AlgorithmItem> oldList, List<AlgorithmItem> newList) {
            super();
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Objects.equals in the check below treats two null owner keys as the same row.
            AlgorithmItem oldItem = oldList.get(oldItemPosition);
            AlgorithmItem newItem = newList.get(newItemPosition);
            // Rows match when their quote ids are equal.
            return Objects.equals(newItem.getAlgorithmInfo().getOwnerKey(), oldItem.getAlgorithmInfo().getOwnerKey());
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Objects.equals compares boxed values, so a null inWatchlist on both sides counts as
            // unchanged.
            AlgorithmItem oldItem = oldList.get(oldItemPosition);
            AlgorithmItem newItem = newList.get(newItemPosition);
            // Only bid, ask, last, volume and the watchlist flag count. Changes to other quote
            // fields do not trigger a rebind on a diff update.
            return Objects.equals(newItem.getAlgorithmInfo().getBid(), oldItem.getAlgorithmInfo().getBid()) && Objects.equals(newItem.getAlgorithmInfo().getAsk(), oldItem.getAlgorithmInfo().getAsk()) && Objects.equals(newItem.getAlgorithmInfo().getLastPrice(), oldItem.getAlgorithmInfo().getLastPrice()) && Objects.equals(newItem.getAlgorithmInfo().getVolume(), oldItem.getAlgorithmInfo().getVolume()) && Objects.equals(newItem.getInWatchlist(), oldItem.getInWatchlist());
        }
    }
}
