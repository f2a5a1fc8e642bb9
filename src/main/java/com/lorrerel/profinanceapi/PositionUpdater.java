/*
 * Runs a single-threaded background scheduler that periodically revalues cached positions and
 * rolls their figures up into per-account-group totals, alongside housekeeping tasks for logon
 * retries, idle subscriptions and link refreshes. start builds the executor and publishes it in
 * the static scheduler field, and stop shuts it down and clears that field. requestUpdate and the
 * update loop both read the same field: the loop returns early when it finds the stored scheduler
 * shut down. Each update pass walks every account group, prices each matching position through
 * currency conversion and an optional cross-rate spread, writes the results onto the position, and
 * stores the sums on the group. A pass that completes ends by sending a StatusEmpty event to the
 * notification manager.
 */
package com.lorrerel.profinanceapi;

import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.MarginModel;
import com.lorrerel.profinanceapi.types.ProfitMode;
import com.lorrerel.profinanceapi.types.SettlementType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages.ExchangeRateTable;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Singleton: the private constructor leaves INSTANCE as the only object, and the static tasks call
 * back into it.
 */
public final class PositionUpdater {

    public static final PositionUpdater INSTANCE = new PositionUpdater();
    /**
     * Null means not started or already stopped. It is assigned only after all four tasks are
     * scheduled, and the first update run starts 500 ms later.
     */
    private static ScheduledExecutorService scheduler;

    private PositionUpdater() {}

    /** A boxed or decimal figure as a double; absent gives NaN. */
    private static double num(Number value) {
        // NaN lets callers test an absent value and an invalid one with a single Double.isNaN
        // check, e.g. num(null) gives NaN and num of a decimal 2.5 gives 2.5.
        return value == null ? Double.NaN : value.doubleValue();
    }

    /**
     * Profit of a position at the given price. Mode 0 applies the spread to the price,
     * any other mode applies it to the resulting amount.
     */
    private double calcPnlWithFlag(Position3 pos,
                                   byte m,
                                   double cs,
                                   double f,
                                   double pPrice,
                                   double mPrice) {
        // Side 0 counts as long and every other value as short.
        final boolean isLong = pos.getSide() == 0;
        // The spread is in conversion-price units and works against the holder: it lowers the
        // effective conversion price for a long and raises it for a short.
        final double spread = isLong ? 1 * f * pPrice : -1.0 * f * pPrice;
        final double priceDelta = pos.getCurrentPrice() * (pPrice - spread) - pos.getOpenVolume() * mPrice;
        // Mode 0 example: long, quantity 2, multiplier 1, cs 10, current price 110, open volume
        // 100, pPrice 1, f 0.01, mPrice 1 gives priceDelta 110*0.99 - 100 = 8.9 and a result of
        // 2*1*8.9*10 = 178.
        if (m == 0) {
            // A position without SymbolInfo uses multiplier 1.
            final double amount = pos.getQuantity() * (pos.getSymbolInfo() != null ? pos.getSymbolInfo().getPriceMultiplier() : 1) * priceDelta * cs;
            return isLong ? amount : -amount;
        } else {
            // Other modes take the raw instrument-currency result and convert it afterwards, so
            // the spread again reduces the outcome: the same example gives 200, which is a gain
            // and is therefore multiplied by 1*(1-0.01), giving 198. A loss is multiplied by
            // pPrice*(1+f) instead.
            final double amount = pos.getQuantity() * cs * (pos.getSymbolInfo() != null ? pos.getSymbolInfo().getPriceMultiplier() : 1) * (pos.getCurrentPrice() - pos.getOpenVolume()) * (isLong ? 1 : -1.0);
            if (amount >= 0) {
                return amount * (pPrice - pPrice * f);
            }
            return amount * (pPrice + pPrice * f);
        }
    }

