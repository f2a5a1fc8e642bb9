/*
 * Shows a list of SymbolInfo2 rows in a RecyclerView. Each row sits in a swipe-reveal layout and
 * shows a description plus up to three value cells, which InstrumentInfoRows.createRow fills from
 * the first three DividendColumns in data. A tap on the row or on the Add, Remove or info button
 * closes that row's swipe layout, keyed by the item's hashCode string, and reports a numeric code
 * and the item to onPress. Add and Remove visibility comes from the caller's watchlist set and the
 * current session state. After Add or Remove, a confirmation box fades in and fades back out 500
 * ms later.
 */
package com.lorrerel.investing.ui.dividends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.binding.InstrumentDividendElementBinding;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.DividendColumn;
import com.lorrerel.core.symbolinfo.InstrumentInfoRows;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Rows come only from items, and the columns come from data.
 */
public final class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.WatchlistHolder> {
    public static final Companion Companion = new Companion(null);

    /**
     * Only indexes 0 to 2 are read, one per value cell. A shorter list leaves the missing cells as
     * they were.
     */
    private List<? extends DividendColumn> data;
    /**
     * Rows are keyed by String.valueOf(item.hashCode()), both when bound and when closed. Swiping
     * is unlocked in the constructor.
     */
    private final SwipeLayoutHelper viewBinderHelper;
    /**
     * Owned by the adapter. setItems copies into it rather than keeping the caller's list.
     */
    private final List<SymbolInfo2> items;
    private final InstrumentInfoRows dividendsInfoMaker;

    /**
     * The code passed is 0 for a row tap, 1 for Add, 2 for Remove and 3 for the info button.
     */
    private final Function2<? super Integer, ? super SymbolInfo2, Unit> onPress;
    /**
     * Only read, through contains(item.findConfig()), to choose which watchlist button shows.
     */
    private final Set<SymbolInfo> watchlist;

