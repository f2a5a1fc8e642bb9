package com.lorrerel.view.main.tradingideas;

import android.content.Context;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.messages.LeverageMessage;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.view.main.MainRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The order of a trading idea on the main screen (registered by di/TradingIdeaPresenterDefinition
 * in the MainActivity scope). It keeps the order prepared for the idea's symbol and the choices
 * that the pickers of this package read and set through the static accessors: the account, the
 * product type, the leverage and the quantity mode. Product types, leverages and the cash mode come
 * from the symbol's margin settings for the chosen account.
 */
public final class TradingIdeaPresenter {
    private final MainRouter router;
    private final Context context;
    private Order mOrder;
    private SymbolInfo mSymbolInfo;
    private Position account;
    private TradeType productType;
    private Short leverage;

    public TradingIdeaPresenter(MainRouter router, Context context) {
        this.router = router;
        this.context = context;
        this.account = ApiManager.INSTANCE.getSessionManager().getSettings().getCurrentAccount();
    }

    /** The margin settings of the symbol by product type for the chosen account; empty without them. */
    private Map<TradeType, MarginSettings> marginSettings() {
        Map<TradeType, MarginSettings> settings = null;
        if (this.mSymbolInfo != null && this.account != null) {
            settings = this.mSymbolInfo.getQuoteMap(this.account.getSymbolId());
        }
        return settings != null ? settings : Collections.<TradeType, MarginSettings>emptyMap();
    }

    /** Keeps the chosen leverage while the product offers it, else takes the largest one offered. */
    private void pickLeverage() {
        Set<Short> available = getLeverages(this);
        if (this.leverage == null || !available.contains(this.leverage)) {
            Short largest = null;
            for (Short value : available) {
                if (largest == null || largest.compareTo(value) < 0) {
                    largest = value;
                }
            }
            this.leverage = largest;
        }
        if (this.mOrder != null) {
            this.mOrder.setLeverage(this.leverage);
        }
    }

    static Position getAccount(TradingIdeaPresenter presenter) {
        return presenter.account;
    }

    /** The session's accounts by name, as the account picker lists them. */
    static List<Position> getSortedAccounts(TradingIdeaPresenter presenter) {
        List<Position> accounts = new ArrayList<>(ApiManager.INSTANCE.getSessionManager().getSettings().getAccountsByCode().values());
        Collections.sort(accounts, new AccountComparator<Position>());
        return accounts;
    }

    static void setAccountFrom(TradingIdeaPresenter presenter, Position account) {
        presenter.account = account;
        if (presenter.mOrder != null) {
            presenter.mOrder.setAccountId(account.getSymbolId());
        }
        // Product types and leverages depend on the account's risk plan.
        List<TradeType> productTypes = getProductTypes(presenter);
        if (!productTypes.isEmpty() && !productTypes.contains(presenter.productType)) {
            setProductTypeFrom(presenter, productTypes.get(0));
        } else {
            presenter.pickLeverage();
        }
    }

    static Order getOrder(TradingIdeaPresenter presenter) {
        return presenter.mOrder;
    }

    static SymbolInfo getSymbolInfo(TradingIdeaPresenter presenter) {
        return presenter.mSymbolInfo;
    }

    static Short getLeverage(TradingIdeaPresenter presenter) {
        return presenter.leverage;
    }

    /** The leverages that the chosen product type offers, in the order of the margin settings. */
    static Set<Short> getLeverages(TradingIdeaPresenter presenter) {
        Set<Short> leverages = new LinkedHashSet<>();
        MarginSettings margin = presenter.marginSettings().get(presenter.productType);
        List<LeverageMessage> entries = margin != null ? margin.getPendingOrders() : null;
        if (entries != null) {
            for (LeverageMessage entry : entries) {
                leverages.add(Short.valueOf(entry.getLeverage()));
            }
        }
        return leverages;
    }

    static void setLeverageFrom(TradingIdeaPresenter presenter, Short leverage) {
        presenter.leverage = leverage;
        if (presenter.mOrder != null) {
            presenter.mOrder.setLeverage(leverage);
        }
    }

    static TradeType getProductType(TradingIdeaPresenter presenter) {
        return presenter.productType;
    }

    static List<TradeType> getProductTypes(TradingIdeaPresenter presenter) {
        return new ArrayList<>(presenter.marginSettings().keySet());
    }

    /** A picked product type; picking the one already chosen changes nothing. */
    static void changeProductTypeFrom(TradingIdeaPresenter presenter, TradeType productType) {
        if (productType != presenter.productType) {
            setProductTypeFrom(presenter, productType);
        }
    }

    static void setProductTypeFrom(TradingIdeaPresenter presenter, TradeType productType) {
        presenter.productType = productType;
        if (presenter.mOrder != null) {
            presenter.mOrder.setTradeType(productType);
        }
        presenter.pickLeverage();
    }

    /** Quantity is always offered; cash only when the chosen product is traded on a cash account. */
    static List<QuantityMode> getQuantityTypes(TradingIdeaPresenter presenter) {
        List<QuantityMode> modes = new ArrayList<>();
        modes.add(QuantityMode.QUANTITY);
        MarginSettings margin = presenter.marginSettings().get(presenter.productType);
        if (margin != null && margin.isCashAccount()) {
            modes.add(QuantityMode.CASH);
        }
        return modes;
    }

    static void setQuantityTypeFrom(TradingIdeaPresenter presenter, QuantityMode quantityMode) {
        if (presenter.mOrder != null) {
            presenter.mOrder.setQuantityMode(quantityMode);
        }
    }

    /** The account's orders changed: the symbol is read again, so the pickers list current settings. */
    static void onStopOrdersChanged(TradingIdeaPresenter presenter) {
        if (presenter.mOrder != null) {
            SessionCache cache = ApiManager.INSTANCE.getSessionManager().getSettings();
            SymbolInfo symbolInfo = cache.getSymbolInfos().get(presenter.mOrder.getSymbolId());
            if (symbolInfo != null) {
                presenter.mSymbolInfo = symbolInfo;
            }
        }
    }

    /** The estimate rests on the product type and the leverage: the leverage is checked again. */
    static void onEstimateChanged(TradingIdeaPresenter presenter) {
        presenter.pickLeverage();
    }
}
