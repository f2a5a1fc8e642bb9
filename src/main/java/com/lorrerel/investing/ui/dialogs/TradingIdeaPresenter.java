/*
 * Drives a trading-idea detail screen: it loads one cached trading signal, turns it into an order
 * draft for a chosen account, and pushes formatted fields to the IdeasDetailView.
 * loadTradingSignal must run first, because it sets tradingSignal, tradingIdea and symbolInfo, and
 * nearly every other method dereferences them. Each user choice (account, quantity mode, amount,
 * leverage, trade type) goes through a setter. The setter stores the value, rebuilds the whole
 * Order from the signal through updateOrderFromSignal, then redraws the views that depend on it.
 * subscribeEvents ties the screen to a one-second expiry check and to event-bus updates, all held
 * in one CompositeDisposable. Placing the order checks the connection, may ask for confirmation,
 * then submits the current Order.
 */
package com.lorrerel.investing.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.imagecache.ImageDownloadThread;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.core.model.TradingIdeaMapper;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.MessageDialog;
import com.lorrerel.investing.dialog.SelectionDialog;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.profinanceapi.ProFinanceApi;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.HistoryCache;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model.ExpiryPayload;
import com.lorrerel.profinanceapi.model.RiskPlanHolder;
import com.lorrerel.profinanceapi.model.SignalPayload;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.QuoteSubscribePayload;
import com.lorrerel.profinanceapi.model.events.TradeTypeEvent;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages.LeverageMessage;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.CurrencySymbols;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.profinanceapi.utils.SequenceCounter;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.OrderUtils;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderConfirmationKt;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.utils.filter.DecimalInputFilter;
import com.lorrerel.utils.panel.AttachmentMimeType;
import com.lorrerel.utils.panel.StopLevelKind;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the draft order state between user edits. The view may be detached at any moment, so every
 * view call below first checks getView() for null.
 */
public final class TradingIdeaPresenter extends BasePresenter<IdeasDetailView> {
    /**
     * Single instance of the nested companion type, which declares nothing beyond its private
     * constructor.
     */
    public static final TradingIdeaCompanion Companion = new TradingIdeaCompanion();

    /**
     * Display model that TradingIdeaMapper builds from the signal. It supplies the title, comment,
     * avatar, side resources and the lifeExp date that checkIdeaExpiry compares with the clock.
     */
    private TradingIdea tradingIdea;
    /**
     * Raw signal that the order draft is copied from on every rebuild; it is null until
     * loadTradingSignal finds it in the cache.
     */
    private ExecutionReport2 tradingSignal;
    /**
     * Instrument data looked up for the signal: lot coefficient, decimals, quote map and
     * formatting helpers. subscribeEvents tests it for null and skips all subscriptions when
     * loading failed.
     */
    private SymbolInfo symbolInfo;
    /**
     * Leverage value passed to Order.setLeverage. It is null when the product offers no leverage
     * choices.
     */
    private Short selectedLotSize;
    /**
     * Current draft. Every updateOrderFromSignal call replaces it with a new instance, so a
     * reference held elsewhere goes stale after any edit.
     */
    private Order order;
    private final Router router;
    private final Context context;
    private final AccountMenuPresenter presenterHeader;
    private final MarketOperationFormatter marketInfoMaker;
    /**
     * Throttled callback built in the constructor. Invoking it with Unit asks for a cash
     * recalculation, which runs at most once per window.
     */
    private Function1<? super Unit, Unit> debouncedRefresh;
    /**
     * Filter instance reused across calls. getQuantityFilter rewrites its digit limits before each
     * hand-off to the view.
     */
    private final DecimalInputFilter quantityFilter;
    /**
     * Filter for cash input. getPriceFilter rewrites its digit limits from the account precision
     * before each use.
     */
    private final DecimalInputFilter cashFilter;
    /**
     * Accounts offered in the account picker: only those whose details mark an investing line and
     * that are not closed, ordered by label. Its size decides whether the picker is shown and
     * enabled.
     */
    private final List<Position> ideas;
    /**
     * Trade types that have margin settings for the selected account. updateSymbolLots rebuilds
     * this list.
     */
    private final List<TradeType> tradeTypes;
    /**
     * Leverage values available for the current trade type, rebuilt by updateLotSizes.
     * updateLotLabel uses its size to decide how the leverage row looks.
     */
    private final ArrayList<Short> lotSizes;
    /**
     * Amount in lot units. setQuantityValue divides the entered volume by the lot-size
     * coefficient, and updateQuantityView multiplies it back for display.
     */
    private BigDecimal quantity;
    /**
     * Cash amount used in cash mode. It goes into the order through setTotalCash, not as a price.
     */
    private BigDecimal price;
    private QuantityMode quantityMode;
    /**
     * Trade type the order is built for. It starts as the app's product type, and updateSymbolLots
     * replaces it once a signal is loaded.
     */
    private TradeType exchange;
    /**
     * Account the order is placed on. Its getSymbolId value is what the order receives as its
     * account id.
     */
    private Position selectedIdea;
    /**
     * Holds every subscription made by subscribeEvents. clear() disposes them and leaves the
     * container usable, so subscribeEvents can run again afterwards.
     */
    private final CompositeDisposable disposables;