    /**
     * Returns the part of a position's profit or loss that counts toward variation margin. The
     * checks run in priority order, and the first one that applies decides the result.
     */
    private double calcProfitAdjustment(Position3 position, double amount, MarginSettings rule) {
        final ProfitMode mode = rule.getProfitMode();
        final Instrument instrument = position.getSymbolInfo() != null ? position.getSymbolInfo().getInstrument() : null;
        final boolean isLong = position.getSide() == 0;
        // A missing instrument, or a rule that disables profit or uses full-value margin,
        // contributes nothing.
        if (instrument == null || rule.isProfitDisabled() || rule.isFullValueMargin()) {
            return 0.0;
        }
        if (instrument.isDerivative() && instrument.getSettlementType() == SettlementType.PREMIUM) {
            // Premium-settled derivatives keep only gains for longs and only losses for shorts,
            // e.g. an amount of -50 gives 0 for a long and -50 for a short.
            return isLong ? Math.max(amount, 0.0) : Math.min(amount, 0.0);
        }
        if (instrument.isDerivative() && instrument.getSettlementType() == SettlementType.MARK_TO_MARKET) {
            // Mark-to-market derivatives count losses only for shorts and gains only for longs. A
            // long with a non-negative amount falls through to the checks below.
            if (amount < 0) {
                return isLong ? 0.0 : amount;
            }
            if (!isLong) return 0.0;
        }
        if (rule.isLossOnlyForShort()) {
            // With this rule a long always contributes 0 and a short contributes only its loss.
            return isLong ? 0.0 : Math.min(amount, 0.0);
        }
        switch (mode) {
            case DO_NOT_USE_PROFIT:
                // This mode counts losses in full but never counts gains.
                return amount < 0 ? amount : 0.0;
            case URE_PROFIT_IN_MARGIN_AVAILABLE:
            case USE_PROFIT_LOSS:
            default:
                return amount;
        }
    }

    private void startScheduler() throws InterruptedException, ExecutionException {

        // A single thread means no two tasks ever run at once, so a slow update pass delays the
        // other tasks. With the fixed rate, an overrunning pass makes later runs start late
        // instead of overlapping.
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(updateTask, 500, 500, TimeUnit.MILLISECONDS);
        // The heartbeat first runs after 10 s and then waits 15 s after each run ends. Link sync
        // first runs after 10 minutes.
        executor.scheduleWithFixedDelay(heartbeatTask, 10, 15, TimeUnit.SECONDS);
        executor.scheduleWithFixedDelay(refreshTask, 60, 60, TimeUnit.SECONDS);
        executor.scheduleWithFixedDelay(syncTask, 10, 10, TimeUnit.MINUTES);
        scheduler = executor;
    }

    /**
     * Not scheduled. It runs only through requestUpdate, on the scheduler thread, so flushing
     * never runs alongside an update pass.
     */
    private static final Runnable flushTask = () ->
            ApiManager.INSTANCE.getSessionManager().getPositionBox().flushTempPositions();
    private static final Runnable updateTask = () -> {
        // Passes skipped while the cache manager is not READY are not made up later.
        if (ApiManager.INSTANCE.getCacheManager().getState() == ConnectionManager.ConnectionState.READY) {
            INSTANCE.updatePositions();
        }
    };
    private static final Runnable heartbeatTask = () -> {
        final PFixConnector session = ApiManager.INSTANCE
                .getCacheManager().getConnector();
        // Before a connector exists there is nothing to retry.
        if (session != null) {
            session.retryPendingLogon();
        }
    };
    private static final Runnable refreshTask = () -> {
        // Drops quote and algorithm subscriptions whose (weakly held) subscribers are gone.
        ApiManager.INSTANCE.getSessionManager().getSubscribeBox().releaseEmpty();
        ApiManager.INSTANCE.getSessionManager().getAlgorithmsBox().unsubscribeIdle();
    };
    private static final Runnable syncTask = () -> {
        // Reloads the details of live-stream links only.
        ApiManager.INSTANCE.getSessionManager().getExternalLinkBox().refreshLinks(false,
                true);
    };

