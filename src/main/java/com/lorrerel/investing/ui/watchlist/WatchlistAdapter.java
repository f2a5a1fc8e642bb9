/*
 * Shows watchlist symbols in a RecyclerView as swipe-revealable rows, one per SymbolInfo, and
 * fills three configurable text cells through QuoteCellFactory using the current account's
 * PriceCalculator. setItems fills the backing list, and onBindViewHolder binds a full row and
 * registers its swipe layout under the item's hashCode string. A payload of 0 rebinds only the
 * delay button and the two price cells. Listeners are attached once per holder and read the
 * holder's current item when fired, so they follow recycling. Row and swipe-button taps reach
 * onPress with the tapped view's id, long presses reach onLongPress with the row root, and each
 * also closes that row's swipe.
 */
package com.lorrerel.investing.ui.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.symbolinfo.QuoteCellFactory;
import com.lorrerel.core.symbolinfo.WatchlistColumn;
import com.lorrerel.binding.InvestingElementWatchlistBinding;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.WatchlistViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * Builds each displayed cell from a column choice, the symbol and that symbol's price
     * calculator.
     */
    private final QuoteCellFactory watchlistInfoMaker;
    /**
     * Column choices by position: index 0 feeds the first text cell and indexes 1 and 2 feed the
     * price cells. The list must hold at least three entries, or binding throws
     * IndexOutOfBoundsException.
     */
    private final List<WatchlistColumn> dataItems;
    /**
     * Receives the id of the tapped view, so a single callback can tell the row container, the
     * swipe button and the option-master button apart.
     */
    private final Function2<Integer, SymbolInfo, Unit> onPress;
    private final Function2<View, SymbolInfo, Unit> onLongPress;
    private final SwipeLayoutHelper swipeStates;
    /**
     * Backing list that every bind reads by adapter position; setItems replaces its whole
     * contents.
     */
    private final List<SymbolInfo> items = new ArrayList<>();

    public WatchlistAdapter(QuoteCellFactory watchlistInfoMaker,
                            List<WatchlistColumn> dataItems,
                            Function2<? super Integer, ? super SymbolInfo, Unit> onPress,
                            Function2<? super View, ? super SymbolInfo, Unit> onLongPress
    ) {
        this.watchlistInfoMaker = watchlistInfoMaker;
        this.dataItems = dataItems;
        // Unchecked casts narrow the wildcard callbacks; the adapter only ever passes an Integer
        // or a View plus a SymbolInfo, which the wildcard bounds accept.
        this.onPress = (Function2<Integer, SymbolInfo, Unit>) onPress;
        this.onLongPress = (Function2<View, SymbolInfo, Unit>) onLongPress;

        // One helper for all rows, keyed by the item's hashCode string, the same key the press
        // handlers pass to closeLayout.
        this.swipeStates = new SwipeLayoutHelper();
        swipeStates.unlockSwipe();
    }

    /**
     * Reads the holder's item when the tap happens, not when the listener was attached, so a
     * recycled holder reports the symbol it now shows. The balloon text is the delay pattern
     * string filled with the maximum delay period for QUOTE_LEVEL1 and QUOTE_LEVEL3.
     */
    private static final void showDelayTooltip(WatchlistViewHolder watchlistViewHolder, View it) {
        int count = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(watchlistViewHolder.getItem().getSymbolId(), QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        String string = StringResources.INSTANCE.getString(R.string.delay_string_pattern);
        Object[] formatArgs = {Integer.valueOf(count)};
        StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
        String format = String.format(string, Arrays.copyOf(formatArgs, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        ViewExtensionsKt.showBalloon$default(it, format, null, 2, null);
    }

    /**
     * Stores the item on the holder first so the click handlers can read it. It then fills cell 0
     * and the description, hands the price cells to bindPrices, and finally sets the logo and the
     * option-master button.
     */
    private final void bindItem(WatchlistViewHolder watchlistViewHolder, SymbolInfo symbolInfo) {
        watchlistViewHolder.setItem(symbolInfo);
        // The calculator comes from whichever account is current at bind time, so switching
        // accounts changes the displayed values only on the next bind.
        PriceCalculator calculatorFor = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().evaluate(symbolInfo);
        SingleKeyItem buildCell = this.watchlistInfoMaker.buildCell(this.dataItems.get(0), symbolInfo, calculatorFor);
        // The view takes the cell's key id; later code still reaches this view through the binding
        // field, which holds a direct reference unaffected by the new id.
        watchlistViewHolder.getBinding().item0Text.setId(buildCell.getItemKeyId());
        watchlistViewHolder.getBinding().item0Text.setText(buildCell.getValueString());
        SingleKeyItem buildCell2 = this.watchlistInfoMaker.buildCell(WatchlistColumn.DESCRIPTION, symbolInfo, calculatorFor);
        InvestingTextView investingTextView = watchlistViewHolder.getBinding().txtSymbolDescription;
        Intrinsics.checkNotNullExpressionValue(investingTextView, "holder.binding.txtSymbolDescription");
        // An empty description collapses the line with GONE rather than leaving a blank gap in the
        // row.
        investingTextView.setVisibility(buildCell2.getValueString().length() > 0 ? View.VISIBLE : View.GONE);
        watchlistViewHolder.getBinding().txtSymbolDescription.setText(buildCell2.getValueString());
        bindPrices(watchlistViewHolder, symbolInfo);
        ImageViewCallback imageViewCallback = watchlistViewHolder.getBinding().imgLogo;
        Intrinsics.checkNotNullExpressionValue(imageViewCallback, "holder.binding.imgLogo");
        ImageViewExtKt.bindSymbolImageVisibility$default(imageViewCallback, symbolInfo, false, 2, null);
        InvestingAlertButton investingAlertButton = watchlistViewHolder.getBinding().btnSwipeOptionMaster;
        Intrinsics.checkNotNullExpressionValue(investingAlertButton, "holder.binding.btnSwipeOptionMaster");
        Position position = ApiManager.INSTANCE.getSessionManager().getCurrentSession().getPosition();
        RuleSettings details;
        boolean isOptionMaster;
        // A missing position or missing details counts as not option master.
        if (position != null && (details = position.getDetails()) != null) {
            isOptionMaster = details.isInvestingOptionMaster();
        } else {
            isOptionMaster = false;
        }
        // Both conditions must hold. For example, an option-master account viewing a symbol with
        // no instrument refs still hides the button.
        investingAlertButton.setVisibility(isOptionMaster && !symbolInfo.getInstrument().getInstrumentRefs().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the container's view id with the item, then closes this row's swipe.
     */
    private static final void onRowPress(WatchlistAdapter watchlistAdapter, WatchlistViewHolder watchlistViewHolder, View it) {
        watchlistAdapter.onPress.invoke(Integer.valueOf(it.getId()), watchlistViewHolder.getItem());
        watchlistAdapter.swipeStates.closeLayout(String.valueOf(watchlistViewHolder.getItem().hashCode()));
    }

    /**
     * Serves both the full bind and the payload-0 refresh, so it evaluates its own calculator
     * instead of relying on anything bindItem computed. A positive maximum delay shows the delay
     * button, and zero or less hides it. Only these two cells get a color from the cell; cell 0
     * keeps its layout color.
     */
    private final void bindPrices(WatchlistViewHolder watchlistViewHolder, SymbolInfo symbolInfo) {
        int countQuoteLevels = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(symbolInfo.getSymbolId(), QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
        ImageButton imageButton = watchlistViewHolder.getBinding().btnDelay;
        Intrinsics.checkNotNullExpressionValue(imageButton, "holder.binding.btnDelay");
        imageButton.setVisibility(countQuoteLevels > 0 ? View.VISIBLE : View.GONE);
        PriceCalculator calculatorFor = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().evaluate(symbolInfo);
        SingleKeyItem buildCell = this.watchlistInfoMaker.buildCell(this.dataItems.get(1), symbolInfo, calculatorFor);
        watchlistViewHolder.getBinding().item1Text.setId(buildCell.getItemKeyId());
        watchlistViewHolder.getBinding().item1Text.setText(buildCell.getValueString());
        watchlistViewHolder.getBinding().item1Text.setTextColor(buildCell.getItemColor());
        SingleKeyItem buildCell2 = this.watchlistInfoMaker.buildCell(this.dataItems.get(2), symbolInfo, calculatorFor);
        watchlistViewHolder.getBinding().item2Text.setId(buildCell2.getItemKeyId());
        watchlistViewHolder.getBinding().item2Text.setText(buildCell2.getValueString());
        watchlistViewHolder.getBinding().item2Text.setTextColor(buildCell2.getItemColor());
    }

    /**
     * Closes the row's swipe before the callback, the reverse of the tap order; returning true
     * consumes the long press so no click follows.
     */
    private static final boolean onRowLongPress(WatchlistAdapter watchlistAdapter, WatchlistViewHolder watchlistViewHolder, View it) {
        watchlistAdapter.swipeStates.closeLayout(String.valueOf(watchlistViewHolder.getItem().hashCode()));
        watchlistAdapter.onLongPress.invoke(watchlistViewHolder.getBinding().getRoot(), watchlistViewHolder.getItem());
        return true;
    }

    /**
     * Swipe-button tap; it behaves exactly like a row tap, and onPress distinguishes the two by
     * the view id passed in.
     */
    private static final void onInfoPress(WatchlistAdapter watchlistAdapter, WatchlistViewHolder watchlistViewHolder, View it) {
        watchlistAdapter.onPress.invoke(Integer.valueOf(it.getId()), watchlistViewHolder.getItem());
        watchlistAdapter.swipeStates.closeLayout(String.valueOf(watchlistViewHolder.getItem().hashCode()));
    }

    /**
     * Option-master button tap, reported through onPress with this button's id and then closing
     * the swipe.
     */
    private static final void onOptionPress(WatchlistAdapter watchlistAdapter, WatchlistViewHolder watchlistViewHolder, View it) {
        watchlistAdapter.onPress.invoke(Integer.valueOf(it.getId()), watchlistViewHolder.getItem());
        watchlistAdapter.swipeStates.closeLayout(String.valueOf(watchlistViewHolder.getItem().hashCode()));
    }

    @Override
    public WatchlistViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        InvestingElementWatchlistBinding inflate = InvestingElementWatchlistBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        WatchlistViewHolder watchlistViewHolder = new WatchlistViewHolder(inflate);
        watchlistViewHolder.getBinding().container.setOnClickListener(view -> onRowPress(this, watchlistViewHolder, view));
        watchlistViewHolder.getBinding().container.setOnLongClickListener(view -> onRowLongPress(this, watchlistViewHolder, view));
        watchlistViewHolder.getBinding().swipeRemove.setOnClickListener(view -> onInfoPress(this, watchlistViewHolder, view));
        watchlistViewHolder.getBinding().btnSwipeOptionMaster.setOnClickListener(view -> onOptionPress(this, watchlistViewHolder, view));
        watchlistViewHolder.getBinding().btnDelay.setOnClickListener(view -> showDelayTooltip(watchlistViewHolder, view));
        return watchlistViewHolder;
    }

    @Override
    public void onBindViewHolder(WatchlistViewHolder watchlistViewHolder, int position, List<Object> list) {
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // For example, notifyItemChanged(3, 0) refreshes only the price cells of row 3, and
        // notifyItemChanged(3) falls through to the full bind. A non-empty payload whose first
        // element is anything other than Integer 0 returns without changing the row.
        if (!list.isEmpty()) {
            Object payload = list.get(0);
            // payload 0 refreshes only the price cells
            Integer valueOf = Integer.valueOf(0);
            if (Intrinsics.areEqual(payload, valueOf)) {
                bindPrices(watchlistViewHolder, this.items.get(position));
                return;
            }
            return;
        }
        onBindViewHolder((WatchlistViewHolder) watchlistViewHolder, position);
    }

    @Override
    public void onBindViewHolder(WatchlistViewHolder watchlistViewHolder, int position) {
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "holder");
        bindItem(watchlistViewHolder, this.items.get(position));
        SwipeLayoutHelper swipeLayoutHelper = this.swipeStates;
        SwipeRevealLayout swipeRevealLayout = watchlistViewHolder.getBinding().swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRevealLayout, "holder.binding.swipeLayout");
        // The swipe layout is registered under the same hashCode key that the press handlers
        // close, so the open or closed state belongs to the item rather than to the recycled view.
        swipeLayoutHelper.bind(swipeRevealLayout, String.valueOf(this.items.get(position).hashCode()));
    }

    public final void setItems(List<SymbolInfo> list) {
        // Copies the elements into the adapter's own list, so later edits to the caller's list do
        // not reach it; no observer is notified here.
        Intrinsics.checkNotNullParameter(list, "items");
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, the same value the swipe key uses; two
        // items with equal hashCodes get the same id.
        return (long) this.items.get(position).hashCode();
    }

    /**
     * Keeps the inflated binding and the item last bound to the holder; the item is unset until
     * the first bind.
     */
    public static final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        private final InvestingElementWatchlistBinding binding;
        public SymbolInfo item;

        public WatchlistViewHolder(InvestingElementWatchlistBinding watchlistBinding) {
            super(watchlistBinding.getRoot());
            this.binding = watchlistBinding;
        }

        public final InvestingElementWatchlistBinding getBinding() {
            return this.binding;
        }

        public final SymbolInfo getItem() {
            SymbolInfo symbolInfo = this.item;
            if (symbolInfo != null) {
                return symbolInfo;
            }
            // Reading the item before the first setItem throws
            // UninitializedPropertyAccessException, so the following return statement is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(SymbolInfo symbolInfo) {
            Intrinsics.checkNotNullParameter(symbolInfo, "<set-?>");
            this.item = symbolInfo;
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