    /**
     * Reads the account list and app settings once. The picker contents built here stay fixed for
     * the life of this presenter.
     */
    public TradingIdeaPresenter(Router router, Context context, AccountMenuPresenter presenterHeader, MarketOperationFormatter marketInfoMaker) {
        super();
        this.router = router;
        this.context = context;
        this.presenterHeader = presenterHeader;
        this.marketInfoMaker = marketInfoMaker;
        // Recalculates a cash order at most once a second
        this.debouncedRefresh = AnyExtensionKt.throttleLatest(1000L, (CoroutineScope) this, (Function1<Unit, Unit>) it -> {
            if (quantityMode == QuantityMode.CASH) {
                // The order box watches the current draft and calls back when it has a result; the
                // callback only redraws the estimated-quantity line.
                ProFinanceApi.INSTANCE.getDataModel().getOrderBox().watchOrder(order, (Function1<Object, Unit>) result -> {
                    updateEstimatedQuantityView();
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
        // Both filters start with identical arguments. Later code changes only their max fraction
        // digits and whether decimals are allowed.
        this.quantityFilter = new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null);
        this.cashFilter = new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null);

        // Accounts are first sorted by id. Kotlin's sortedWith is stable, so after the later sort
        // by label, accounts with equal labels stay in id order.
        List<Position> sortedAccounts = SequencesKt.toList(SequencesKt.sortedWith(
                CollectionsKt.asSequence((Iterable<Position>) ProFinanceApi.INSTANCE.getDataModel().getAccountBox().getAccounts()),
                (first, second) -> ComparisonsKt.compareValues(first.getId(), second.getId())));
        // Keeps only accounts whose details report an investing line. An account with null details
        // is dropped.
        List<Position> investingAccounts = new ArrayList<>();
        for (Position account : sortedAccounts) {
            if (account.getDetails() != null && account.getDetails().isInvestingLine()) {
                investingAccounts.add(account);
            }
        }
        // Closed accounts are removed next, so an account must pass both filters to appear in
        // ideas.
        List<Position> openAccounts = new ArrayList<>();
        for (Position account : investingAccounts) {
            if (!account.isClosed()) {
                openAccounts.add(account);
            }
        }
        this.ideas = CollectionsKt.toMutableList((Collection<Position>) CollectionsKt.sortedWith(openAccounts,
                (first, second) -> ComparisonsKt.compareValues(first.getLabel(), second.getLabel())));

        this.tradeTypes = new ArrayList<>();
        this.lotSizes = new ArrayList<>();
        this.quantity = BigDecimal.ONE;
        this.price = BigDecimal.ONE;
        this.quantityMode = QuantityMode.QUANTITY;
        this.exchange = AppSettings.INSTANCE.getProductType();
        // Must run after ideas is assigned, since selectInitialIdea falls back to its first
        // element.
        this.selectedIdea = this.selectInitialIdea();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Quantity mode is always offered. Cash is added only when the symbol has a quote map for the
     * selected account. Example: with no map the result is [QUANTITY], a size of 1, so
     * updateQuantityView disables the mode picker.
     */
    private List<QuantityMode> getOrderTypes() {
        boolean isCashAvailable = symbolInfo.getQuoteMap(this.selectedIdea.getSymbolId()) != null;
        List<QuantityMode> orderTypes = new ArrayList<>();
        orderTypes.add(QuantityMode.QUANTITY);
        if (isCashAvailable) {
            orderTypes.add(QuantityMode.CASH);
        }
        return orderTypes;
    }

    /**
     * Redraws the amount input row: mode label, amount text, currency symbol, currency code
     * fallback, input filter and whether the mode can be switched.
     */
    private void updateQuantityView() {
        String textType = EnumLabelsKt.getLabel(this.quantityMode);
        String qtyText;
        if (this.quantityMode == QuantityMode.QUANTITY) {
            // Example: a quantity of 5 with a lot-size coefficient of 100 gives a volume of 500.
            // That volume is then formatted according to the amount-in-lots setting and the
            // current trade type.
            BigDecimal amount = this.quantity.multiply(this.symbolInfo.getLotSizeCoefficient());
            qtyText = TradeExtensionsKt.formatVolume$default(this.symbolInfo, amount, AppSettings.INSTANCE.getAmountInLots(),
                    this.selectedIdea.getSymbolId(), this.exchange, false, false, 48, null);
        } else {
            // In cash mode the text comes from the order's cash quantity, which the order derives;
            // a null cash quantity leaves the field empty.
            BigDecimal cashAmount = this.order.getCashQuantity();
            if (cashAmount != null) {
                AccountMetrics metrics = this.selectedIdea.getPrimaryGroup();
                String currency;
                int precision;
                // Account precision is used only when the metrics also carry a currency. Otherwise
                // the amount is shown with two decimals, for example when metrics are missing.
                if (metrics != null && (currency = metrics.getCurrency()) != null) {
                    precision = metrics.getPrecision();
                } else {
                    precision = 2;
                }
                qtyText = NumberFormatter.formatNumber(cashAmount, precision, null, null, 6, null);
                if (qtyText == null) {
                    qtyText = "";
                }
            } else {
                qtyText = "";
            }
        }

        CurrencySymbols symbols = CurrencySymbols.INSTANCE;
        AccountMetrics metrics = this.selectedIdea.getPrimaryGroup();
        String currency;
        String currencyFormat;
        // A null anywhere along metrics to currency gives an empty code. That empty code is then
        // passed to the symbol lookup.
        if (metrics == null || (currency = metrics.getCurrency()) == null || (currencyFormat = currency) == null) {
            currencyFormat = "";
        }

        String moneyFormat = symbols.getSymbol(currencyFormat);
        // The currency symbol goes to the view only in cash mode; quantity mode passes an empty
        // string.
        String currFmtRet = this.quantityMode == QuantityMode.CASH ? moneyFormat : null;
        if (currFmtRet == null) {
            currFmtRet = "";
        }

        AccountMetrics metrics1 = this.selectedIdea.getPrimaryGroup();
        String currency1;
        String currencyCode;
        if (metrics1 == null || (currency1 = metrics1.getCurrency()) == null || (currencyCode = currency1) == null) {
            currencyCode = "";
        }

        // The currency code is shown only when no symbol is known for it
        String currFmt = null;
        // Example: in cash mode, when the symbol lookup returns an empty string, currFmt carries
        // the raw currency code. When a symbol is found, or in quantity mode, currFmt stays empty.
        if (moneyFormat.length() == 0 && this.quantityMode == QuantityMode.CASH) {
            currFmt = currencyCode;
        }
        if (currFmt == null) {
            currFmt = "";
        }

        // The filter matches the mode: lot or unit decimals for quantity, account precision for
        // cash.
        DecimalInputFilter lotSizeFilter = this.quantityMode == QuantityMode.QUANTITY ? this.getQuantityFilter() : this.getPriceFilter();
        // The estimated-quantity line is redrawn first, so it matches the amount row drawn just
        // below.
        this.updateEstimatedQuantityView();
        IdeasDetailView view = this.getView();
        if (view != null) {
            // The last argument enables mode switching only when cash is offered next to quantity.
            view.setAmountField(textType, qtyText, currFmtRet, currFmt, lotSizeFilter, this.getOrderTypes().size() > 1);
        }
    }

    /**
     * Shows the estimated-quantity line only in cash mode. In quantity mode the empty string
     * clears any earlier text.
     */
    private void updateEstimatedQuantityView() {
        // getOrderValueText runs in both modes; in quantity mode its result is discarded by the
        // next check.
        String fmt = this.getOrderValueText();
        if (this.quantityMode != QuantityMode.CASH) {
            fmt = null;
        }

        String estQtyText;
        if (fmt != null) {
            // Arrays.copyOf on a one-element array simply passes fmt as the single argument of the
            // format string.
            estQtyText = String.format(StringResources.INSTANCE.getString(R.string.oe_est_qty), Arrays.copyOf(new Object[]{fmt}, 1));
        } else {
            estQtyText = "";
        }

        IdeasDetailView view = this.getView();
        if (view != null) {
            view.setDescriptionAmount(estQtyText);
        }
    }

    /**
     * Draws the take profit only when the signal has one. Otherwise nothing is sent and the view
     * keeps its current text.
     */
    private void updateTakeProfitView() {
        Double takeProfit = this.tradingSignal.getTakeProfit();
        if (takeProfit != null) {
            // Converting through String.valueOf keeps the double's shortest decimal form. For
            // example, 1.1 becomes BigDecimal 1.1 instead of the long binary expansion that new
            // BigDecimal(1.1) would give.
            BigDecimal tpPrice = new BigDecimal(String.valueOf(takeProfit.doubleValue()));
            String tpValue;
            // OFFSET take profits depend on the points-offset setting. With it on, the tick count
            // becomes a price distance shown at the symbol's price decimals; with it off, the raw
            // offset is shown with no decimals. Any other type is an absolute price, shown with
            // the precision chosen for that price.
            if (this.tradingSignal.getTakeProfitType() == OffsetType.OFFSET) {
                if (AppSettings.INSTANCE.isPointsOffset()) {
                    BigDecimal tpPoints = this.symbolInfo.ticksToPriceWithDefaultTick(tpPrice);
                    tpValue = NumberFormatter.formatNumber(tpPoints, this.symbolInfo.getPriceDecimals(), null, null, 6, null);
                } else {
                    tpValue = NumberFormatter.formatNumber(tpPrice, 0, null, null, 6, null);
                }
            } else {
                tpValue = NumberFormatter.formatNumber(tpPrice, this.symbolInfo.getPrecisionFor(tpPrice.doubleValue()), null, null, 6, null);
            }
            IdeasDetailView view1 = this.getView();
            if (view1 != null) {
                view1.setTakeProfitText(tpValue);
            }
        }
    }

    /**
     * Shows the stop loss. When the signal also carries a stop-loss limit, both values are joined
     * with the forward-slash placeholder under the combined title.
     */
    private void updateStopLossView() {
        Double stopLoss = this.tradingSignal.getStopLoss();
        if (stopLoss != null) {
            BigDecimal slPoint = new BigDecimal(String.valueOf(stopLoss.doubleValue()));
            Double stopLossLimit;
            BigDecimal tpPoint;
            String slValue;
            String tpValue = null;
            // Any type other than OFFSET and TR_OFFSET is an absolute price and uses per-price
            // precision. Offsets with the points setting off show whole numbers; with it on, ticks
            // are converted to a price distance at price decimals. The limit always follows the
            // same rule as the stop.
            if (this.tradingSignal.getStopLossType() != OffsetType.OFFSET && this.tradingSignal.getStopLossType() != OffsetType.TR_OFFSET) {
                slValue = NumberFormatter.formatNumber(slPoint, this.symbolInfo.getPrecisionFor(slPoint.doubleValue()), null, null, 6, null);
                stopLossLimit = this.tradingSignal.getStopLossLimit();
                if (stopLossLimit != null) {
                    tpPoint = new BigDecimal(String.valueOf(stopLossLimit.doubleValue()));
                    tpValue = NumberFormatter.formatNumber(tpPoint, this.symbolInfo.getPrecisionFor(tpPoint.doubleValue()), null, null, 6, null);
                }
            } else if (!AppSettings.INSTANCE.isPointsOffset()) {
                slValue = NumberFormatter.formatNumber(slPoint, 0, null, null, 6, null);
                stopLossLimit = this.tradingSignal.getStopLossLimit();
                if (stopLossLimit != null) {
                    tpPoint = new BigDecimal(String.valueOf(stopLossLimit.doubleValue()));
                    tpValue = NumberFormatter.formatNumber(tpPoint, 0, null, null, 6, null);
                }
            } else {
                BigDecimal slPoints = this.symbolInfo.ticksToPriceWithDefaultTick(slPoint);
                slValue = NumberFormatter.formatNumber(slPoints, this.symbolInfo.getPriceDecimals(), null, null, 6, null);
                stopLossLimit = this.tradingSignal.getStopLossLimit();
                if (stopLossLimit != null) {
                    tpPoint = new BigDecimal(String.valueOf(stopLossLimit.doubleValue()));
                    BigDecimal tpPoints = this.symbolInfo.ticksToPriceWithDefaultTick(tpPoint);
                    tpValue = NumberFormatter.formatNumber(tpPoints, this.symbolInfo.getPriceDecimals(), null, null, 6, null);
                }
            }

            // tpValue here holds the formatted stop-loss limit, not a take profit. Whether it is
            // present picks both the title and the value format.
            IdeasDetailView view = this.getView();
            if (tpValue == null) {
                if (view != null) {
                    view.setStopLossTitle(StringResources.INSTANCE.getString(R.string.investing_trading_ideas_stop_loss));
                }

                view = this.getView();
                if (view != null) {
                    view.setStopLossPrice(slValue);
                }
            } else {
                if (view != null) {
                    view.setStopLossTitle(StringResources.INSTANCE.getString(R.string.investing_trading_ideas_stop_loss_and_limit));
                }

                view = this.getView();
                if (view != null) {
                    String valueLabel = String.format(StringResources.INSTANCE.getString(R.string.placeholder_forward_slash), Arrays.copyOf(new Object[]{slValue, tpValue}, 2));
                    view.setStopLossPrice(valueLabel);
                }
            }
        }
    }

    /**
     * Shows the signal's entry price as the limit. When the signal has no price, nothing is sent.
     */
    private void updateLimitView() {
        Double signalPrice = this.tradingSignal.getPrice();
        if (signalPrice != null) {
            double limit = signalPrice.doubleValue();
            // Uses the double overload of formatNumber, with precision chosen for this price.
            String value = NumberFormatter.formatNumber(limit, this.symbolInfo.getPrecisionFor(limit), null, 2, null);
            IdeasDetailView view = this.getView();
            if (view != null) {
                view.setLimitPrice(value);
            }
        }
    }

    /**
     * Shows the projected profit or loss at the stop loss and at the take profit for the current
     * draft. Everything is skipped when the account has no metrics to give a precision.
     */
    private void updateOrderPricesView() {
        Integer pricePrecision = null;
        AccountMetrics metrics = this.selectedIdea.getPrimaryGroup();
        if (metrics != null) {
            pricePrecision = metrics.getPrecision();
        }

        if (pricePrecision != null) {
            StopLevelKind slKind;
            // PRICE and OFFSET stops are valued as a plain SL. Any other type, such as a trailing
            // offset, is valued as TR_SL_OFFSET.
            if (this.order.getStopLossType() != OffsetType.PRICE && this.order.getStopLossType() != OffsetType.OFFSET) {
                slKind = StopLevelKind.TR_SL_OFFSET;
            } else {
                slKind = StopLevelKind.SL;
            }

            Double slPrincipal = OrderExtensionsKt.calculateSlTpValue((Position2) this.order, slKind);
            if (slPrincipal != null) {
                // formatAmount hands the numeric amount to the callback, which colours the
                // stop-loss text by its sign.
                String value = NumberFormatter.formatAmount(slPrincipal.doubleValue(), pricePrecision.intValue(), (Function1<Double, Unit>) amount -> {
                    IdeasDetailView view = this.getView();
                    if (view != null) {
                        view.setStopLossColor(NumberFormatter.signColor(amount, this.context));
                    }
                    return Unit.INSTANCE;
                });
                IdeasDetailView view1 = this.getView();
                if (view1 != null) {
                    // The formatted amount is decorated for this order at the SIMPLE coverage
                    // level before display.
                    view1.setStopLossPnL(CurrencyFormatKt.formatForOperation(value, (Position2) this.order, CoverageLevel.SIMPLE));
                }
            }

            // The take profit is always valued with the TP kind, whatever its offset type.
            Double tpPrincipal = OrderExtensionsKt.calculateSlTpValue((Position2) this.order, StopLevelKind.TP);
            if (tpPrincipal != null) {
                String value = NumberFormatter.formatAmount(tpPrincipal.doubleValue(), pricePrecision.intValue(), (Function1<Double, Unit>) amount -> {
                    IdeasDetailView view = this.getView();
                    if (view != null) {
                        view.setTakeProfitColor(NumberFormatter.signColor(amount, this.context));
                    }
                    return Unit.INSTANCE;
                });
                IdeasDetailView view2 = this.getView();
                if (view2 != null) {
                    view2.setTakeProfitPnL(CurrencyFormatKt.formatForOperation(value, (Position2) this.order, CoverageLevel.SIMPLE));
                }
            }
        }
    }

    /**
     * Builds a new order from the signal plus the presenter's choices and replaces this.order.
     * Every setter calls it, so anything set directly on the previous order object is lost.
     */
    private void updateOrderFromSignal() {
        SymbolID symbolId = this.symbolInfo.getSymbolId();
        Order newOrder = new Order(symbolId);
        newOrder.setTradeType(this.exchange);
        newOrder.setLeverage(this.selectedLotSize);
        newOrder.setSymbolInfo(this.symbolInfo);
        newOrder.setClientPanel(ActionSource.MOB_INV_TRADING_IDEAS);
        // Each rebuild takes the next id from the sequence counter, so successive drafts carry
        // different external ids.
        newOrder.setExternalOrderId(String.valueOf(SequenceCounter.Companion.nextId()));
        // Optional signal fields are copied only when present; absent ones leave the new Order's
        // own defaults.
        Integer orderType = this.tradingSignal.getOrderType();
        if (orderType != null) {
            newOrder.setOrderType(orderType.intValue());
        }

        Integer timeInForce = this.tradingSignal.getTimeInForce();
        if (timeInForce != null) {
            newOrder.setTimeInForce(timeInForce.intValue());
        }

        Date expirationTime = this.tradingSignal.getExpiryDate();
        if (expirationTime != null) {
            newOrder.setExpirationDate(expirationTime);
        }

        Integer side = this.tradingSignal.getSide();
        if (side != null) {
            newOrder.setSide(side.intValue());
        }

        // Both the lot quantity and the cash amount are stored, together with the mode, whatever
        // the mode is.
        newOrder.setAmount(this.quantity);
        newOrder.setTotalCash(this.price);
        newOrder.setQuantityMode(this.quantityMode);
        // The account id comes from the selected account's getSymbolId.
        newOrder.setAccountId(this.selectedIdea.getSymbolId());
        Double signalPrice = this.tradingSignal.getPrice();
        if (signalPrice != null) {
            newOrder.setPrice(new BigDecimal(String.valueOf(signalPrice.doubleValue())));
        }

        // Stop, stop limit and take profit use one pattern: a null signal value sets null,
        // otherwise the double goes through String.valueOf into a BigDecimal.
        Double signalValue = this.tradingSignal.getStopLoss();
        BigDecimal decimalValue = null;
        if (signalValue != null) {
            decimalValue = new BigDecimal(String.valueOf(signalValue.doubleValue()));
        }
        newOrder.setStopLossPrice(decimalValue);

        signalValue = this.tradingSignal.getStopLossLimit();
        decimalValue = null;
        if (signalValue != null) {
            decimalValue = new BigDecimal(String.valueOf(signalValue.doubleValue()));
        }
        newOrder.setStopLossLimitPrice(decimalValue);
        newOrder.setStopLossOffsetType(this.tradingSignal.getStopLossType());

        signalValue = this.tradingSignal.getTakeProfit();
        decimalValue = null;
        if (signalValue != null) {
            decimalValue = new BigDecimal(String.valueOf(signalValue.doubleValue()));
        }
        newOrder.setTakeProfitPrice(decimalValue);
        newOrder.setTakeProfitOffsetType(this.tradingSignal.getTakeProfitType());
        this.order = newOrder;
        // In cash mode the throttled refresh is requested, so the order box recomputes and the
        // estimate line is redrawn; quantity mode needs no refresh.
        if (this.order.getQuantityMode() == QuantityMode.CASH) {
            Function1<? super Unit, Unit> refresh = this.debouncedRefresh;
            if (refresh != null) {
                refresh.invoke(Unit.INSTANCE);
            }
        }
    }

    /**
     * A lifeExp earlier than now gives a negative difference; for example, expiry 5 seconds ago
     * gives -5000 ms. Clearing disposables also stops the one-second timer that calls this method,
     * so the timer reports the error only once.
     */
    private void checkIdeaExpiry() {
        if (this.tradingIdea.getLifeExp().getTime() - new Date().getTime() < 0L) {
            this.disposables.clear();
            IdeasDetailView view = this.getView();
            if (view != null) {
                view.showTimeExpiredError();
            }

            this.onEmpty();
        }
    }

    /**
     * Submits the current draft as a one-element array.
     */
    private void placeOrder() {
        ProFinanceApi.INSTANCE.getTradeActions().submitOrders(new Order[]{this.order});
    }

    /**
     * Builds the confirmation lines in a fixed order: quantity, then stop loss and take profit
     * only for a draft with no position id (positionId <= 0), then validity. Any null line is
     * skipped.
     */
    private void updateOrderDetails() {
        ArrayList<String> orderPreview = new ArrayList<>();
        String originatorText = OrderConfirmationKt.getQuantityText(this.order);
        if (originatorText != null) {
            orderPreview.add(originatorText);
        }

        if (this.order.getPositionId() <= 0L) {
            originatorText = OrderConfirmationKt.getStopLossText(this.order);
            if (originatorText != null) {
                orderPreview.add(originatorText);
            }

            originatorText = OrderConfirmationKt.getTakeProfitText(this.order);
            if (originatorText != null) {
                orderPreview.add(originatorText);
            }
        }

        originatorText = OrderExtensionsKt.getValidityText((Position2) this.order);
        if (originatorText != null) {
            orderPreview.add(originatorText);
        }

        IdeasDetailView view = this.getView();
        if (view != null) {
            view.setOrderDetails(orderPreview);
        }
    }

    private void onEmpty() {
    }

    /**
     * Closes the screen first, then disposes every subscription, including the expiry timer.
     */
    private void onOrderClosed() {
        IdeasDetailView view = this.getView();
        if (view != null) {
            view.closeScreen();
        }

        this.disposables.clear();
    }

    private void subscribeToEvents() {
        AnyExtensionKt.runOnPhone((Function0<Unit>) () -> Unit.INSTANCE);
    }

    /**
     * Setter pattern: store, rebuild the order, then redraw prices and details. The amount row is
     * not redrawn here.
     */
    private void exchange(TradeType newExchange) {
        this.exchange = newExchange;
        this.updateOrderFromSignal();
        this.updateOrderPricesView();
        this.updateOrderDetails();
    }

    /**
     * Also redraws the amount row, because its label, text and filter depend on the mode.
     */
    private void setQuantityMode(QuantityMode newQuantityMode) {
        this.quantityMode = newQuantityMode;
        this.updateOrderFromSignal();
        this.updateOrderPricesView();
        this.updateQuantityView();
        this.updateOrderDetails();
    }

    /**
     * Switches the target account and redraws everything that depends on it. The choice is saved
     * as the current account in app settings only when the current account has settings and
     * trading is allowed.
     */
    private void setSelectedIdea(Position idea) {
        Position current = ProFinanceApi.INSTANCE.getDataModel().getCache().getCurrentAccount();
        RuleSettings settings;
        boolean canRemember;
        if (current != null && (settings = current.getSettings()) != null && ProFinanceApi.INSTANCE.getDataModel().getPasswordService().getTradeAllowed()) {
            canRemember = true;
        } else {
            canRemember = false;
        }

        if (canRemember) {
            AppSettings.INSTANCE.getAccountSettings().setCurrentAccount(idea);
        }

        this.selectedIdea = idea;
        IdeasDetailView view1 = this.getView();
        if (view1 != null) {
            view1.setAccountField(idea.getLabel(), this.ideas.size() > 1);
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setAccountGroupAndPeriod(idea, this.tradingIdea.getSymbolId(), AppSettings.INSTANCE.getInvestingSettings().getChartView().getIntervalType());
        }

        // Mode comes first, since cash availability depends on the account. Trade types come next
        // and reset exchange, then leverages for that trade type, then a final rebuild and redraw.
        // The intermediate steps rebuild the order too, but only the last rebuild carries every
        // new value.
        this.updateOrderType();
        this.updateSymbolLots();
        this.updateLotSizes(this.exchange);
        this.updateOrderFromSignal();
        this.updateQuantityView();
        this.updateOrderPricesView();
        this.updateOrderDetails();
    }

    /**
     * When order-sending confirmation is on, an overlay built from the message, the order, this
     * presenter and the action is shown. Otherwise the action runs at once.
     */
    private void confirmAndPlace(Order order, Function0<Unit> placeOrderAction) {
        if (AppSettings.INSTANCE.isOrderSending()) {
            String orderMessage = StringResources.INSTANCE.getString(R.string.investing_trading_ideas_placing_order);
            DialogManager.createOverlay$default(DialogManager.INSTANCE, false, new BottomConfirmationBuilder(orderMessage, order, this, placeOrderAction), 1, null);
        } else {
            placeOrderAction.invoke();
        }
    }

    /**
     * Runs on each risk-plan event. It keeps the current leverage when it is still offered.
     * Otherwise it moves to the largest one offered, or to null when none is offered or the
     * product is not multi-position.
     */
    private void pickLotSize(HistoryCache settings) {
        Short lotSize = null;
        if (TradeExtensionsKt.isMultiplePositionProduct(this.symbolInfo, this.exchange, Integer.valueOf(this.selectedIdea.getSymbolId()))) {
            Map<TradeType, MarginSettings> marginSettings = this.symbolInfo.getQuoteMap(this.selectedIdea.getSymbolId());
            MarginSettings margin;
            List<LeverageMessage> leverages;
            List<Short> available;
            if (marginSettings != null && (margin = marginSettings.get(this.exchange)) != null && (leverages = margin.getPendingOrders()) != null) {
                available = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leverages, 10));
                for (LeverageMessage leverage : leverages) {
                    available.add(leverage.getLeverage());
                }
            } else {
                available = CollectionsKt.emptyList();
            }

            // This early return leaves state untouched: there is no rebuild and no redraw.
            if (CollectionsKt.contains(available, this.selectedLotSize)) {
                return;
            }

            // Falls back to the largest available lot size
            Iterator<Short> iterator = available.iterator();
            if (iterator.hasNext()) {
                Short largest = iterator.next();
                while (iterator.hasNext()) {
                    Short next = iterator.next();
                    if (largest.compareTo(next) < 0) {
                        largest = next;
                    }
                }
                lotSize = largest;
            }
        }

        this.setLotSize(lotSize);
    }

    /**
     * Redraws the leverage row before rebuilding, so the label shows the new value even when the
     * order build reads it later.
     */
    private void setLotSize(Short lotSize) {
        this.selectedLotSize = lotSize;
        this.updateLotLabel();
        this.updateOrderFromSignal();
        this.updateOrderPricesView();
        this.updateOrderDetails();
    }

    /**
     * Stores the lot quantity and rebuilds; the amount field itself is not redrawn, since the user
     * is typing in it.
     */
    private void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
        this.updateOrderFromSignal();
        this.updateOrderPricesView();
        this.updateOrderDetails();
    }

    /**
     * Stores the cash amount and rebuilds; in cash mode the rebuild also requests the throttled
     * estimate refresh.
     */
    private void setPrice(BigDecimal price) {
        this.price = price;
        this.updateOrderFromSignal();
        this.updateOrderPricesView();
        this.updateOrderDetails();
    }

    /**
     * Refills the leverage list for the given trade type, then calls setLotSize. A non-null
     * selected leverage is passed through unchanged; a null one becomes the largest in the list.
     */
    private void updateLotSizes(TradeType exchange) {
        this.lotSizes.clear();
        if (TradeExtensionsKt.isMultiplePositionProduct(this.symbolInfo, this.exchange, Integer.valueOf(this.selectedIdea.getSymbolId()))) {
            Map<TradeType, MarginSettings> marginSettings = this.symbolInfo.getQuoteMap(this.selectedIdea.getSymbolId());
            MarginSettings margin;
            List<LeverageMessage> leverages;
            Collection<Short> available;
            if (marginSettings != null && (margin = marginSettings.get(exchange)) != null && (leverages = margin.getPendingOrders()) != null) {
                List<Short> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leverages, 10));
                for (LeverageMessage leverage : leverages) {
                    values.add(leverage.getLeverage());
                }
                available = values;
            } else {
                // With no margin data the set is empty, so lotSizes stays empty and the lot size
                // ends up null.
                available = new LinkedHashSet<>();
            }
            this.lotSizes.addAll(available);

            Short lotSize = this.selectedLotSize;
            if (lotSize == null) {
                // Defaults to the largest available lot size
                Iterator<Short> iterator = this.lotSizes.iterator();
                if (iterator.hasNext()) {
                    Short largest = iterator.next();
                    while (iterator.hasNext()) {
                        Short next = iterator.next();
                        if (largest.compareTo(next) < 0) {
                            largest = next;
                        }
                    }
                    lotSize = largest;
                }
            }

            this.setLotSize(lotSize);
        } else {
            // Non-multi-position products get a null leverage, and updateLotLabel then hides the
            // leverage row because lotSizes is empty.
            this.setLotSize((Short) null);
        }
    }

    /**
     * The digit count depends on whether amounts are entered in lots or in units. Example: 2
     * digits allow decimals with up to 2 places; 0 digits allow whole numbers only.
     */
    private DecimalInputFilter getQuantityFilter() {
        int digits;
        if (AppSettings.INSTANCE.getAmountInLots()) {
            digits = this.symbolInfo.getLotDecimalsFor(Integer.valueOf(this.selectedIdea.getSymbolId()));
        } else {
            digits = this.symbolInfo.getQtyDecimalsFor(Integer.valueOf(this.selectedIdea.getSymbolId()));
        }

        this.quantityFilter.setMaxFractionDigits(digits);
        this.quantityFilter.setDecimalsAllowed(digits > 0);
        return this.quantityFilter;
    }

    /**
     * Cash input follows the account's currency precision, defaulting to 2 when metrics or
     * currency are missing.
     */
    private DecimalInputFilter getPriceFilter() {
        AccountMetrics metrics = this.selectedIdea.getPrimaryGroup();
        String currency;
        int intPrecision;
        if (metrics != null && (currency = metrics.getCurrency()) != null) {
            intPrecision = metrics.getPrecision();
        } else {
            intPrecision = 2;
        }

        this.cashFilter.setMaxFractionDigits(intPrecision);
        this.cashFilter.setDecimalsAllowed(intPrecision > 0);
        return this.cashFilter;
    }

    /**
     * Prefers the saved current account. If it is hidden or closed, the first entry of ideas is
     * used; when ideas is empty, the saved account is kept anyway.
     */
    private Position selectInitialIdea() {
        Position position = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        if (position.isHidden() | position.isClosed()) {
            Position first = CollectionsKt.firstOrNull(this.ideas);
            if (first != null) {
                position = first;
            }
        } else {
            position = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        }

        return position;
    }

    /**
     * Example: a saved preference of CASH on a symbol without a quote map falls back to QUANTITY.
     * setQuantityMode then rebuilds the order and redraws.
     */
    private void updateOrderType() {
        QuantityMode preferenceValue = AppSettings.INSTANCE.getAmountInputType();
        if (!this.getOrderTypes().contains(preferenceValue)) {
            preferenceValue = null;
        }

        this.setQuantityMode(preferenceValue == null ? QuantityMode.QUANTITY : preferenceValue);
    }

    /**
     * Trade types come from the quote-map keys. The signal's trade type is used when it is listed;
     * otherwise the app's product type is used, whether or not it is listed.
     */
    private void updateSymbolLots() {
        this.tradeTypes.clear();
        Map<TradeType, MarginSettings> marginSettings = this.symbolInfo.getQuoteMap(this.selectedIdea.getSymbolId());
        Set<TradeType> available;
        if (marginSettings == null || (available = marginSettings.keySet()) == null) {
            available = new LinkedHashSet<>();
        }

        this.tradeTypes.addAll(available);
        TradeType signalTradeType = this.tradingSignal.getTradeType();
        this.exchange(signalTradeType == null || !this.tradeTypes.contains(signalTradeType)
                ? AppSettings.INSTANCE.getProductType() : signalTradeType);
    }

    /**
     * Side 0 gets the buy style; null or any other value gets the sell style.
     */
    private void updateDirectionIcon() {
        Integer side = this.tradingSignal.getSide();
        if (side == null || side.intValue() != 0) {
            IdeasDetailView view = this.getView();
            if (view != null) {
                view.setSellOrderStyle();
            }
        } else {
            IdeasDetailView view = this.getView();
            if (view != null) {
                view.setBuyOrderStyle();
            }
        }
    }

    /**
     * With more than one leverage the row shows "<value> x" and is clickable; with exactly one it
     * shows the value without a picker. With none the whole group is hidden. Example: [10] shows
     * "10 x", fixed.
     */
    private void updateLotLabel() {
        IdeasDetailView view;
        if (this.lotSizes.size() > 1) {
            view = this.getView();
            if (view != null) {
                view.setLeverageField(this.selectedLotSize + " x", true);
            }
        } else if (this.lotSizes.size() == 1) {
            view = this.getView();
            if (view != null) {
                view.setLeverageField(this.selectedLotSize + " x", false);
            }
        } else {
            view = this.getView();
            if (view != null) {
                view.setLeverageGroupVisible(false);
            }
        }
    }

    /**
     * The attachment row is shown only when the signal has a URL and AttachmentMimeType recognises
     * its type. The icon is resolved from that type's theme attribute.
     */
    private void updateAttachment() {
        IdeasDetailView view;
        String attachmentFileUrl = this.tradingSignal.getAttachmentUrl();
        if (attachmentFileUrl != null) {
            AttachmentMimeType.Companion mimeTypes = AttachmentMimeType.Companion;
            Uri uri = Uri.parse(attachmentFileUrl);
            AttachmentMimeType mimeType = mimeTypes.fromUri(this.context, uri);
            if (mimeType != null) {
                view = this.getView();
                if (view != null) {
                    view.setAttachmentVisible(true);
                }

                view = this.getView();
                if (view != null) {
                    view.setAttachmentFileType(mimeType.getMimeType());
                }

                view = this.getView();
                if (view != null) {
                    view.setIcon(ContextKt.resolveAttributeResourceId$default(this.context, mimeType.getImgAttrID(), null, false, 6, null));
                }

                // Returns so the hiding branch below does not undo the visible row.
                return;
            }

            view = this.getView();
            if (view != null) {
                view.setAttachmentVisible(false);
            }
        } else {
            view = this.getView();
            if (view != null) {
                view.setAttachmentVisible(false);
            }
        }
    }

    /**
     * Same rules as the attachment row, applied to the screenshot URL and the screenshot widgets.
     */
    private void updateScreenshot() {
        IdeasDetailView view;
        String screenAddressUrl = this.tradingSignal.getScreenshotUrl();
        if (screenAddressUrl != null) {
            AttachmentMimeType.Companion mimeTypes = AttachmentMimeType.Companion;
            Uri uri = Uri.parse(screenAddressUrl);
            AttachmentMimeType mimeType = mimeTypes.fromUri(this.context, uri);
            if (mimeType != null) {
                view = this.getView();
                if (view != null) {
                    view.setScreenFileVisible(true);
                }

                view = this.getView();
                if (view != null) {
                    view.setScreenFileType(mimeType.getMimeType());
                }

                view = this.getView();
                if (view != null) {
                    view.setScreenIcon(ContextKt.resolveAttributeResourceId$default(this.context, mimeType.getImgAttrID(), null, false, 6, null));
                }

                return;
            }

            view = this.getView();
            if (view != null) {
                view.setScreenFileVisible(false);
            }
        } else {
            view = this.getView();
            if (view != null) {
                view.setScreenFileVisible(false);
            }
        }
    }

    /**
     * Gives the estimated quantity text for the current draft. When the estimate is null, or its
     * quantity is NaN or infinite, the no_value_one string is returned instead.
     */
    private String getOrderValueText() {
        OrderMessage estimate = OrderUtils.estimateQuantity((Position2) this.order);
        if (estimate != null) {
            Double orderPriceVal = estimate.getQuantity();
            double value = orderPriceVal.doubleValue();
            if (Double.isInfinite(value) || Double.isNaN(value)) {
                orderPriceVal = null;
            }
            if (orderPriceVal != null) {
                BigDecimal decimal = new BigDecimal(String.valueOf(orderPriceVal.doubleValue()));
                // Formats the value as an absolute quantity for the order's account, without the
                // extra flag.
                return this.symbolInfo.formatQtyFromAbsolute(decimal, Integer.valueOf(this.order.getAccountId()), false);
            }
        }

        return StringResources.INSTANCE.getString(R.string.no_value_one);
    }

    /**
     * An id of -1 means no idea is selected, and the placeholder is shown. Any other id that fails
     * to load ends in router.openTradingIdea(null). Failure means: no signal cached, the mapper
     * returns null, or no symbol info under the signal's account key.
     */
    public final void loadTradingSignal(long id) {
        if (id != -1L) {
            ExecutionReport2 signal = (ExecutionReport2) ProFinanceApi.INSTANCE.getDataModel().getCache().getTradingSignals().get(id);
            if (signal != null) {
                this.tradingSignal = signal;
                TradingIdea idea = TradingIdeaMapper.toTradingIdea(signal, this.context);
                if (idea != null) {
                    this.tradingIdea = idea;
                    Map<SymbolID, SymbolInfo> symbols = (Map<SymbolID, SymbolInfo>) ProFinanceApi.INSTANCE.getDataModel().getCache().getSymbolInfos();
                    SymbolInfo info = symbols.get(this.tradingSignal.getAccount());
                    if (info != null) {
                        this.symbolInfo = info;
                        Long signalId = this.tradingSignal.getReportId();
                        if (signalId != null) {
                            // The idea is marked read only when the signal carries a report id.
                            this.tradingIdea.markAsRead();
                        }

                        // Trade types must come before leverages, because updateLotSizes reads the
                        // exchange that updateSymbolLots just set. refreshIdeaView runs last, once
                        // all state is ready.
                        this.updateSymbolLots();
                        this.updateLotSizes(this.exchange);
                        this.refreshIdeaView();
                        return;
                    }
                }
            }
        } else {
            IdeasDetailView view = this.getView();
            if (view != null) {
                view.setPlaceholderVisible(true);
            }

            this.onEmpty();
            return;
        }

        this.router.openTradingIdea((Long) null);
    }

    /**
     * Saves the interval in investing settings, so later chart setups through
     * setAccountGroupAndPeriod reuse it.
     */
    public final void setChartPeriod(ChartPeriod interval) {
        AppSettings.INSTANCE.getInvestingSettings().getChartView().setIntervalType(interval);
        IdeasDetailView view = this.getView();
        if (view != null) {
            view.setChartInterval(interval);
        }
    }

    /**
     * In quantity mode the entered volume is normalised, then divided half-up by the lot
     * coefficient; for example, 500 with a coefficient of 100 gives 5. In cash mode the value
     * becomes the cash amount unchanged.
     */
    public final void setQuantityValue(BigDecimal value) {
        if (this.quantityMode == QuantityMode.QUANTITY) {
            OrderVolumeCalculator calculator = OrderVolumeCalculator.INSTANCE;
            BigDecimal normalized = OrderVolumeCalculator.normalizeVolume$default(calculator, value, this.symbolInfo,
                    AppSettings.INSTANCE.getAmountInLots(), this.selectedIdea.getSymbolId(), this.exchange, false, null, false, 224, null);
            this.setQuantity(NumberUtils.divideHalfUp(normalized, this.symbolInfo.getLotSizeCoefficient()));
        } else {
            this.setPrice(value);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenterHeader.setTitle(StringResources.INSTANCE.getString(R.string.investing_trading_ideas));
    }

    /**
     * Full redraw of the screen. It also resets the amount to the symbol's default quantity and
     * the cash amount to 1 each time it runs.
     */
    public final void refreshIdeaView() {
        IdeasDetailView view = this.getView();
        if (view != null) {
            view.setAccountsVisible(true);
        }

        OrderVolumeCalculator calculator = OrderVolumeCalculator.INSTANCE;
        BigDecimal defaultQty = this.symbolInfo.getDefaultQty(this.selectedIdea.getSymbolId(), this.exchange, null, false);
        // The default quantity is normalised with the lots flag set to true, independent of the
        // amount-in-lots setting used in setQuantityValue.
        this.setQuantity(OrderVolumeCalculator.normalizeVolume$default(calculator, defaultQty, this.symbolInfo, true,
                this.selectedIdea.getSymbolId(), this.exchange, false, null, false, 224, null));
        this.setPrice(BigDecimal.ONE);
        // Runs after both amounts are set, so the rebuild made by setQuantityMode carries both.
        this.updateOrderType();
        Bitmap logoIcon = this.tradingIdea.getAvatar();
        IdeasDetailView view1;
        if (logoIcon != null) {
            view1 = this.getView();
            if (view1 != null) {
                view1.setImage(logoIcon);
            }
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setTitle(this.tradingIdea.getTitle());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setDescription(this.tradingIdea.getComment());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setTradingSystem(this.tradingIdea.getTrSystemName());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setSideIcon(this.tradingIdea.getTradeSideArrowResId());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setSideId(this.tradingIdea.getTradeSideArrowValueId());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setSideColor(this.tradingIdea.getSymbolNameColorAttrId());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setTradingName(this.tradingIdea.getAnalystName());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setSymbolName(this.tradingIdea.getSymbolName());
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.initDescriptionExpanding();
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setAccountGroupAndPeriod(this.selectedIdea, this.tradingIdea.getSymbolId(), AppSettings.INSTANCE.getInvestingSettings().getChartView().getIntervalType());
        }

        this.updateQuantityView();
        // The expiry is checked once here; subscribeEvents then repeats the check every second.
        this.checkIdeaExpiry();
        this.updateTakeProfitView();
        this.updateStopLossView();
        this.updateLimitView();
        this.updateAttachment();
        this.updateScreenshot();
        this.updateDirectionIcon();

        Position current = ProFinanceApi.INSTANCE.getDataModel().getCache().getCurrentAccount();
        RuleSettings settings;
        boolean accountLocked;
        // accountLocked is true only when a current account with settings exists and trading is
        // not allowed.
        if (current != null && (settings = current.getSettings()) != null && !ProFinanceApi.INSTANCE.getDataModel().getPasswordService().getTradeAllowed()) {
            accountLocked = true;
        } else {
            accountLocked = false;
        }

        // The account switch is hidden while trading is locked (no trade password unlocked it).
        // It also needs more than one account to pick from.
        boolean hideAccountSwitch = accountLocked;
        view1 = this.getView();
        if (view1 != null) {
            // Shown only with at least two accounts to choose from and trading unlocked.
            view1.setAccountGroupVisible(this.ideas.size() > 1 && !hideAccountSwitch);
        }

        view1 = this.getView();
        if (view1 != null) {
            view1.setAccountField(this.selectedIdea.getLabel(), this.ideas.size() > 1);
        }

        view1 = this.getView();
        if (view1 != null) {
            // Passes the symbol id so the view can label where the chart data comes from.
            view1.showDataSource(this.symbolInfo.getSymbolId());
        }
    }

    /**
     * Mode picker. Titles and items both come from getOrderTypes in the same order, so each label
     * lines up with its mode.
     */
    public final void showIntervalOptions() {
        DialogManager.INSTANCE.createChoiceItem((Function1<SelectionDialog<QuantityMode>, Unit>) dialog -> {
            dialog.setTitles(it -> {
                List<String> labels = new ArrayList<>();
                for (QuantityMode mode : this.getOrderTypes()) {
                    labels.add(EnumLabelsKt.getLabel(mode));
                }
                return labels;
            });
            dialog.setItems(it -> this.getOrderTypes());
            dialog.setSelected(it -> this.quantityMode);
            dialog.setOnSelected(mode -> {
                this.setQuantityMode(mode);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Account picker. The names are taken once when it opens, in the same order as ideas, which
     * supplies the items.
     */
    public final void showIdeaChoices() {
        List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.ideas, 10));
        for (Position idea : this.ideas) {
            names.add(idea.getLabel());
        }

        List<String> ideaChoices = CollectionsKt.toMutableList((Collection<String>) names);
        DialogManager.INSTANCE.createChoiceItem((Function1<SelectionDialog<Position>, Unit>) dialog -> {
            dialog.setItems(it -> this.ideas);
            dialog.setTitles(it -> ideaChoices);
            dialog.setOnSelected(idea -> {
                this.setSelectedIdea(idea);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Leverage picker. Labels are built from lotSizes in list order, matching the items, and the
     * current leverage is preselected.
     */
    public final void showLotChoices() {
        DialogManager.INSTANCE.createChoiceItem((Function1<SelectionDialog<Short>, Unit>) dialog -> {
            dialog.setSelected(it -> this.selectedLotSize);
            dialog.setTitles(it -> {
                List<String> labels = new ArrayList<>();
                for (Short lotSize : this.lotSizes) {
                    labels.add(lotSize + " x");
                }
                return labels;
            });
            dialog.setItems(it -> this.lotSizes);
            dialog.setOnSelected(lotSize -> {
                this.setLotSize(lotSize);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * When the connection is not READY, a message says trading is blocked and its confirm does
     * nothing. Otherwise the current draft goes through confirmation and is placed.
     */
    public final void showOrderActions() {
        if (ProFinanceApi.INSTANCE.getConnectionManager().getState() != ConnectionManager.ConnectionState.READY) {
            DialogManager.INSTANCE.createList((Function1<MessageDialog, Unit>) alert -> {
                alert.appendMessage(it -> StringResources.INSTANCE.getString(R.string.investing_trading_ideas_trade_blocked));
                alert.onConfirm(() -> Unit.INSTANCE);
                return Unit.INSTANCE;
            });
        } else {
            this.confirmAndPlace(this.order, (Function0<Unit>) () -> {
                this.placeOrder();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Downloads the attachment, then opens it in an external viewer. The loading state is switched
     * on first and cleared in both callbacks.
     */
    public final void openAttachment() {
        IdeasDetailView view = this.getView();
        if (view != null) {
            view.setAttachmentLoading(true);
        }

        String attachmentUrl = this.tradingSignal.getAttachmentUrl();
        if (attachmentUrl != null) {
            new ImageDownloadThread(attachmentUrl, this.context, (Function1<File, Unit>) file -> {
                // If the view has been detached by the time the download finishes, no viewer is
                // started.
                if (this.getView() != null) {
                    IdeasDetailView currentView = this.getView();
                    if (currentView != null) {
                        currentView.setAttachmentLoading(false);
                    }

                    // The authority must match a FileProvider declared under the package name plus
                    // ".provider", or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file);
                    String type = this.context.getContentResolver().getType(uri);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, type);
                    // NEW_TASK is needed because the context need not be an Activity. The read
                    // grant lets the viewer open the content URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.context.startActivity(intent);
                }
                return Unit.INSTANCE;
            }, (Function1<String, Unit>) error -> {
                IdeasDetailView currentView = this.getView();
                if (currentView != null) {
                    currentView.setAttachmentLoading(false);
                }
                return Unit.INSTANCE;
            }).start();
        }
    }

    /**
     * Same flow as openAttachment, applied to the screenshot URL and the screenshot loading state.
     */
    public final void openScreenshot() {
        IdeasDetailView view = this.getView();
        if (view != null) {
            view.setScreenFileLoading(true);
        }

        String screenshotUrl = this.tradingSignal.getScreenshotUrl();
        if (screenshotUrl != null) {
            new ImageDownloadThread(screenshotUrl, this.context, (Function1<File, Unit>) file -> {
                if (this.getView() != null) {
                    IdeasDetailView currentView = this.getView();
                    if (currentView != null) {
                        currentView.setScreenFileLoading(false);
                    }

                    Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file);
                    String type = this.context.getContentResolver().getType(uri);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.context.startActivity(intent);
                }
                return Unit.INSTANCE;
            }, (Function1<String, Unit>) error -> {
                IdeasDetailView currentView = this.getView();
                if (currentView != null) {
                    currentView.setScreenFileLoading(false);
                }
                return Unit.INSTANCE;
            }).start();
        }
    }

    /**
     * Leaves this screen by popping the router's fragment back stack.
     */
    public final void openTradingPlatform() {
        FragmentNavigator.popBackStack$default((FragmentNavigator) this.router, 1, 0, 2, null);
    }

    /**
     * Registers all live updates. Nothing is registered when symbolInfo is null, that is, when
     * loading failed.
     */
    public final void subscribeEvents() {
        this.subscribeToEvents();
        if (this.symbolInfo != null) {
            // A one-second timer on the io scheduler. Each tick is delivered on the main thread to
            // the expiry check.
            this.disposables.add(Observable.interval(1L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> this.checkIdeaExpiry()));

            // Quote events are kept only for this symbol. The 300 ms debounce turns a burst of
            // ticks into one redraw after 300 ms of quiet.
            this.disposables.add(EventBus.INSTANCE.eventsOfType(QuoteSubscribePayload.class)
                    .filter(event -> Intrinsics.areEqual(event.getQuote().getSymbol(), this.symbolInfo))
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        this.updateOrderDetails();
                        this.updateOrderPricesView();
                    }));

            // TradeTypeEvent and SignalPayload both close the screen and drop every subscription.
            this.disposables.add(EventBus.INSTANCE.eventsOfType(TradeTypeEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> this.onOrderClosed()));

            this.disposables.add(EventBus.INSTANCE.eventsOfType(SignalPayload.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> this.onOrderClosed()));

            this.disposables.add(EventBus.INSTANCE.eventsOfType(ExpiryPayload.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> this.subscribeToEvents()));

            // Each StatusIdle event redraws the order details.
            this.disposables.add(EventBus.INSTANCE.eventsOfType(StatusIdle.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> this.updateOrderDetails()));

            // Each risk-plan event re-checks the chosen leverage against what is currently
            // offered.
            this.disposables.add(EventBus.INSTANCE.eventsOfType(RiskPlanHolder.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> this.pickLotSize(event.getRiskPlan())));
        }
    }

    /**
     * Disposes current subscriptions and keeps the presenter usable; subscribeEvents can register
     * again later.
     */
    public final void stop() {
        this.disposables.clear();
    }

    // Accessors for the helper classes of this package (the choice dialogs' lambdas).
    static List<QuantityMode> getQuantityModes(TradingIdeaPresenter presenter) {
        // Forwards to getOrderTypes: quantity always, cash when a quote map exists.
        return presenter.getOrderTypes();
    }

    /**
     * Forwards to the private setter, which rebuilds the order and redraws.
     */
    static void setQuantityMode(TradingIdeaPresenter presenter, QuantityMode quantityMode) {
        presenter.setQuantityMode(quantityMode);
    }

    static List<Short> getQuantityOptions(TradingIdeaPresenter presenter) {
        // Returns the live leverage list itself; later calls to updateLotSizes mutate it.
        return presenter.lotSizes;
    }

    static Short getSelectedQuantity(TradingIdeaPresenter presenter) {
        return presenter.selectedLotSize;
    }

    /**
     * Forwards to setLotSize, which redraws the label and rebuilds the order.
     */
    static void setSelectedQuantity(TradingIdeaPresenter presenter, Short lotSize) {
        presenter.setLotSize(lotSize);
    }

    static List<Position> getLotOptions(TradingIdeaPresenter presenter) {
        // Returns the live account list built in the constructor.
        return presenter.ideas;
    }

    static void selectLot(TradingIdeaPresenter presenter, Position idea) {
        // Forwards to setSelectedIdea, which runs the full account-switch chain.
        presenter.setSelectedIdea(idea);
    }

    static Order getOrder(TradingIdeaPresenter presenter) {
        // Returns the draft current at the time of the call; the next edit replaces it.
        return presenter.order;
    }

    static MarketOperationFormatter getFormatter(TradingIdeaPresenter presenter) {
        return presenter.marketInfoMaker;
    }

    static void openAttachment(TradingIdeaPresenter presenter) {
        presenter.openAttachment();
    }

    static void getPrecisionFromPrice(TradingIdeaPresenter presenter) {
        // Redraws the stop-loss and take-profit profit-or-loss lines for the current draft.
        presenter.updateOrderPricesView();
    }

    static String getAccountName(TradingIdeaPresenter presenter) {
        // Label of the account the order is currently built for.
        return presenter.selectedIdea.getLabel();
    }

    /**
     * Companion type with no members; its private constructor prevents other instances.
     */
    public static final class TradingIdeaCompanion {
        private TradingIdeaCompanion() {
        }
    }
}
