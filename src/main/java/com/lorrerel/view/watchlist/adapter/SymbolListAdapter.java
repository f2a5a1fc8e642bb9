/*
 * Binds watchlist rows for a RecyclerView through the ViewHolderBinder interface. createViewHolder
 * inflates a row and wires its tap, long-press and swipe action-button listeners once, and
 * bindViewHolder fills the row and registers it with the shared swipe helper and highlighter. Each
 * row shows a name and description, plus up to two quote cells in a nested two-column grid whose
 * callbacks are forwarded together with the row's symbol. Callers get events through five
 * replaceable function fields, and the listeners read the current field and the holder's current
 * item when the event fires. Swipe and highlight state is keyed by the symbol's hashCode, so
 * flashSymbol and removeSymbol reach rows by symbol rather than by position.
 */
package com.lorrerel.view.watchlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.binding.WatchlistBinding;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.model.WatchListItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.utils.SymbolChecker;
import com.lorrerel.utils.expansion.SelectionExpansionController;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.watchlist.WatchlistColumnAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Адаптер наблюдения
 */
public final class SymbolListAdapter implements ViewHolderBinder {

    //region Constants

    public static final Companion Companion = new Companion(null);

    //endregion

    //region Private Properties

    private final SwipeLayoutHelper swipeHelper = new SwipeLayoutHelper();

    /**
     * Shared by every row: highlight state is keyed by the symbol's int hashCode, the same value
     * passed to attachView, toggle and removeItem.
     */
    private final SelectionExpansionController highlighter = new SelectionExpansionController();

    /**
     * Each callback field starts as a stateless singleton and the setters reject null, so the
     * field is never null and listeners invoke it without a check.
     */
    private Function1<? super WatchListItem, Unit> onItemClick = NoOpItemClick.INSTANCE;

    private Function3<? super WatchListItem, ? super View, ? super ViewHolder, Unit> onItemLongClick = NoOpItemLongClick.INSTANCE;

    // receives (action id, item): 1 option master, 2 market depth, 3 order entry, 4 remove
    private Function1<? super Pair<Integer, WatchListItem>, Unit> onActionSelected = NoOpActionSelected.INSTANCE;

    /**
     * Receives the row's SymbolInfo paired with the quote cell tapped inside the inner grid.
     */
    private Function1<? super Pair<? extends SymbolInfo, SingleKeyItem>, Unit> onQuoteSelected = NoOpQuoteSelected.INSTANCE;

    /**
     * Receives the symbol, the long-pressed quote cell, the row's swipe layout as anchor view, and
     * the ViewHolder.
     */
    private Function4<? super SymbolInfo, ? super SingleKeyItem, ? super View, ? super ViewHolder, Unit> onQuoteLongClick =
            NoOpQuoteLongClick.INSTANCE;

    //endregion

    //region Life Cycle

   //region Init

    {
        // Set in the instance initializer, so both settings are in place before the first row is
        // bound.
        this.highlighter.setAllowMultiple(true);
        this.swipeHelper.setOpenOnlyOne(true);
    }

    //endregion

    //endregion

    public static final SwipeLayoutHelper getSwipeHelper(SymbolListAdapter adapter) {
        // Static accessor through which the row action handlers and the inner long-press handler
        // reach the private swipe helper.
        return adapter.swipeHelper;
    }

    //region Public Properties

    public final Function1<WatchListItem, Unit> getOnItemClick() {
        // The cast only narrows the declared wildcard type so callers can pass a WatchListItem;
        // generics are erased, so no check runs.
        return (Function1<WatchListItem, Unit>) this.onItemClick;
    }