    @Override
    public WatchlistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        InstrumentDividendElementBinding binding = InstrumentDividendElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        WatchlistHolder holder = new WatchlistHolder(binding);
        // Listeners are set once per holder and read holder.getItem() at click time, so a recycled
        // holder acts on whatever item it is bound to now.
        holder.getBinding().btnAddToWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WatchlistAdapter.onAddClick(WatchlistAdapter.this, holder, v);
            }
        });
        holder.getBinding().btnRemoveFromWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WatchlistAdapter.onRemoveClick(WatchlistAdapter.this, holder, v);
            }
        });
        holder.getBinding().btnSwipeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WatchlistAdapter.onOpenClick(WatchlistAdapter.this, holder, v);
            }
        });
        holder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WatchlistAdapter.onItemClick(WatchlistAdapter.this, holder, v);
            }
        });

        return holder;
    }

    private static final void onAddClick(final WatchlistAdapter adapter, final WatchlistHolder holder, final View it) {
        // Uses the same hashCode key that onBindViewHolder registered, so the swiped-open row
        // closes.
        adapter.viewBinderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onPress.invoke(1, holder.getItem());
        // Runs after onPress, so any change the handler makes to the watchlist set shows in the
        // buttons at once.
        holder.updateWatchlistButtons(holder.getItem());
        FrameLayout frameLayout = holder.getBinding().addedBox;
        // Fades addedBox in over 200 ms, and the row stays unclickable until animateAdded runs at
        // 500 ms. Example: the fade-in ends at 200 ms and the fade-out starts at 500 ms.
        ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
        holder.getBinding().container.setClickable(false);
        holder.getBinding().addedBox.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WatchlistAdapter.animateAdded(holder);
            }
        }, 500);
    }

    /**
     * The second toggle hides the confirmation box again and makes the row clickable again.
     */
    private static final void animateAdded(WatchlistHolder holder) {
        FrameLayout frameLayout = holder.getBinding().addedBox;
        if (frameLayout != null) {
            ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
        }
        ConstraintLayout constraintLayout = holder.getBinding().container;
        if (constraintLayout != null) {
            constraintLayout.setClickable(true);
        }
    }

    /**
     * Same sequence as onAddClick, but with code 2 and removedBox.
     */
    private static final void onRemoveClick(final WatchlistAdapter adapter, final WatchlistHolder holder, final View it) {
        adapter.viewBinderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onPress.invoke(2, holder.getItem());
        holder.updateWatchlistButtons(holder.getItem());
        FrameLayout frameLayout = holder.getBinding().removedBox;
        ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
        holder.getBinding().container.setClickable(false);
        holder.getBinding().removedBox.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WatchlistAdapter.animateRemoved(holder);
            }
        }, 500);
    }

    /**
     * Hides removedBox again and makes the row clickable again.
     */
    private static final void animateRemoved(WatchlistHolder holder) {
        FrameLayout frameLayout = holder.getBinding().removedBox;
        if (frameLayout != null) {
            ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
        }
        ConstraintLayout constraintLayout = holder.getBinding().container;
        if (constraintLayout != null) {
            constraintLayout.setClickable(true);
        }
    }

    /**
     * Code 3 shows no confirmation box, but it still refreshes the watchlist buttons.
     */
    private static final void onOpenClick(final WatchlistAdapter adapter, final WatchlistHolder holder, final View it) {
        adapter.viewBinderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onPress.invoke(3, holder.getItem());
        holder.updateWatchlistButtons(holder.getItem());
    }

    /**
     * Code 0 leaves the buttons as they are.
     */
    private static final void onItemClick(final WatchlistAdapter adapter, final WatchlistHolder holder, final View it) {
        adapter.viewBinderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onPress.invoke(0, holder.getItem());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(WatchlistHolder holder, int position) {
        holder.bind(this.items.get(position));
        SwipeLayoutHelper swipeLayoutHelper = this.viewBinderHelper;
        SwipeRevealLayout swipeRevealLayout = holder.getBinding().swipeLayout;
        // Registers the layout under the same key the click handlers close.
        swipeLayoutHelper.bind(swipeRevealLayout, String.valueOf(this.items.get(position).hashCode()));
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so items with equal hashes get equal ids.
        return this.items.get(position).hashCode();
    }

    public final List<DividendColumn> getData() {
        return (List<DividendColumn>) this.data;
    }

    /**
     * Replaces the reference only. Rows already bound keep their cell text until they are bound
     * again.
     */
    public final void setData(List<? extends DividendColumn> list) {
        this.data = list;
    }

    public final void setItems(List<SymbolInfo2> items) {
        // clear followed by addAll copies the elements, so later changes to the caller's list do
        // not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
    }

    public WatchlistAdapter(InstrumentInfoRows dividendsInfoMaker, List<? extends DividendColumn> list, Set<SymbolInfo> watchlist, Function2<? super Integer, ? super SymbolInfo2, Unit> onPress) {
        this.dividendsInfoMaker = dividendsInfoMaker;
        this.data = list;
        this.watchlist = watchlist;
        this.onPress = onPress;
        this.items = new ArrayList<>();
        SwipeLayoutHelper swipeLayoutHelper = new SwipeLayoutHelper();
        swipeLayoutHelper.unlockSwipe();
        this.viewBinderHelper = swipeLayoutHelper;
    }

    // Default-arguments form: bit 2 of the mask means no data list was given
    public WatchlistAdapter(InstrumentInfoRows instrumentInfoRows, List list, Set set, Function2 function2, int mask, DefaultConstructorMarker marker) {
        this(instrumentInfoRows, (mask & 2) != 0 ? CollectionsKt.emptyList() : list, set, function2);
    }

    /**
     * An inner class, so bind and updateWatchlistButtons read the adapter's watchlist and
     * dividendsInfoMaker.
     */
    public final class WatchlistHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind and null before the first bind. The click handlers read it.
         */
        public SymbolInfo2 item;
        private final InstrumentDividendElementBinding binding;

        public final InstrumentDividendElementBinding getBinding() {
            return this.binding;
        }

        public final void setItem(SymbolInfo2 symbolInfo2) {
            this.item = symbolInfo2;
        }

        public final SymbolInfo2 getItem() {
            return this.item;
        }

        /**
         * Add shows only when the symbol is absent from the watchlist, Remove only when it is
         * present. Each also needs session details with isInvestingWatchlist. A null state or null
         * details hides both buttons.
         */
        public final void updateWatchlistButtons(SymbolInfo2 item) {
            CustomAlertButton customAlertButton = binding.btnAddToWatchlist;
            boolean showAdd = false;
            if (!watchlist.contains(item.findConfig())) {
                Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
                RuleSettings details;
                showAdd = state != null && (details = state.getDetails()) != null && details.isInvestingWatchlist();
            }
            customAlertButton.setVisibility(showAdd ? View.VISIBLE : View.GONE);
            CustomAlertButton customAlertButton2 = binding.btnRemoveFromWatchlist;
            boolean showRemove = false;
            // Example: if the set contains the symbol's config and isInvestingWatchlist is true,
            // Add is GONE and Remove is VISIBLE. GONE frees the button's space in the layout.
            if (watchlist.contains(item.findConfig())) {
                Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
                RuleSettings details;
                showRemove = state != null && (details = state.getDetails()) != null && details.isInvestingWatchlist();
            }
            customAlertButton2.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        }

        public final void bind(final SymbolInfo2 item) {
            setItem(item);
            updateWatchlistButtons(item);
            ImageViewCallback imageViewCallback = binding.imgLogo;
            // The logo is chosen from the same findConfig value used for the watchlist check.
            ImageViewExtKt.bindSymbolImageVisibility(imageViewCallback, item.findConfig(), false);
            SingleKeyItem createRow = dividendsInfoMaker.createRow(DividendColumn.DESCRIPTION, item);
            binding.txtSymbolDescription.setText(createRow.getDisplayText());
            binding.txtSymbolDescription.setTextColor(createRow.getItemColor());
            // The view id is replaced by the row's value id on every bind.
            binding.txtSymbolDescription.setId(createRow.getValueId());
            InvestingTextView investingTextView = binding.txtSymbolDescription;
            // An empty description hides the view. For example, "" has length 0 and gives GONE.
            investingTextView.setVisibility(createRow.getDisplayText().length() > 0 ? View.VISIBLE : View.GONE);
            // getOrNull returns null past the end of the list. With two columns, txtItem2 keeps
            // its earlier text.
            DividendColumn column0 = CollectionsKt.getOrNull(getData(), 0);
            if (column0 != null) {
                SingleKeyItem createRow2 = dividendsInfoMaker.createRow(column0, item);
                binding.txtItem0.setText((CharSequence) createRow2.getDisplayText());
                binding.txtItem0.setTextColor(createRow2.getItemColor());
                binding.txtItem0.setId(createRow2.getValueId());
            }
            DividendColumn column1 = CollectionsKt.getOrNull(getData(), 1);
            if (column1 != null) {
                SingleKeyItem createRow3 = dividendsInfoMaker.createRow(column1, item);
                binding.txtItem1.setText((CharSequence) createRow3.getDisplayText());
                binding.txtItem1.setTextColor(createRow3.getItemColor());
                binding.txtItem1.setId(createRow3.getValueId());
            }
            DividendColumn column2 = CollectionsKt.getOrNull(getData(), 2);
            if (column2 != null) {
                SingleKeyItem createRow4 = dividendsInfoMaker.createRow(column2, item);
                binding.txtItem2.setText((CharSequence) createRow4.getDisplayText());
                binding.txtItem2.setTextColor(createRow4.getItemColor());
                binding.txtItem2.setId(createRow4.getValueId());
            }
        }

        public WatchlistHolder(InstrumentDividendElementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(WatchlistHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked. A first payload other than 0 leaves the row
        // untouched. A payload of 0 does not register the swipe layout again.
        if (!payloads.isEmpty()) {
            // a payload of 0 only refreshes the row contents
            if (Objects.equals(payloads.get(0), 0)) {
                holder.bind(this.items.get(position));
            }
        } else {
            // An empty payload list does a full bind, including the swipe registration.
            onBindViewHolder(holder, position);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
