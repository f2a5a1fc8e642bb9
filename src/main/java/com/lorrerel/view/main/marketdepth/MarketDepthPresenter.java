package com.lorrerel.view.main.marketdepth;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.EmptyMarketItem;
import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.core.model.Marker;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.Level2Manager;
import com.lorrerel.profinanceapi.messages2.OrderRecord;
import com.lorrerel.profinanceapi.model.StatusNone;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.MainRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter of the market depth screen. The symbol is the one the router shares through
 * SharedValueHolder before it opens the screen; the rows are the level-2 book that the session's
 * Level2Manager keeps for that symbol (it publishes StatusNone on every book change).
 */
public final class MarketDepthPresenter extends BasePresenter<MarketDepthView> {

    // Side values of MarketDepthItem rows: the record states the adapter lays out as bid and ask.
    private static final int SIDE_BID = OrderRecord.Companion.getTypeA();
    private static final int SIDE_ASK = OrderRecord.Companion.getTypeB();

    private final MainRouter router;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SymbolInfo symbol;
    private boolean suppressUpdates;
    private boolean orderEntryShown;
    // False after dispose, which releases the book; subscribeEvents takes it again.
    private boolean bookSubscribed;

    public MarketDepthPresenter(MainRouter router) {
        this.router = router;
    }

    private Level2Manager book() {
        return ApiManager.INSTANCE.getAppContainer().getLevel2Box();
    }

    /**
     * Takes the shared symbol again, subscribes its book and redraws the screen from scratch.
     */
    public final void resetAndReload() {
        Object shared = SharedValueHolder.INSTANCE.getValue();
        SymbolInfo next = shared instanceof SymbolID
                ? ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfos().get((SymbolID) shared)
                : null;
        if (next == null) {
            return;
        }
        symbol = next;
        orderEntryShown = false;
        book().subscribe(next);
        bookSubscribed = true;
        MarketDepthView view = getView();
        if (view == null) {
            return;
        }
        view.showTitle(R.string.oe_price);
        view.showSymbolInfo(next);
        view.setFavoriteSelected(next);
        view.showDataSource(next.getSymbolId());
        view.setCreateOrderVisible(true);
        view.setSellQtyVisible(false);
        view.setBidColor(R.attr.color_market_depth_bid_price_background);
        view.setAskColor(R.attr.color_market_depth_ask_price_background);
        view.collapseBottomSheet();
        refresh();
    }

    /**
     * Redraws on each book change (at most every 250 ms) while the screen is resumed.
     */
    public final void subscribeEvents() {
        disposables.clear();
        if (symbol != null && !bookSubscribed) {
            book().subscribe(symbol);
            bookSubscribed = true;
        }
        disposables.add(EventBus.instance.eventsOfType(StatusNone.class)
                .throttleLast(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> refresh()));
        refresh();
    }

    public final void dispose() {
        disposables.clear();
        book().unsubscribe();
        bookSubscribed = false;
    }

    /** Updates are held back while the list is dragged or settling. */
    public final void setSuppressUpdates(boolean suppress) {
        suppressUpdates = suppress;
        if (!suppress) {
            refresh();
        }
    }

    /** The create-order button opens the order entry at market, or closes it when open. */
    public final void toggleDepthState() {
        MarketDepthView view = getView();
        if (view == null || symbol == null) {
            return;
        }
        if (orderEntryShown) {
            orderEntryShown = false;
            view.collapseBottomSheet();
        } else {
            orderEntryShown = true;
            view.showOrderEntry(null, symbol.getSymbolId().toString());
            view.expandBottomSheetDelayed();
        }
    }

    /** A tapped row opens the order entry at the row's price. */
    public final void onItemClick(MarketDepthItem item) {
        MarketDepthView view = getView();
        if (view == null || symbol == null) {
            return;
        }
        orderEntryShown = true;
        view.showOrderEntry(item.getPrice(), symbol.getSymbolId().toString());
        view.expandBottomSheetDelayed();
    }

    /** The symbol row's watchlist button: adds or removes the symbol from the selected watchlist. */
    public final void subscribeQuoteUpdates() {
        SymbolInfo current = symbol;
        if (current == null) {
            return;
        }
        DialogManager.INSTANCE.toggleWatchlist(current, true, state -> {
            MarketDepthView view = getView();
            if (view != null) {
                view.setFavoriteSelected(current);
            }
            return Unit.INSTANCE;
        });
    }

    public final void onSymbolInfoTapped() {
        if (symbol != null) {
            router.openSymbolInfo(symbol.getSymbolId());
        }
    }

    public final void onSymbolAltTapped() {
        MarketDepthView view = getView();
        if (view != null) {
            view.openActiveTradingLookup();
        }
    }

    /** A symbol picked in the lookup becomes the shared symbol and the screen reloads for it. */
    public final void onSymbolSelected(SymbolID symbolId) {
        SharedValueHolder.INSTANCE.setValue(symbolId);
        resetAndReload();
    }

    private void refresh() {
        MarketDepthView view = getView();
        SymbolInfo current = symbol;
        if (view == null || current == null || suppressUpdates) {
            return;
        }
        Position account = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        PriceCalculator calculator = account != null ? account.evaluate(current) : null;
        // Asks come lowest first, bids lowest first.
        List<OrderRecord> asks = book().getSortedAsks(calculator);
        List<OrderRecord> bids = book().getSortedBids(calculator);
        double maxSize = 0.0d;
        for (OrderRecord record : asks) {
            maxSize = Math.max(maxSize, record.getPrice());
        }
        for (OrderRecord record : bids) {
            maxSize = Math.max(maxSize, record.getPrice());
        }
        // The grid has two cells a row: a bid (size, price) beside an ask (price, size), the best
        // prices in the first row; a side with fewer levels leaves its cells empty.
        List<Marker> items = new ArrayList<>();
        for (int i = 0; i < Math.max(asks.size(), bids.size()); i++) {
            items.add(i < bids.size() ? toItem(current, bids.get(bids.size() - 1 - i), SIDE_BID, maxSize) : EmptyMarketItem.INSTANCE);
            items.add(i < asks.size() ? toItem(current, asks.get(i), SIDE_ASK, maxSize) : EmptyMarketItem.INSTANCE);
        }
        view.showMarketDepth(items);

        QuoteData quote = current.getPrimaryCalc();
        double bid = quote.getBidPrice();
        double ask = quote.getAskPrice();
        view.setBidText(current.formatPrice(bid));
        view.setAskText(current.formatPrice(ask));
        view.setSpreadText(current.formatPrice(ask - bid));
        view.setPriceText(current.formatPrice((bid + ask) / 2));
    }

    // An OrderRecord's limit is its price level and its price field the size at that level.
    private static MarketDepthItem toItem(SymbolInfo symbol, OrderRecord record, int side, double maxSize) {
        MarketDepthItem item = new MarketDepthItem();
        item.setPrice(record.getLimit());
        item.setSize(record.getPrice());
        item.setMaxSize(maxSize);
        item.setSide(side);
        item.setPriceString(symbol.formatPrice(record.getLimit()));
        item.setSizeString(String.valueOf(record.getPrice()));
        return item;
    }
}
