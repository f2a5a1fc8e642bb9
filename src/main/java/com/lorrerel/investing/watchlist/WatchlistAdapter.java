/*
 * Shows Quote rows in a watchlist list, with up to three configurable data columns, a swipe layout
 * and an add/remove watchlist button. createViewHolder inflates each row and attaches the swipe
 * and click listeners once. Both bind paths set the item, style the watchlist button, fill in the
 * description, logo and columns, and register the swipe layout under a key from
 * AnyExtensionKt.identityHash. The canUpdate callback is told false while any row is sliding or
 * open, and true only when the helper's open count drops to zero. Click handlers close the row's
 * swipe layout before reporting to onPress or onLongPress.
 */
package com.lorrerel.investing.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InstrumentThreeItemBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.watchlist.WatchlistExtensionsKt;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.PositionButtonBinder;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.List;
import java.util.Set;

public final class WatchlistAdapter extends PositionButtonBinder implements ViewHolderBinder {
    private final InfoMaker instrumentInfoFactory;
    /**
     * Ordered column choices. Only indexes 0 to 2 are read, one per text column.
     */
    private final List<InstrumentSortColumn> data;
    private final SwipeLayoutHelper binderHelper;
    /**
     * Symbols that are already watched. bindWatchlistButton checks membership here to pick the add
     * or remove styling.
     */
    private final Set<SymbolInfo> watchlist;
    private final Function3<View, View, Quote, Unit> onLongPress;
    private final Function2<Integer, Quote, Unit> onPress;
    /**
     * Invoked with false while a row slides or is open, and with true once the helper reports no
     * open rows.
     */
    private final Function1<Boolean, Unit> canUpdate;

    /**
     * Public static accessors that let the inner holder and the anonymous listener reach the
     * adapter's private fields.
     */
    public static final Set getWatchlist(WatchlistAdapter watchlistAdapter) {
        return watchlistAdapter.watchlist;
    }

    public static final InfoMaker getInstrumentInfoFactory(WatchlistAdapter watchlistAdapter) {
        return watchlistAdapter.instrumentInfoFactory;
    }

    public static final List getData(WatchlistAdapter watchlistAdapter) {
        return watchlistAdapter.data;
    }

    public static final Function1 getCanUpdate(WatchlistAdapter watchlistAdapter) {
        return watchlistAdapter.canUpdate;
    }

    public static final SwipeLayoutHelper getBinderHelper(WatchlistAdapter watchlistAdapter) {
        return watchlistAdapter.binderHelper;
    }