    /**
     * Runs the flush task on the scheduler thread, if the scheduler is running.
     */
    public final void requestUpdate() {
        // The local copy keeps a concurrent stop, which nulls the field, from causing a
        // NullPointerException between the check and the execute call.
        final ScheduledExecutorService current = scheduler;
        if (current != null) {
            try {
                // A shut-down executor throws RejectedExecutionException for new tasks.
                current.execute(flushTask);
            } catch (RejectedExecutionException ignored) {
                // stopped concurrently; the request is dropped
            }
        }
    }

    private void updatePositions() {
        // Everything is caught here because a periodic task that throws is not run again, which
        // would end all further updates.
        try {
            AppContainer sessionContext = ApiManager.INSTANCE.getSessionManager();
            SessionCache sessionCache = sessionContext.getSettings();

            // With no active account the pass returns before touching any group and sends no
            // event.
            if (sessionContext.getAccountBox().getActiveAccount() == null) {
                return;
            }

            Collection<Position> accountInfos = sessionCache.getAccountsByCode().values();
            for (Position info : accountInfos) {
                for (AccountMetrics accountGroup : info.getAccountGroups().values()) {

                    // Checked per group, so a shutdown ends the pass between groups, without
                    // writing further totals or sending the event.
                    if (scheduler != null && scheduler.isShutdown()) {
                        return;
                    }

                    Map<Object, Position3> allPrices = new ConcurrentHashMap<>();
                    // Entries from getPricesById replace alias entries that have an equal key. A
                    // fresh map is built for every group.
                    allPrices.putAll((Map) sessionContext.getSettings().getPricesByAlias());
                    allPrices.putAll((Map) sessionContext.getSettings().getPricesById());

                    // The totals start at zero for each group.
                    int positions = 0;
                    boolean hasInvalidNavValuations = false;
                    double totalBalances = 0;
                    double totalVariationMargin = 0;
                    double totalPremiumValue = 0;
                    double totalSettlements = 0;
                    double totalDerivResult = 0;
                    double totalDerivativeValue = 0;
                    double stockDeposirMargin = 0;

                    for (Position3 position : allPrices.values()) {
                        // a failing position is logged and skipped
                        try {
                            SymbolInfo symbolInfo = (SymbolInfo) sessionContext.getDerivedSettings().getPositionsByKey().get(position.getKey());
                            // Positions with no SymbolInfo under their key are skipped, and their
                            // stored figures stay unchanged.
                            if (symbolInfo == null) continue;
                            // The position's account id is its type id (PositionManager).
                            if (position.getTypeId() != info.getSymbolId()) continue;

                            // In multi-asset accounts a group takes only positions whose trading
                            // currency equals the group's quote currency. A group without a quote
                            // matches only instruments whose trading currency is null.
                            if (info.getAssetType() == AccountCategory.MULTI_ASSET.ordinal()) {
                                QuoteSnapshot pos = accountGroup.getPosition();
                                String currencyBroker = symbolInfo.getInstrument().getTradingCurrency();
                                if (!Objects.equals(pos == null ? null : pos.getCurrency(), currencyBroker)) {
                                    continue;
                                }
                            }

                            // stop once the scheduler has been shut down
                            if (scheduler != null && scheduler.isShutdown()) {
                                return;
                            }
                            if (position.isOpen()) {
                                // The count includes open positions that are later skipped for
                                // lacking a margin rule or a valid price.
                                positions++;
                            }

                            MarginSettings jpMarginRule = null;
                            // Picks the rule for the first priority type found in the rule map; if
                            // none is found, it uses the GENERAL rule. For priorities A then B
                            // with a map holding B and GENERAL, the result is B's rule. An empty
                            // priority list leaves it null.
                            for (TradeType allowed : position.getTradeInfo().getPriorityTypes()) {
                                Map<TradeType, MarginSettings> ruleset = symbolInfo.getQuoteMap(info.getSymbolId());
                                jpMarginRule = ruleset != null ? ruleset.get(allowed) : null;
                                if (jpMarginRule != null) break;
                                if (jpMarginRule == null) {
                                    jpMarginRule = ruleset != null ? ruleset.get(TradeType.GENERAL) : null;
                                }
                            }
                            if (jpMarginRule == null) continue;

                            final String prefisCurrency = symbolInfo.getInstrumentCurrency();
                            final QuoteSnapshot quote = accountGroup.getPosition();
                            // A missing quote or quote currency makes the target currency the
                            // empty string.
                            final String accountRefCurrency = quote != null && quote.getCurrency() != null
                                    ? quote.getCurrency() : "";

                            // bClose is the instrument-to-group-currency price and ltpTransient is
                            // the instrument-to-base-currency price. A null from either conversion
                            // sends the position to the NaN branch below.
                            final BigDecimal accountPrice = ConversionKt.convert(symbolInfo, info, position.getPriceSource(),  prefisCurrency, accountRefCurrency);
                            final Double bClose = accountPrice != null ? accountPrice.doubleValue() : null;
                            final BigDecimal basePrice = ConversionKt.convert(symbolInfo, info,
                                    position.getPriceSource(),  symbolInfo.getInstrumentCurrency(), info.getDetails().getBaseCurrency());
                            final Double ltpTransient = basePrice != null ? basePrice.doubleValue() : null;

                            // Must run before getCurrentPrice() is validated below.
                            position.recalculate();
                            // When this fails, only net value, profit and base profit become NaN;
                            // the other figures and every total stay unchanged.
                            if (NumberUtils.isValidNumber(position.getCurrentPrice()) && bClose != null && ltpTransient != null) {

                                // Without a cross-rate entry, mode 0 and zero spreads apply, so
                                // the reference prices equal bClose and ltpTransient.
                                ExchangeRateTable fx = sessionContext.getPlansBox()
                                        .findCrossRatePlanEntry(info.getUpdatedAt(), (int) symbolInfo.getInstrument().getGroupId());
                                byte assetType = 0;
                                double convertAccountIndicative = 0.0D;
                                double convertBaseIndicative = 0.0D;
                                if (fx != null) {
                                    assetType = fx.getCalculationMode();
                                    String prefisCurrency_ = symbolInfo.getInstrumentCurrency();

                                    String fromCcy = accountGroup.getPosition() != null
                                            ? accountGroup.getPosition().getCurrency()
                                            : null;

                                    // These rates are used as fractional spreads on the conversion
                                    // prices, not as conversion prices themselves.
                                    convertAccountIndicative = fx.getRate(prefisCurrency_, fromCcy);
                                    convertBaseIndicative = fx.getRate(symbolInfo.getInstrumentCurrency(), info.getDetails().getBaseCurrency());
                                }

                                boolean long_ = position.getSide() == 0;
                                // For current-price rules the reference price is the
                                // spread-adjusted bClose. For example, bClose 1.2 with rate 0.01
                                // gives 1.212 for a long and 1.188 for a short; other rules use
                                // the open price.
                                double m = jpMarginRule.useCurrentPrice() ? bClose + (long_ ? 1 : -1L) * convertAccountIndicative * bClose : position.getOpenPrice();
                                // The base reference price is always the spread-adjusted
                                // ltpTransient.
                                double m_ = ltpTransient + (long_ ? 1 : -1L) * convertBaseIndicative * ltpTransient;
                                double pnl = calcPnlWithFlag(position, assetType, symbolInfo.getContractSize().doubleValue(),
                                        convertAccountIndicative, bClose, m);
                                double basePnl = calcPnlWithFlag(position, assetType, symbolInfo.getContractSize().doubleValue(),
                                        convertBaseIndicative, ltpTransient, m_);
                                // Quantity times contract size times multiplier times open volume,
                                // still in instrument units before conversion.
                                double notionalDerivatives = position.getQuantity() * symbolInfo.getContractSize().doubleValue() *
                                        (position.getSymbolInfo() != null ? position.getSymbolInfo().getPriceMultiplier() : 1) * position.getOpenVolume();

                                double svInAcc = jpMarginRule.useCurrentPrice() ? notionalDerivatives * bClose : notionalDerivatives * position.getOpenPrice();
                                // For example, an opening value of 1000 with a profit of 50 gives
                                // 1050 for a long and 950 for a short.
                                double bsInAcc = long_
                                        ? svInAcc + pnl
                                        : svInAcc - pnl;
                                double svSymbolInAcc = position.getQuantity() * symbolInfo.getContractSize().doubleValue() *
                                        (position.getSymbolInfo() != null ? position.getSymbolInfo().getPriceMultiplier() : 1) * position.getOpenVolume() * ltpTransient;
                                double bsSymbolInAcc = long_
                                        ? svSymbolInAcc + basePnl
                                        : svSymbolInAcc - basePnl;

                                position.setOpenValue(svInAcc);
                                position.setProfit(pnl);
                                position.setBaseValue(svSymbolInAcc);
                                position.setBaseProfit(basePnl);
                                // The net value is balance minus commission plus swap, e.g. 100 -
                                // 2 + 0.5 = 98.5. It is NaN when either charge is absent.
                                position.setNetValue(!Double.isNaN(num(position.getCommission())) && !Double.isNaN(num(position.getSwap()))
                                        ? position.getBalance() - num(position.getCommission()) + num(position.getSwap())
                                        : Double.NaN);
                                // The base version scales commission and swap by ltpTransient but
                                // not the balance. An absent charge makes the result NaN through
                                // plain arithmetic.
                                position.setNetValueInBase(position.getBalance() - num(position.getCommission()) * ltpTransient + num(position.getSwap()) * ltpTransient);
                                // Closed positions raise this group flag too, since the check runs
                                // before the open test.
                                if (Double.isNaN(num(position.getCommission())) || Double.isNaN(num(position.getSwap()))) {
                                    hasInvalidNavValuations = true;
                                }

                                position.setValue(bsInAcc);
                                position.setValueInBase(bsSymbolInAcc);
                                // Only open positions feed the totals; closed ones still get their
                                // per-position figures above.
                                if (position.isOpen()) {
                                    if (symbolInfo.getInstrument().isDerivative()) {
                                        SettlementType type = symbolInfo.getInstrument().getSettlementType();
                                        double _size = position.getQuantity() * symbolInfo.getContractSize().doubleValue();
                                        // The signed size is negative for shorts, so their premium
                                        // value and result flip sign.
                                        _size = position.getSide() == 0 ? _size : _size * -1.0;

                                        if (type == SettlementType.PREMIUM || type == SettlementType.MARK_TO_MARKET) {
                                            totalPremiumValue += position.getCurrentPrice() * _size * bClose;
                                        }

                                        double _profit = 0.0D;
                                        if (type == SettlementType.PREMIUM) {
                                            // The premium result is premiumFactor times signed
                                            // size times reference price m. The mark-to-market
                                            // result is the current value in group currency minus
                                            // the settlement already booked.
                                            _profit = position.getPremiumFactor().doubleValue() * _size * m;
                                            totalDerivResult += _profit;
                                        } else if (type == SettlementType.MARK_TO_MARKET) {
                                            _profit = position.getCurrentPrice() * _size * bClose - position.getSettlement();
                                            totalDerivResult += _profit;
                                        }
                                    }

                                    // A balance that fails the validity check is left out of the
                                    // total.
                                    if (NumberUtils.isValidNumber(position.getBalance())) {
                                        totalBalances += position.getBalance();
                                    }
                                    final double _adjustedValue = calcProfitAdjustment(
                                            position, position.getBalance(), jpMarginRule
                                    );
                                    totalVariationMargin += _adjustedValue;
                                    // onProfit fires once per pass for each open position whose
                                    // counted profit is positive.
                                    if (_adjustedValue > 0) {
                                        jpMarginRule.onProfit();
                                    }
                                    if (!Double.isNaN(position.getSettlement())) {
                                        totalSettlements += position.getSettlement();
                                    }
                                    // Full-value margin adds the current price times quantity, lot
                                    // size, bClose and multiplier.
                                    if (jpMarginRule.isFullValueMargin()) {
                                        totalDerivativeValue += position.getCurrentPrice() * position.getQuantity() *
                                                symbolInfo.getLotSize().doubleValue() * bClose * symbolInfo.getPriceMultiplier();
                                    }

                                    if (position.isMarginStock() && jpMarginRule.getMarginModel() == MarginModel.MARGIN_STOCK) {
                                        // The stock conversion price uses the spread in the
                                        // opposite direction to m: bClose 1.2 with rate 0.01 gives
                                        // 1.188 for a long.
                                        double stock = bClose - (long_ ? 1 : -1.0) * convertAccountIndicative * bClose;
                                        double tmp = position.getCurrentPrice() * stock * position.getQuantity() * symbolInfo.getLotSize().doubleValue();
                                        stockDeposirMargin += tmp;
                                        position.setStockMargin(tmp);
                                    } else {
                                        // Open positions that are not margin stock get NaN; closed
                                        // positions keep whatever stock margin they had before.
                                        position.setStockMargin(Double.NaN);
                                    }
                                }
                            } else {
                                position.setNetValue(Double.NaN);
                                position.setProfit(Double.NaN);
                                position.setBaseProfit(Double.NaN);
                            }
                        } catch (Exception positionError) {
                            ApiManager.INSTANCE.getPositionManager().logError(getClass().getName(), positionError);
                        }
                    }

                    // Totals are written for the group even when every position was skipped.
                    accountGroup.setHasInvalidValuations(hasInvalidNavValuations);
                    accountGroup.setPositionCount(positions);
                    accountGroup.setTotalBalance(totalBalances);
                    accountGroup.setTotalSettlement(totalSettlements);
                    accountGroup.setTotalDerivativeValue(totalDerivativeValue);
                    accountGroup.setTotalVariationMargin(totalVariationMargin);
                    accountGroup.setTotalPremiumValue(totalPremiumValue);
                    accountGroup.setTotalDerivResult(totalDerivResult);
                    accountGroup.setAccountInfo(info);
                    accountGroup.setStockDepositMargin(stockDeposirMargin);
                    // Every sum grows only inside the open-position branch, so with no open
                    // positions they are already zero. The visible effect here is clearing an
                    // invalid-valuation flag raised by closed positions.
                    if (positions == 0) {
                        accountGroup.setHasInvalidValuations(false);
                        accountGroup.setTotalBalance(totalBalances);
                        accountGroup.setTotalSettlement(totalSettlements);
                        accountGroup.setTotalVariationMargin(0.0);
                        accountGroup.setAccountInfo(info);
                        accountGroup.setPositionCount(0);
                        accountGroup.setTotalVariationMargin(0.0);
                        accountGroup.setStockDepositMargin(stockDeposirMargin);
                        accountGroup.setTotalPremiumValue(0.0);
                        accountGroup.setTotalDerivResult(0.0);
                    }
                    // When the group has a quote, the account info set above is replaced by a
                    // lookup on symbol id, quote currency and asset type.
                    if (accountGroup.getPosition() != null) {
                        accountGroup.setAccountInfo(sessionContext
                                .getOrderBox().findAccountInfo(info.getSymbolId(),
                                        accountGroup.getPosition() != null && accountGroup.getPosition().getCurrency() != null
                                                ? accountGroup.getPosition().getCurrency() : "",
                                        info.getAssetType()));
                    }

                }
            }

            // Sent once, after every group has been processed; early returns and failures skip it.
            ApiManager.INSTANCE.getNotificationManager().onEvent(StatusEmpty.INSTANCE);
        } catch (Exception exc) {
            // A failure outside the per-position handler abandons the rest of this pass.
            ApiManager.INSTANCE.getPositionManager().logError(getClass().getName(), exc);
        }

    }

    public final void start() {
        try {
            // Failures are logged, and the scheduler field is then left as it was.
            startScheduler();
        } catch (InterruptedException | ExecutionException exc) {
            ApiManager.INSTANCE.getPositionManager().logError(getClass().getName(), exc);
        }
    }

    public final void stop() {
        // shutdown lets a task that is already running finish but stops further periodic runs.
        // Once the field is null, requestUpdate does nothing.
        if (scheduler != null && !scheduler.isShutdown()) {
            if (scheduler != null) scheduler.shutdown();
            scheduler = null;
        }
    }
}
