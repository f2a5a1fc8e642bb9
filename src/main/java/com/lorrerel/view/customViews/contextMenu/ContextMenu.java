/*
 * Builds the entries of a context menu for a tapped row. Each entry holds an id, title, icon,
 * visibility flag, label list, optional color and click action. The public constructor hands the
 * new menu to a caller-supplied setup function at once, so the add methods fill the list while the
 * Context is still held. Most add methods take the visibility flag from the current account's rule
 * settings, the watchlist, or the symbol, position, asset or order passed in, and store hidden
 * entries too; getVisibleItems filters them when read. setSymbol stores an optional header, and
 * open and close only set flags that the getters report.
 */
package com.lorrerel.view.customViews.contextMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.utils.SymbolChecker;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.AssetExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.OrderConfirmationKt;
import com.lorrerel.utils.extension.PositionExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entries stay in the order the add methods were called, and getVisibleItems returns them in that
 * same order.
 */
public final class ContextMenu {

    /**
     * Held weakly so the menu does not keep the Context reachable. Every add method reads it again
     * and adds nothing once it is null or cleared, so calls made after the Context is gone are
     * silently ignored.
     */
    private WeakReference<Context> contextRef;

    /**
     * Holds every entry, hidden ones included. Only addItem refuses an entry whose flag is false;
     * every other add method stores it anyway.
     */
    private List<ContextMenuItem> items;

    /**
     * Header data for the menu; it stays null until setSymbol receives a non-null symbol.
     */
    private ContextMenuSymbol symbol;

    /**
     * Set by close and never cleared. It does not depend on opened, so both flags can be true at
     * once.
     */
    private boolean closed;

    private boolean opened;

    /**
     * The list must exist before the public constructor runs init; otherwise the first add call
     * inside init would hit a null list.
     */
    private ContextMenu() {
        this.items = new ArrayList<>();
    }

    public ContextMenu(Context context, Function1<? super ContextMenu, Unit> init) {
        this();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(init, "init");
        // Stored before init runs, because every add method reads this reference to reach the
        // Context.
        this.contextRef = AnyExtensionKt.weakReference(context);
        // Runs the caller's setup against this menu. Whatever it adds is present as soon as the
        // constructor returns, and an exception thrown by init propagates out of the constructor.
        init.invoke(this);
    }

    // Applies Kotlin-style default arguments selected by the mask bits.
    public static void addItem$default(ContextMenu menu, int itemId, String title, Drawable icon, boolean isVisible,
            List<String> errors, Integer color, Function0<Unit> action, int mask, Object marker) {
        // Only bits 4, 8, 0x10 and 0x20 are consulted, and they map to icon, isVisible, errors and
        // color. For example, mask 0x18 replaces isVisible with true and errors with an empty
        // list, while icon and color pass through as given; itemId, title and action are always
        // passed as given.
        menu.addItem(itemId, title, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? true : isVisible,
                (mask & 0x10) != 0 ? CollectionsKt.emptyList() : errors, (mask & 0x20) != 0 ? null : color, action);
    }

    // Applies Kotlin-style default arguments selected by the mask bits.
    public static void addChartInfoItem$default(ContextMenu menu, boolean isVisible, Function0<Unit> action, int mask,
            Object marker) {
        // Bit 1 forces visibility to true. For example, mask 0 keeps the caller's isVisible, and
        // mask 1 ignores it.
        menu.addChartInfoItem((mask & 1) != 0 ? true : isVisible, action);
    }

    public final void setSymbol(SymbolInfo symbol, int background, String change) {
        // change is required even when symbol is null, although nothing is built in that case.
        Intrinsics.checkNotNullParameter(change, "change");
        // A null symbol leaves any earlier header in place rather than clearing it.
        if (symbol != null) {
            // The header always gets menu id 0.
            this.symbol = new ContextMenuSymbol(0, symbol, change, background);
        }
    }