    /**
     * Every argument is checked with Intrinsics.checkNotNullParameter, so a null fails at
     * construction. Unlike AssetsAdapter, the helper's one-open mode is not set here.
     */
    public WatchlistAdapter(InfoMaker instrumentInfoFactory, List<? extends InstrumentSortColumn> data, SwipeLayoutHelper binderHelper, Set<SymbolInfo> watchlist, Function3<? super View, ? super View, ? super Quote, Unit> onLongPress, Function2<? super Integer, ? super Quote, Unit> onPress, Function1<? super Boolean, Unit> canUpdate) {
        Intrinsics.checkNotNullParameter(instrumentInfoFactory, "instrumentInfoFactory");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(binderHelper, "binderHelper");
        Intrinsics.checkNotNullParameter(watchlist, "watchlist");
        Intrinsics.checkNotNullParameter(onLongPress, "onLongPress");
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        Intrinsics.checkNotNullParameter(canUpdate, "canUpdate");
        this.instrumentInfoFactory = instrumentInfoFactory;
        this.data = (List<InstrumentSortColumn>)data;
        this.binderHelper = binderHelper;
        this.watchlist = watchlist;
        this.onLongPress = (Function3<View, View, Quote, Unit>)onLongPress;
        this.onPress = (Function2<Integer, Quote, Unit>)onPress;
        this.canUpdate = (Function1<Boolean, Unit>)canUpdate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        InstrumentThreeItemBinding inflate = InstrumentThreeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final WatchlistViewHolder holder = new WatchlistViewHolder(inflate);
        // Updates are allowed again only once no row is left swiped open
        holder.getBinding().swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Example: if two rows were open and one closes, getOpenCount() is 1, so canUpdate
                // still gets false. Only the last close passes true.
                WatchlistAdapter.getCanUpdate(WatchlistAdapter.this).invoke(WatchlistAdapter.getBinderHelper(WatchlistAdapter.this).getOpenCount() == 0);
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float offset) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Fired on every slide step, so updates stay blocked for the whole drag and not
                // only once a row is fully open.
                WatchlistAdapter.getCanUpdate(WatchlistAdapter.this).invoke(false);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                Intrinsics.checkNotNullParameter(view, "view");
                WatchlistAdapter.getCanUpdate(WatchlistAdapter.this).invoke(false);
            }
        });
        // The binding is passed through so that the toggle callback can restyle this row's
        // overlay.
        holder.getBinding().btnActionWatchlist.setOnClickListener(v -> {
            onWatchlistActionClick(this, holder, inflate, v);
        });
        holder.getBinding().container.setOnClickListener(v -> {
            onRowClick(this, holder, v);
        });
        // Returning true consumes the long press, so the row click does not also fire.
        holder.getBinding().container.setOnLongClickListener(v -> {
            onRowLongClick(this, holder, v);
            return true;
        });
        return (RecyclerView.ViewHolder)holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        WatchlistViewHolder viewHolder = (WatchlistViewHolder)holder;
        // Each bind recomputes the watchlist button from the current account rules and the
        // watchlist set.
        viewHolder.bindDescriptionAndLogo((Quote)item);
        viewHolder.bindQuotes((Quote)item);
        // The key comes from AnyExtensionKt.identityHash of the item. Every closeLayout call below
        // builds it the same way, so the two must stay in step.
        binderHelper.bind(viewHolder.getBinding().swipeLayout, String.valueOf(AnyExtensionKt.identityHash(item)));
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        WatchlistViewHolder viewHolder = (WatchlistViewHolder)holder;
        // The payloads list is not read. A partial update redoes the same full bind as
        // bindViewHolder.
        viewHolder.bindDescriptionAndLogo((Quote)item);
        viewHolder.bindQuotes((Quote)item);
        binderHelper.bind(viewHolder.getBinding().swipeLayout, String.valueOf(AnyExtensionKt.identityHash(item)));
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        AdapterDelegateDefaults.detachViewHolder(WatchlistAdapter.this, holder);
    }

    /**
     * Runs after the delay set in onWatchlistActionClick. It toggles the overlay again with the
     * same 200 ms fade and makes the row clickable again. Both views are null-checked before use.
     */
    private static final void resetWatchlistAction(WatchlistViewHolder holder) {
        FrameLayout watchlistAction = holder.getBinding().watchlistAction;
        if (watchlistAction != null) {
            ViewExtensionsKt.toggleWithFade((View) watchlistAction, 200L);
        }
        ConstraintLayout container = holder.getBinding().container;
        if (container != null) {
            container.setClickable(true);
        }
    }

    /**
     * Row body tap reports code 0 to onPress.
     */
    private static final void onRowClick(WatchlistAdapter adapter, WatchlistViewHolder holder, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(AnyExtensionKt.identityHash(holder.getItem())));
        adapter.onPress.invoke(0, holder.getItem());
    }

    /**
     * Order matters: close the row, restyle the overlay for the selected watchlist, update
     * canUpdate, fade the overlay, block row clicks, then schedule resetWatchlistAction and report
     * code 1.
     */
    private static final void onWatchlistActionClick(WatchlistAdapter adapter, WatchlistViewHolder holder, InstrumentThreeItemBinding binding, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(AnyExtensionKt.identityHash(holder.getItem())));
        // WatchlistToggleCallback reads holder.getItem() when it runs, so it styles whatever item
        // the holder is bound to at that moment.
        WatchlistExtensionsKt.withWatchlist(WatchlistManager.INSTANCE.getSelectedWatchlist(), (Function1) new WatchlistToggleCallback(holder, binding));
        // Updates are turned back on only when no swipe layout is left open.
        adapter.canUpdate.invoke(adapter.binderHelper.getOpenCount() == 0);
        FrameLayout watchlistAction = holder.getBinding().watchlistAction;
        ViewExtensionsKt.toggleWithFade((View) watchlistAction, 200L);
        // Row clicks stay blocked while the watchlist action overlay is shown
        holder.getBinding().container.setClickable(false);
        // Worked timing: the overlay fades over 200 ms, and 500 ms after the click
        // resetWatchlistAction fades it back and lets the row take clicks again.
        holder.getBinding().watchlistAction.postDelayed(() -> resetWatchlistAction(holder), 500L);
        adapter.onPress.invoke(1, holder.getItem());
    }

    /**
     * onLongPress receives the root row, the watchlist button and the bound quote, in that order.
     */
    private static final boolean onRowLongClick(WatchlistAdapter adapter, WatchlistViewHolder holder, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(AnyExtensionKt.identityHash(holder.getItem())));
        SwipeRevealLayout root = holder.getBinding().getRoot();
        CustomAlertButton btnActionWatchlist = holder.getBinding().btnActionWatchlist;
        adapter.onLongPress.invoke(root, btnActionWatchlist, holder.getItem());
        return true;
    }

    /**
     * Inner class, so it can reach the adapter's factory, columns and watchlist through
     * WatchlistAdapter.this.
     */
    public final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        public Quote item;
        private final InstrumentThreeItemBinding binding;

        public WatchlistViewHolder(InstrumentThreeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Needs getItem(), so it must run after setItem. bindDescriptionAndLogo calls it in that
         * order.
         */
        public final void bindWatchlistButton() {
            CustomAlertButton btnActionWatchlist = binding.btnActionWatchlist;
            Position account = ApiManager.INSTANCE.getStorage().getData().getCurrentAccount();
            RuleSettings rules = account != null ? account.getRules() : null;
            // Visibility depends only on the account rules. A missing account or missing rules
            // count as not allowed, so the button is hidden.
            boolean watchlistAllowed = rules != null && rules.isWatchlistAllowed();
            btnActionWatchlist.setVisibility(watchlistAllowed ? View.VISIBLE : View.GONE);
            // The add action is offered only for symbols not yet watched while watchlists are enabled
            if (!CollectionsKt.contains((Iterable) WatchlistAdapter.getWatchlist(WatchlistAdapter.this), getItem().getSymbol())) {
                // The current account is read again here, not reused from above. The two reads
                // agree unless the storage changes in between.
                Position currentAccount = ApiManager.INSTANCE.getStorage().getData().getCurrentAccount();
                RuleSettings currentRules = currentAccount != null ? currentAccount.getRules() : null;
                if (currentRules != null && currentRules.isWatchlistAllowed()) {
                    binding.btnActionWatchlist.setText(AppResources.INSTANCE.getString(R.string.list_btn_add));
                    binding.btnActionWatchlist.setIconResId(R.drawable.ic_add_to_watchlist);
                    binding.btnActionWatchlist.setBackgroundResource(R.drawable.investing_btn_background_1);
                    return;
                }
            }
            binding.btnActionWatchlist.setText(AppResources.INSTANCE.getString(R.string.list_btn_remove));
            binding.btnActionWatchlist.setIconResId(R.drawable.ic_remove_from_watchlist);
            binding.btnActionWatchlist.setBackgroundResource(R.drawable.investing_btn_background_2);
        }

        public final InstrumentThreeItemBinding getBinding() {
            return binding;
        }

        public final void setItem(Quote item) {
            Intrinsics.checkNotNullParameter(item, "<set-?>");
            this.item = item;
        }

        /**
         * Throws UninitializedPropertyAccessException if the holder has not been bound yet.
         */
        public final Quote getItem() {
            Quote item = this.item;
            if (item != null) {
                return item;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void bindDescriptionAndLogo(Quote item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            bindWatchlistButton();
            // The description cell always comes from InstrumentSortColumn.DESCRIPTION, whatever
            // the configured columns are.
            SingleKeyItem description = WatchlistAdapter.getInstrumentInfoFactory(WatchlistAdapter.this).buildInstrumentInfo(InstrumentSortColumn.DESCRIPTION, item);
            InvestingTextView txtDescription = binding.include.txtSymbolDescription;
            txtDescription.setText((CharSequence) description.getValue());
            // The description line is hidden when there is no text
            txtDescription.setVisibility(((CharSequence) description.getValue()).length() > 0 ? View.VISIBLE : View.GONE);
            txtDescription.setTextColor(description.getColor());
            txtDescription.setId(description.getValueId());
            ImageViewCallback imgLogo = binding.include.imgLogo;
            // Unlike AssetsAdapter, the logo is looked up by item.getSymbol().
            ImageViewExtKt.loadLogo((ImageView) imgLogo, item.getSymbol(), false, 2, null);
        }

        public final void bindQuotes(Quote item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // getOrNull returns null past the end of data, so with fewer than three configured
            // columns the unmatched text views are not written by this method.
            InstrumentSortColumn firstColumn = (InstrumentSortColumn) CollectionsKt.getOrNull(WatchlistAdapter.getData(WatchlistAdapter.this), 0);
            if (firstColumn != null) {
                // Example: if data holds two columns, txtItem0 and txtItem1 are filled, and the
                // null for index 2 skips txtItem2.
                SingleKeyItem cell = WatchlistAdapter.getInstrumentInfoFactory(WatchlistAdapter.this).buildInstrumentInfo(firstColumn, item);
                InvestingTextView txtColumn0 = binding.include.txtItem0;
                txtColumn0.setText((CharSequence) cell.getValue());
                txtColumn0.setTextColor(cell.getColor());
                txtColumn0.setId(cell.getValueId());
            }
            InstrumentSortColumn secondColumn = (InstrumentSortColumn) CollectionsKt.getOrNull(WatchlistAdapter.getData(WatchlistAdapter.this), 1);
            if (secondColumn != null) {
                SingleKeyItem cell = WatchlistAdapter.getInstrumentInfoFactory(WatchlistAdapter.this).buildInstrumentInfo(secondColumn, item);
                InvestingTextView txtColumn1 = binding.include.txtItem1;
                txtColumn1.setText((CharSequence) cell.getValue());
                txtColumn1.setTextColor(cell.getColor());
                txtColumn1.setId(cell.getValueId());
            }
            InstrumentSortColumn thirdColumn = (InstrumentSortColumn) CollectionsKt.getOrNull(WatchlistAdapter.getData(WatchlistAdapter.this), 2);
            if (thirdColumn != null) {
                SingleKeyItem cell = WatchlistAdapter.getInstrumentInfoFactory(WatchlistAdapter.this).buildInstrumentInfo(thirdColumn, item);
                InvestingTextView txtColumn2 = binding.include.txtItem2;
                txtColumn2.setText((CharSequence) cell.getValue());
                txtColumn2.setTextColor(cell.getColor());
                txtColumn2.setId(cell.getValueId());
            }
        }
    }
}