    /**
     * The new callback also applies to rows that are already bound, because their listeners look
     * up the field on each event.
     */
    public final void setOnItemClick(Function1<? super WatchListItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "<set-?>");
        this.onItemClick = onItemClick;
    }

    /**
     * handleRowLongClick reads this field directly at press time, so a replacement applies to
     * every row from the next press on.
     */
    public final void setOnItemLongClick(Function3<? super WatchListItem, ? super View, ? super ViewHolder, Unit> onItemLongClick) {
        Intrinsics.checkNotNullParameter(onItemLongClick, "<set-?>");
        this.onItemLongClick = onItemLongClick;
    }

    /**
     * Same unchecked narrowing as getOnItemClick; the action handlers fetch the callback through
     * here on every click.
     */
    public final Function1<Pair<Integer, WatchListItem>, Unit> getOnActionSelected() {
        return (Function1<Pair<Integer, WatchListItem>, Unit>) (Function1) this.onActionSelected;
    }

    public final void setOnActionSelected(Function1<? super Pair<Integer, WatchListItem>, Unit> onActionSelected) {
        Intrinsics.checkNotNullParameter(onActionSelected, "<set-?>");
        this.onActionSelected = onActionSelected;
    }

    public final Function1<Pair<? extends SymbolInfo, SingleKeyItem>, Unit> getOnQuoteSelected() {
        return (Function1<Pair<? extends SymbolInfo, SingleKeyItem>, Unit>) (Function1) this.onQuoteSelected;
    }

    public final void setOnQuoteSelected(Function1<? super Pair<? extends SymbolInfo, SingleKeyItem>, Unit> onQuoteSelected) {
        Intrinsics.checkNotNullParameter(onQuoteSelected, "<set-?>");
        this.onQuoteSelected = onQuoteSelected;
    }

    public final Function4<SymbolInfo, SingleKeyItem, View, ViewHolder, Unit> getOnQuoteLongClick() {
        return (Function4<SymbolInfo, SingleKeyItem, View, ViewHolder, Unit>) this.onQuoteLongClick;
    }

    public final void setOnQuoteLongClick(Function4<? super SymbolInfo, ? super SingleKeyItem, ? super View, ? super ViewHolder, Unit> onQuoteLongClick) {
        Intrinsics.checkNotNullParameter(onQuoteLongClick, "<set-?>");
        this.onQuoteLongClick = onQuoteLongClick;
    }

    //endregion

    //region Public Methods

   //region ViewHolderBinder

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Recycling and detaching use the interface's default behaviour; the adapter adds no
        // per-holder cleanup of its own.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }
    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row itself; attaching it here
        // would give the view two parents.
        WatchlistBinding watchlistBinding = WatchlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(watchlistBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // Listeners are wired once per holder, not on each bind, and each reads holder.getItem()
        // when it fires, so it acts on whatever item the holder shows at that moment. A tap before
        // the first bind would throw from getItem.
        final ViewHolder holder = new ViewHolder(watchlistBinding);
        // The long press is registered with a plain setOnLongClickListener, while taps on the same
        // container go through setOnSafeClickListener below.
        holder.getBinding().container.setOnLongClickListener((v) -> handleRowLongClick(this, holder, v));

        // Action id 1, option master. After notifying, it closes this row's swipe layout, keyed
        // by String.valueOf of the symbol hashCode; for example, hashCode 1234 gives key
        // "1234".
        final class EditClickHandler extends Lambda implements Function1 {
            EditClickHandler() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The action id is boxed into the Pair's first slot and the row's current item
                // into the second; the id list is next to the onActionSelected field.
                SymbolListAdapter.this.getOnActionSelected().invoke(new Pair(1, holder.getItem()));
                // The closeLayout key must match the one bindViewHolder registered for this row,
                // and both are built from the same symbol hashCode.
                SymbolListAdapter.getSwipeHelper(SymbolListAdapter.this).closeLayout(String.valueOf(holder.getItem().getSymbol().hashCode()));
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }

        CustomAlertButton customAlertButton = holder.getBinding().btnOptionMaster;
        Intrinsics.checkNotNullExpressionValue(customAlertButton, "this.binding.btnOptionMaster");
        // The handler classes are local so that they capture this holder; each holder gets its own
        // instances of all four button handlers.
        ViewExtensionsKt.setOnSafeClickListener(customAlertButton, new EditClickHandler());

        // Action id 4, remove. Unlike the other actions it closes no swipe here; removeSymbol
        // closes it instead.
        final class RemoveClickHandler extends Lambda implements Function1 {
            RemoveClickHandler() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SymbolListAdapter.this.getOnActionSelected().invoke(new Pair(4, holder.getItem()));
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }

        CustomAlertButton customAlertButton1 = holder.getBinding().btnRemove;
        Intrinsics.checkNotNullExpressionValue(customAlertButton1, "this.binding.btnRemove");
        ViewExtensionsKt.setOnSafeClickListener(customAlertButton1, new RemoveClickHandler());

        // Action id 3, order entry. It closes the row's swipe the same way as option master.
        final class OrderEntryClickHandler extends Lambda implements Function1 {
            OrderEntryClickHandler() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SymbolListAdapter.this.getOnActionSelected().invoke(new Pair(3, holder.getItem()));
                SymbolListAdapter.getSwipeHelper(SymbolListAdapter.this).closeLayout(String.valueOf(holder.getItem().getSymbol().hashCode()));
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }

        CustomAlertButton customAlertButton2 = holder.getBinding().btnOrderEntry;
        Intrinsics.checkNotNullExpressionValue(customAlertButton2, "this.binding.btnOrderEntry");
        ViewExtensionsKt.setOnSafeClickListener(customAlertButton2, new OrderEntryClickHandler());

        // Action id 2, market depth. It closes the row's swipe the same way as option master.
        final class MarketDepthClickHandler extends Lambda implements Function1 {
            MarketDepthClickHandler() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SymbolListAdapter.this.getOnActionSelected().invoke(new Pair(2, holder.getItem()));
                SymbolListAdapter.getSwipeHelper(SymbolListAdapter.this).closeLayout(String.valueOf(holder.getItem().getSymbol().hashCode()));
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }

        CustomAlertButton customAlertButton3 = holder.getBinding().btnMarketDepth;
        Intrinsics.checkNotNullExpressionValue(customAlertButton3, "this.binding.btnMarketDepth");
        ViewExtensionsKt.setOnSafeClickListener(customAlertButton3, new MarketDepthClickHandler());

        ConstraintLayout constraintLayout = holder.getBinding().container;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "this.binding.container");
        // A plain tap on the row body only forwards the current item to onItemClick, with no swipe
        // or highlight change.
        final class ContainerClickHandler extends Lambda implements Function1 {
            ContainerClickHandler() {
                super(1);
            }

            public final void onClick(View container) {
                Intrinsics.checkNotNullParameter(container, "container");
                SymbolListAdapter.this.getOnItemClick().invoke(holder.getItem());
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }

        ViewExtensionsKt.setOnSafeClickListener(constraintLayout, new ContainerClickHandler());

        // The delay button's tap handler is always installed; bind and updateInnerItems only
        // toggle whether the button is visible.
        holder.getBinding().btnDelay.setOnClickListener((v) -> showDelayToast(holder, v));
        return (RecyclerView.ViewHolder) holder;
    }

    private static final void showDelayToast(ViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // The period is read at tap time from the session's quote box for this symbol across quote
        // levels 1 to 3, so it can differ from the value used when the button's visibility was
        // last set.
        int quoteLevel = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(holder.getItem().getSymbol().getSymbolId(), QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        StringCompanionObject companionObject = StringCompanionObject.INSTANCE;
        // String.format gets the localized pattern and a single Integer argument, the period, for
        // example 15; Arrays.copyOf only copies that one-element array before it is passed as
        // varargs.
        String format = String.format(StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.delay_string_pattern), Arrays.copyOf(new Object[]{Integer.valueOf(quoteLevel)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // The formatted text is shown in a balloon anchored at the tapped button.
        ViewExtensionsKt.showBalloon(view, format, null, 2, null);
    }

    /**
     * Returns true to consume the long press, so the container's click listener does not fire as
     * well. The row's swipe is closed before the listener runs.
     */
    private static final boolean handleRowLongClick(SymbolListAdapter adapter, ViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // The key is the symbol-hash string that bindViewHolder registered; for example, hashCode
        // -7 gives "-7".
        adapter.swipeHelper.closeLayout(String.valueOf(holder.getItem().getSymbol().hashCode()));
        Function3 longClickListener = adapter.onItemLongClick;
        WatchListItem item = holder.getItem();
        // The whole row root, not the container that was pressed, is passed to the listener as the
        // anchor view.
        SwipeRevealLayout root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "this.binding.root");
        longClickListener.invoke(item, root, holder);
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The casts assume this binder only receives holders it created and WatchListItem rows;
        // anything else throws ClassCastException.
        ViewHolder holder2 = (ViewHolder) holder;
        WatchListItem item2 = (WatchListItem) item;
        // bind stores holder.item first, and the row listeners and inner-grid handlers read that
        // item later.
        holder2.bind(item2);
        SwipeLayoutHelper swipeLayoutHelper = this.swipeHelper;
        SwipeRevealLayout swipeRevealLayout = holder2.getBinding().swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRevealLayout, "holder.binding.swipeLayout");
        // Registers the swipe layout under the symbol-derived string, the same key that
        // closeLayout receives from the action buttons, the long presses and removeSymbol.
        swipeLayoutHelper.bind(swipeRevealLayout, String.valueOf(item2.getSymbol().hashCode()));
        SelectionExpansionController selectionExpansionController = this.highlighter;
        ConstraintLayout constraintLayout = holder2.getBinding().container;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "holder.binding.container");
        // The highlighter gets the raw int hashCode while the swipe helper gets its string form;
        // flashSymbol and removeSymbol pass the same int.
        selectionExpansionController.attachView(constraintLayout, item2.getSymbol().hashCode());
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ViewHolder) holder).updateInnerItems((WatchListItem) item);
    }

   //endregion

    public final void flashSymbol(SymbolInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Uses the SymbolInfo's own hashCode, which equals the int that bindViewHolder attached
        // for that symbol's row.
        this.highlighter.toggle(item.hashCode());
    }

    public final void removeSymbol(SymbolInfo removedSymbolInfo, int position) {
        Intrinsics.checkNotNullParameter(removedSymbolInfo, "removedSymbolInfo");
        // Clears the highlight entry and closes the swipe for this symbol with the same int and
        // string keys that bindViewHolder used; the remove button relies on this closeLayout.
        this.highlighter.removeItem(removedSymbolInfo.hashCode());
        this.swipeHelper.closeLayout(String.valueOf(removedSymbolInfo.hashCode()));
    }

    //endregion

    //region Inner Classes

   //region Companion

    public static final class Companion {
        /**
         * Empty companion; the constructor that takes DefaultConstructorMarker only delegates to
         * the private one.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

   //endregion

    //region ViewHolder

    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's inflated views; its root is a SwipeRevealLayout, and it also holds the inner
         * quote grid.
         */
        private final WatchlistBinding binding;

        /**
         * Two-column grid for the inner quote cells, created on first access with the application
         * context.
         */
        private final Lazy gridLayoutManager;
        /**
         * Backing list for the inner adapter; it is final and is only cleared and refilled, so the
         * same list instance stays in use.
         */
        private final List<SingleKeyItem> innerItems;

        /**
         * Built on the first getInnerAdapter call, which happens at the end of the first bind;
         * building it also attaches it to the inner RecyclerView.
         */
        private final Lazy innerAdapter;
        /**
         * Set by bind and updateInnerItems and null until then; getItem throws while it is unset.
         */
        public WatchListItem item;

        public ViewHolder(final WatchlistBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.innerItems = new ArrayList();

            // Both factories are local classes that capture binding, so each holder builds its own
            // grid manager and inner adapter.
            final class GridLayoutManagerFactory extends Lambda implements Function0 {
                GridLayoutManagerFactory() {
                    super(0);
                }

                public final GridLayoutManager create() {
                    // Uses the application context rather than the view's context, and a span
                    // count of 2 for the two quote cells.
                    return new GridLayoutManager(binding.innerItems.getContext().getApplicationContext(), 2);
                }

                @Override
                public Object invoke() {
                    return create();
                }
            }

            this.gridLayoutManager = LazyKt.lazy(new GridLayoutManagerFactory());

            final class InnerAdapterFactory extends Lambda implements Function0 {
                InnerAdapterFactory() {
                    super(0);
                }

                public final WatchlistColumnAdapter create() {

                    final class InnerSelectionHandler extends Lambda implements Function1 {
                        InnerSelectionHandler() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o1) {
                            onItemSelected((SingleKeyItem) o1);
                            return Unit.INSTANCE;
                        }

                        /**
                         * @param it selected key item
                         */
                        public final void onItemSelected(SingleKeyItem it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // getOnQuoteSelected resolves on the outer adapter at tap time; the
                            // pair is (current row symbol, tapped cell).
                            getOnQuoteSelected().invoke(new Pair(getItem().getSymbol(), it));
                        }
                    }

                    final class LongClick extends Lambda implements Function1 {
                        LongClick() {
                            super(1);
                        }

                        public final void onKeyItemSelected(SingleKeyItem keyItem) {
                            Intrinsics.checkNotNullParameter(keyItem, "keyItem");
                            // Closes this row's swipe layout before notifying, using the
                            // same key form as the row long press.
                            SymbolListAdapter.getSwipeHelper(SymbolListAdapter.this).closeLayout(String.valueOf(ViewHolder.this.getItem().getSymbol().hashCode()));
                            Function4 onQuoteLongClick = SymbolListAdapter.this.getOnQuoteLongClick();
                            SymbolInfo symbol = ViewHolder.this.getItem().getSymbol();
                            // The swipe layout is passed as the anchor view, unlike the row long
                            // press, which passes the binding root.
                            SwipeRevealLayout swipeRevealLayout = ViewHolder.this.getBinding().swipeLayout;
                            Intrinsics.checkNotNullExpressionValue(swipeRevealLayout, "binding.swipeLayout");
                            onQuoteLongClick.invoke(symbol, keyItem, swipeRevealLayout, ViewHolder.this);
                        }

                        @Override
                        public Object invoke(Object keyItem) {
                            onKeyItemSelected((SingleKeyItem) keyItem);
                            return Unit.INSTANCE;
                        }
                    }

                    // Passes the holder's innerItems list and the two cell handlers: taps go to
                    // InnerSelectionHandler and long presses go to LongClick.
                    WatchlistColumnAdapter innerAdapter = new WatchlistColumnAdapter(innerItems, new InnerSelectionHandler(), new LongClick());
                    // Stable ids must be set before setAdapter below, because RecyclerView rejects
                    // this change once the adapter has observers.
                    innerAdapter.setHasStableIds(true);
                    binding.innerItems.setHasFixedSize(true);
                    // With no item animator, value updates redraw the cells without change
                    // animations.
                    binding.innerItems.setItemAnimator(null);
                    // The grid manager is only read here, so it is created together with the inner
                    // adapter.
                    binding.innerItems.setLayoutManager(getGridLayoutManager());
                    binding.innerItems.setAdapter(innerAdapter);
                    return innerAdapter;
                }

                @Override
                public Object invoke() {
                    return create();
                }
            }

            this.innerAdapter = LazyKt.lazy(new InnerAdapterFactory());
        }

        public final WatchlistBinding getBinding() {
            return this.binding;
        }

        private final GridLayoutManager getGridLayoutManager() {
            return (GridLayoutManager) this.gridLayoutManager.getValue();
        }

        private final WatchlistColumnAdapter getInnerAdapter() {
            return (WatchlistColumnAdapter) this.innerAdapter.getValue();
        }

        public final void setItem(WatchListItem item) {
            Intrinsics.checkNotNullParameter(item, "<set-?>");
            this.item = item;
        }

        public final WatchListItem getItem() {
            WatchListItem current = this.item;
            if (current != null) {
                return current;
            }
            // Mirrors Kotlin lateinit: an unset item raises UninitializedPropertyAccessException,
            // and the return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        /**
         * Used by payload binds to refresh the delay button, the stored item and the two quote
         * cells without redoing the rest of bind.
         */
        public final void updateInnerItems(WatchListItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            int quoteLevel = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(getItem().getSymbol().getSymbolId(), QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
            ImageButton imageButton = this.binding.btnDelay;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnDelay");
            // The delay button shows only when the quote
            // level is above zero.
            imageButton.setVisibility(quoteLevel > 0 ? View.VISIBLE : View.GONE);
            setItem(item);
            this.innerItems.clear();
            // The list is refilled in place rather than replaced; see the inner adapter setup. The
            // two cells after the name are the ones the table header names next to it.
            this.innerItems.addAll(CollectionsKt.take(CollectionsKt.drop(item.getItems(), 1), 2));
            RecyclerView recyclerView = this.binding.innerItems;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.innerItems");
            // Notifies the inner RecyclerView from index 0 through RecyclerViewHelpers instead of
            // calling notifyDataSetChanged, and does not create the inner adapter.
            RecyclerViewHelpers.postAllRangeChanged(recyclerView, 0);
        }

        public final void bind(WatchListItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            this.innerItems.clear();
            // Keeps only cells 1 and 2: items [n, a, b, c] become [a, b]. A list holding just the
            // name, or an empty list, leaves the grid empty.
            this.innerItems.addAll(CollectionsKt.take(CollectionsKt.drop(item.getItems(), 1), 2));
            TextView textView = this.binding.txtSymbolName;
            // Cell 0 supplies the name's text, view id and colour. If it is missing, the text
            // becomes "", the id -1 (View.NO_ID) and the colour -1, which is opaque white.
            SingleKeyItem symbolNameKeyItem = CollectionsKt.getOrNull(item.getItems(), 0);
            String valueString;
            CharSequence charSequence;
            // A cell that is present but has a null value string also falls back to empty text.
            if (symbolNameKeyItem != null && (valueString = symbolNameKeyItem.getValueString()) != null) {
                charSequence = valueString;
            } else {
                charSequence = "";
            }
            textView.setText(charSequence);
            TextView textView2 = this.binding.txtSymbolName;
            SingleKeyItem symbolNameIdKeyItem = CollectionsKt.getOrNull(item.getItems(), 0);

            int symbolNameId;
            if (symbolNameIdKeyItem != null) {
                symbolNameId = symbolNameIdKeyItem.getValueId();
            }  else  {
                symbolNameId = -1;
            }
            // The TextView's id is replaced with the cell's value id, so the view id changes with
            // each row bound into this holder.
            textView2.setId(symbolNameId);
            TextView textView3 = this.binding.txtSymbolName;
            SingleKeyItem symbolNameColorKeyItem = CollectionsKt.getOrNull(item.getItems(), 0);
            textView3.setTextColor(symbolNameColorKeyItem != null ? symbolNameColorKeyItem.getColor() : -1);
            this.binding.swipeLayout.setContentDescription(item.getSymbol().getDisplayPrice());
            TextView textView4 = this.binding.txtDescription;
            // The description follows the same fallbacks: no cell or a null string gives "", and
            // no cell gives id -1.
            SingleKeyItem symbolDescriptionKeyItem = item.getDescription();
            String valueString2;
            CharSequence charSequence2;
            if (symbolDescriptionKeyItem != null && (valueString2 = symbolDescriptionKeyItem.getValueString()) != null) {
                charSequence2 = valueString2;
            } else {
                charSequence2 = "";
            }
            textView4.setText(charSequence2);
            TextView textView5 = this.binding.txtDescription;
            SingleKeyItem symbolDescriptionIdKeyItem = item.getDescription();
            textView5.setId(symbolDescriptionIdKeyItem != null ? symbolDescriptionIdKeyItem.getValueId() : -1);
            ImageView imageView = this.binding.imgLogo;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgLogo");
            ImageViewExtKt.bindSymbolImageVisibility$default(imageView, item.getSymbol(), false, 2, null);
            CustomAlertButton customAlertButton = this.binding.btnOrderEntry;
            Intrinsics.checkNotNullExpressionValue(customAlertButton, "binding.btnOrderEntry");
            boolean isIndices = item.getSymbol().isIndices();
            boolean orderEntryVisible;
            if (!isIndices) {
                Position position = ApiManager.INSTANCE.getSessionManager().getAccount().getActiveAccount();
                RuleSettings details;
                boolean advancedFeatureDisabled;
                if (position != null && (details = position.getDetails()) != null && details.isAdvancedFeatureDisabled()) {
                    advancedFeatureDisabled = true;
                } else {
                    advancedFeatureDisabled = false;
                }
                orderEntryVisible = advancedFeatureDisabled;
            } else {
                orderEntryVisible = false;
            }
            customAlertButton.setVisibility(orderEntryVisible ? View.VISIBLE : View.GONE);
            CustomAlertButton customAlertButton2 = this.binding.btnMarketDepth;
            Intrinsics.checkNotNullExpressionValue(customAlertButton2, "binding.btnMarketDepth");
            int marketDepthVisibility;
            // Indices always hide the depth button; 8 and 0 are View.GONE and View.VISIBLE.
            if (item.getSymbol().isIndices()) {
                marketDepthVisibility = 8;
            } else {
                // For non-indices, the depth button shows only when isMarketDepthAvailable passes for the
                // symbol and the current account.
                marketDepthVisibility = SymbolChecker.isMarketDepthAvailable$default(SymbolChecker.INSTANCE, item.getSymbol(), AppSettings.INSTANCE.getAccountSettings().getCurrentAccount(), null, null, 12, null) ? 0 : 8;
            }
            customAlertButton2.setVisibility(marketDepthVisibility);

            CustomAlertButton customAlertButton3 = this.binding.btnOptionMaster;
            Intrinsics.checkNotNullExpressionValue(customAlertButton3, "binding.btnOptionMaster");
            // The option-master button needs an active account whose details mark an option
            // trader, and a symbol whose instrument has at least one instrument ref. A missing
            // account or missing details hides it.
            Position accountPosition = ApiManager.INSTANCE.getSessionManager().getAccount().getActiveAccount();
            RuleSettings ruleSettings;
            boolean isOptionTrader;
            if (accountPosition != null && (ruleSettings = accountPosition.getDetails()) != null) {
                isOptionTrader = ruleSettings.isOptionTrader();
            } else {
                isOptionTrader = false;
            }
            boolean optionMasterVisible = false;
            if (isOptionTrader && !item.getSymbol().getInstrument().getInstrumentRefs().isEmpty()) {
                optionMasterVisible = true;
            }
            customAlertButton3.setVisibility(optionMasterVisible ? View.VISIBLE : View.GONE);

            // getItem() here returns the item set at the top of bind, so the delay period belongs
            // to this symbol; a value above zero shows the button.
            int quoteLevel = ApiManager.INSTANCE.getSessionManager().getQuoteBox().getMaxDelayPeriod(getItem().getSymbol().getSymbolId(), QuoteLevel.QUOTE_LEVEL1, QuoteLevel.QUOTE_LEVEL3);
            ImageButton imageButton = this.binding.btnDelay;
            Intrinsics.checkNotNullExpressionValue(imageButton, "binding.btnDelay");
            imageButton.setVisibility(quoteLevel > 0 ? View.VISIBLE : View.GONE);
            // The first call builds the inner adapter through the lazy factory and attaches it
            // with the grid; later calls refresh the attached adapter after the list has been
            // refilled.
            getInnerAdapter().notifyDataSetChanged();
        }
    }

   //endregion

    //endregion
}