    public final void addOptionChainItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        // Read again on each call because the referent can be collected between calls; the same
        // pattern opens every add method below.
        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
            RuleSettings details = account != null ? account.getDetails() : null;
            // A missing account or missing details counts as not an option trader, so the entry is
            // still stored but hidden.
            boolean isOptionTrader = details != null && details.isOptionTrader();
            boolean isVisible = false;
            if (isOptionTrader && symbol != null) {
                Instrument instrument = symbol.getInstrument();
                List<InstrumentRef> instrumentRefs = instrument != null ? instrument.getInstrumentRefs() : null;
                // Visible only when the symbol's instrument has at least one instrument reference.
                // For example, an option trader looking at a symbol with an empty reference list
                // still gets a stored, hidden entry.
                isVisible = instrumentRefs != null && !instrumentRefs.isEmpty();
            }
            // The mask argument 32 sets bit 0x20, so the entry's color ends up null; the same
            // trailing 32, null pair in later calls means no color.
            items.add(new ContextMenuItem(R.id.id_context_menu_option_chain,
                    StringResources.INSTANCE.getString(R.string.fragment_option_master_option_chain),
                    ContextCompat.getDrawable(context, R.drawable.ic_option_master),
                    isVisible,
                    CollectionsKt.emptyList(),
                    null,
                    action, 32,
                    null
            ));
        }
    }

    public final void addOptionMasterItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
            RuleSettings details = account != null ? account.getDetails() : null;
            // This method is built the same way as addOptionChainItem, except that it checks
            // isOptionMaster instead of isOptionTrader.
            boolean isOptionMaster = details != null && details.isOptionMaster();
            boolean isVisible = false;
            if (isOptionMaster && symbol != null) {
                Instrument instrument = symbol.getInstrument();
                List<InstrumentRef> instrumentRefs = instrument != null ? instrument.getInstrumentRefs() : null;
                isVisible = instrumentRefs != null && !instrumentRefs.isEmpty();
            }
            items.add(new ContextMenuItem(R.id.id_context_menu_option_chain,
                    StringResources.INSTANCE.getString(R.string.fragment_option_master_option_chain),
                    ContextCompat.getDrawable(context, R.drawable.ic_option_master),
                    isVisible,
                    CollectionsKt.emptyList(),
                    null,
                    action, 32,
                    null
            ));
        }
    }

    public final void addAlertItem(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
            RuleSettings details = account != null ? account.getDetails() : null;
            // Visibility depends only on the account's alerts flag; no symbol is involved.
            items.add(new ContextMenuItem(R.id.id_context_menu_add_alert,
                    StringResources.INSTANCE.getString(R.string.context_menu_add_alert),
                    ContextCompat.getDrawable(context, R.drawable.ic_menu_alerts),
                    details != null && details.isAlerts(),
                    CollectionsKt.emptyList(),
                    null,
                    action,
                    32,
                    null
            ));
        }
    }

    public final void addOrderEntryItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            boolean isVisible = false;
            // An index never shows order entry. For any other non-null symbol the flag comes from
            // isAdvancedFeatureDisabled on the account details, and it is false when there is no
            // account.
            if (symbol != null && !symbol.isIndices()) {
                Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
                RuleSettings details = account != null ? account.getDetails() : null;
                isVisible = details != null && details.isAdvancedFeatureDisabled();
            }
            items.add(new ContextMenuItem(R.id.id_context_menu_order_entry,
                    StringResources.INSTANCE.getString(R.string.menu_title_order_entry),
                    ContextCompat.getDrawable(context, R.drawable.ic_order_entry),
                    isVisible,
                    CollectionsKt.emptyList(),
                    null,
                    action,
                    32,
                    null
            ));
        }
    }

    public final void addSymbolInfoItem(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
            RuleSettings details = account != null ? account.getDetails() : null;
            // Visibility follows the account's symbol-info flag, and it is false when there is no
            // current account.
            items.add(new ContextMenuItem(R.id.id_context_menu_symbol_info,
                    StringResources.INSTANCE.getString(R.string.menu_title_info),
                    ContextCompat.getDrawable(context, R.drawable.ic_info),
                    details != null && details.isSymbolInfo(),
                    CollectionsKt.emptyList(),
                    null,
                    action,
                    32,
                    null
            ));
        }
    }

    public final void addChartInfoItem(boolean isVisible, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // The caller decides visibility; through addChartInfoItem$default with bit 1 set, it
            // defaults to true.
            items.add(new ContextMenuItem(R.id.id_context_menu_chart_info,
                    StringResources.INSTANCE.getString(R.string.context_menu_chart_info),
                    ContextCompat.getDrawable(context, R.drawable.ic_chart),
                    isVisible,
                    CollectionsKt.emptyList(),
                    null,
                    action, 32, null
            ));
        }
    }

    public final void addDetailsItem(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Always visible, whatever the account or symbol.
            items.add(new ContextMenuItem(R.id.id_context_menu_details,
                    StringResources.INSTANCE.getString(R.string.context_menu_details),
                    ContextCompat.getDrawable(context, R.drawable.ic_info),
                    true,
                    CollectionsKt.emptyList(),
                    null,
                    action, 32, null));
        }
    }

    public final void addChartItem(boolean isVisible, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // The caller decides visibility, with no account or symbol check.
            items.add(new ContextMenuItem(R.id.id_context_menu_chart,
                    StringResources.INSTANCE.getString(R.string.list_btn_chart),
                    ContextCompat.getDrawable(context, R.drawable.ic_chart),
                    isVisible,
                    CollectionsKt.emptyList(),
                    null,
                    action, 32, null
            ));
        }
    }

    public final void addExerciseItem(Position3 position, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // The title and icon both depend on PENDING_EXERCISE: a position already pending
            // exercise gets the cancel-exercise text and icon, and any other status gets the
            // exercise ones. The entry is visible only for a position expiring today, and its
            // labels come from getCloseTargetLabels.
            items.add(new ContextMenuItem(R.id.id_context_menu_exercise,
                    StringResources.INSTANCE.getString(position.getPositionType() == OptionExerciseStatus.PENDING_EXERCISE ?
                            R.string.list_btn_cancel_exercise : R.string.list_btn_exercise),
                    ContextCompat.getDrawable(context, position.getPositionType() == OptionExerciseStatus.PENDING_EXERCISE ?
                            R.drawable.ic_cancel_exercise : R.drawable.ic_exercise),
                    position.isExpiringToday(),
                    PositionExtensionsKt.getCloseTargetLabels(position),
                    null,
                    action,
                    32,
                    null
            ));
        }
    }

    public final void addSellItem(Quote3 asset, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Uses the seven-argument constructor, so the color resolved from the negative theme
            // attribute is kept rather than dropped by a mask. Visibility comes from
            // isSellButtonVisible, and the labels are the asset's names.
            items.add(new ContextMenuItem(R.id.id_context_menu_sell,
                    StringResources.INSTANCE.getString(R.string.list_btn_Sell_Asset),
                    ContextCompat.getDrawable(context, R.drawable.ic_sell_asset),
                    AssetExtensionsKt.isSellButtonVisible(asset, context),
                    AssetExtensionsKt.getAssetNames(asset),
                    ContextKt.resolveAttributeData(context, R.attr.color_context_menu_item_negative, null, false, 6, null),
                    action
            ));
        }
    }

    /**
     * Sell entry of an instrument row, in the negative color; shown for a symbol that can be
     * traded (not an index).
     */
    public final void addSellItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // A null symbol also yields a stored but hidden entry. This overload uses the
            // order-entry sell title and round sell icon, not the asset ones.
            items.add(new ContextMenuItem(R.id.id_context_menu_sell,
                    StringResources.INSTANCE.getString(R.string.oe_sell),
                    ContextCompat.getDrawable(context, R.drawable.btn_round_sell),
                    symbol != null && !symbol.isIndices(),
                    CollectionsKt.emptyList(),
                    ContextKt.resolveAttributeData(context, R.attr.color_context_menu_item_negative, null, false, 6, null),
                    action
            ));
        }
    }

    /**
     * Buy entry of an instrument row, in the default color; shown for a symbol that can be traded
     * (not an index).
     */
    public final void addBuyItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Same visibility rule as the symbol sell entry, but with no color, so the default
            // appearance applies.
            items.add(new ContextMenuItem(R.id.id_context_menu_buy,
                    StringResources.INSTANCE.getString(R.string.oe_buy),
                    ContextCompat.getDrawable(context, R.drawable.btn_round_buy),
                    symbol != null && !symbol.isIndices(),
                    CollectionsKt.emptyList(),
                    null,
                    action,
                    32,
                    null
            ));
        }
    }

    public final void addCloseItem(Position3 position, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Drawn in the negative color. Visibility comes from isCloseButtonVisible, and the
            // labels from getStopLevelLabels.
            items.add(new ContextMenuItem(R.id.id_context_menu_close,
                    StringResources.INSTANCE.getString(R.string.list_btn_Close),
                    ContextCompat.getDrawable(context, R.drawable.ic_delete),
                    PositionExtensionsKt.isCloseButtonVisible(position, context),
                    PositionExtensionsKt.getStopLevelLabels(position),
                    ContextKt.resolveAttributeData(context, R.attr.color_context_menu_item_negative, null, false, 6, null),
                    action
            ));
        }
    }

    public final void addCancelItem(Object item, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Anything that is not an Order is stored hidden. An Order is visible only when
            // canCancelOrder allows it.
            boolean isVisible = item instanceof Order && OrderConfirmationKt.canCancelOrder((Order) item, context);
            List<String> errors = item instanceof Order ? OrderConfirmationKt.getOrderLegLabels((Order) item) : null;
            // errors is null for a non-Order, so it is replaced by an empty list, because the item
            // constructor throws on a null list.
            items.add(new ContextMenuItem(R.id.id_context_menu_cancel,
                    StringResources.INSTANCE.getString(R.string.list_btn_Cancel),
                    ContextCompat.getDrawable(context, R.drawable.ic_close),
                    isVisible,
                    errors != null ? errors : CollectionsKt.emptyList(),
                    ContextKt.resolveAttributeData(context, R.attr.color_context_menu_item_negative, null, false, 6, null),
                    action
            ));
        }
    }

    public final void addWatchlistItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Shown only while the watchlist does not yet contain the symbol.
            // addRemoveFromWatchlistItem uses the opposite test, so as long as the watchlist does
            // not change between the two calls, at most one of them is visible.
            items.add(new ContextMenuItem(R.id.id_context_menu_add_to_watchlist,
                    StringResources.INSTANCE.getString(R.string.investing_add_to_watchlist),
                    ContextCompat.getDrawable(context, R.drawable.ic_add_to_watchlist),
                    !WatchlistManager.instance.containsInstrument(symbol),
                    CollectionsKt.emptyList(),
                    null,
                    action, 32, null
            ));
        }
    }

    public final void addRemoveFromWatchlistItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // Visible exactly when the watchlist already contains the symbol, and drawn in the
            // negative color.
            items.add(new ContextMenuItem(R.id.id_context_menu_remove_from_watchlist,
                    StringResources.INSTANCE.getString(R.string.investing_remove_from_watchlist),
                    ContextCompat.getDrawable(context, R.drawable.ic_remove_from_watchlist),
                    WatchlistManager.instance.containsInstrument(symbol),
                    CollectionsKt.emptyList(),
                    ContextKt.resolveAttributeData(context, R.attr.color_context_menu_item_negative, null, false, 6, null),
                    action
            ));
        }
    }

    public final void addMarketDepthItem(SymbolInfo symbol, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");

        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            // The && short-circuits, so a null symbol or an index is hidden without calling the
            // checker. For any other symbol the checker decides, using the current account; its
            // two trailing null arguments are selected by mask 12, which is bits 4 and 8.
            items.add(new ContextMenuItem(R.id.id_context_menu_market_depth,
                    StringResources.INSTANCE.getString(R.string.list_btn_market_depth),
                    ContextCompat.getDrawable(context, R.drawable.ic_market_depth),
                    (symbol != null ? !symbol.isIndices() : false) &&
                            SymbolChecker.isMarketDepthAvailable$default(SymbolChecker.INSTANCE, symbol,
                                    AppSettings.INSTANCE.getAccountSettings().getCurrentAccount(), null, null, 12, null),
                    CollectionsKt.emptyList(),
                    null, action, 32, null
            ));
        }
    }

    /**
     * Only sets a flag; the items and the header are left unchanged.
     */
    public final void open() {
        this.opened = true;
    }

    public final void close() {
        this.closed = true;
    }

    /**
     * Unlike the other add methods, this one drops a hidden entry instead of storing it, and it
     * does not need the Context. title, errors and action must be non-null, while icon and color
     * may be null.
     */
    public final void addItem(int itemId, String title, Drawable icon, boolean isVisible, List<String> errors, Integer color, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(action, "action");
        if (isVisible) {
            this.items.add(new ContextMenuItem(itemId, title, icon, isVisible, errors, color, action));
        }
    }

    public final ContextMenuSymbol getSymbol() {
        return this.symbol;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final boolean isOpened() {
        return this.opened;
    }

    /**
     * Returns a new list on every call, so a caller can change it without touching the stored
     * entries. For example, after adding a hidden alert entry, a visible chart entry and a details
     * entry, it returns chart and then details.
     */
    public final List<ContextMenuItem> getVisibleItems() {
        List<ContextMenuItem> visibleItems = new ArrayList<>();
        for (ContextMenuItem item : this.items) {
            if (item.isVisible()) {
                visibleItems.add(item);
            }
        }
        return visibleItems;
    }
}
