/*
 * Validates trading requests (new and changed orders, open and closing positions, market
 * operations, price alerts and assets) and reports each problem as a TradingEvent. The
 * list-returning checks mostly begin with validateCommon, which tests the connection state, the
 * symbol's permission for the operation code, halts, suspension, account activity, the account's
 * trading rules and its server status, and then add their own rules. The single-event stop-loss
 * and take-profit checks take a market reference price, move it one tick by addTicksToPrice,
 * compare the requested price or percent against that boundary, and finish with
 * validateOrderPriceLimits. Shared state is read, never written, from ProFinanceApi.INSTANCE: the
 * connection manager's state, the session's primary account and the stored positions keyed by
 * order number.
 */
package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.ProFinanceApi;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TradingEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Singleton holding stateless validators. Methods that return a list collect every failing rule,
 * and an empty list means the request may go ahead. Methods that return a single TradingEvent
 * stop at the first failure and return null when nothing fails or when there is too little data to
 * check. The methods are static, so they are reached both as OrderValidator.x(...) and as
 * OrderValidator.INSTANCE.x(...).
 */
public final class OrderValidator {
    /**
     * The only instance, since the constructor is private; the $default bridges take it as their
     * validator argument.
     */
    public static final OrderValidator INSTANCE = new OrderValidator();

    /** Delivery method codes of Instrument.getDeliveryMethod(): SymbolInfo.SettlementType ordinals. */
    private static final byte DELIVERY_CASH = 1;
    /**
     * Compared through Byte.equals, so an instrument whose delivery method is null matches neither
     * code and gets neither delivery event in getMarketOperationErrors.
     */
    private static final byte DELIVERY_PHYSICAL = 0;

    private OrderValidator() {
    }

    /**
     * Bridge for optional arguments: when bit 4 of mask is set, secondPrice is replaced by null,
     * otherwise it is passed through unchanged. checkStopLossPriceLimits,
     * checkTakeProfitPriceLimits and checkTakeProfitOrderPriceLimits all pass mask 4, so only the
     * first price is compared.
     */
    public static TradingEvent validateOrderPriceLimits$default(OrderValidator validator, SymbolInfo symbol,
            BigDecimal price, BigDecimal secondPrice, int orderType, int mask, Object marker) {
        return validator.validateOrderPriceLimits(symbol, price, (mask & 4) != 0 ? null : secondPrice, orderType);
    }

    /**
     * Passes order type 2, one of the three types validateOrderPriceLimits tests, so the symbol's
     * price limits always apply to the stop-loss price.
     */
    private static TradingEvent checkStopLossPriceLimits(BigDecimal price, SymbolInfo symbol) {
        return validateOrderPriceLimits$default(INSTANCE, symbol, price, null, 2, 4, null);
    }

    /**
     * Gives the reference price that stop-loss and take-profit checks are measured against, or
     * null when the order has no symbol, no resolved account, or an order type that none of the
     * branches handles. A null result makes every caller return null, so no check runs.
     */
    private static BigDecimal getMarketPrice(Order order, PriceSide side) {
        SymbolInfo symbol = order.getSymbolInfo();
        if (symbol == null) {
            return null;
        }
        Position account = order.resolveMarketType();
        if (account == null) {
            return null;
        }
        // Order type codes (OrderTypeCodes): stop 2, limit 3, stop limit 4, trailing stop 5.
        if (order.getMultiplier() == 3 || order.getMultiplier() == 2 || order.getMultiplier() == 4) {
            return order.getPrice();
        }
        if (order.getMultiplier() == 5) {
            return order.computeTargetPrice(account);
        }
        // For a market order the quote on the requested side is used. Example: ask NaN and last
        // price 101.5 give 101.5, and if the last price is also NaN the result is 0.0.
        if (order.isMarketOrder()) {
            Double quotePrice;
            if (side == PriceSide.ASK) {
                quotePrice = QuoteData.getAskPriceAt$default(symbol.getPrimaryCalc(), account.evaluate(symbol), false, 2, null);
            } else {
                quotePrice = QuoteData.getBidPriceAt$default(symbol.getPrimaryCalc(), account.evaluate(symbol), false, 2, null);
            }
            double value = quotePrice;
            // Falls back to the last price, then to zero, when the quote is not a finite number
            if (Double.isInfinite(value) || Double.isNaN(value)) {
                Double lastPrice = symbol.getPrimaryCalc().getLastPrice();
                double lastValue = lastPrice;
                value = Double.isInfinite(lastValue) || Double.isNaN(lastValue) ? 0.0 : lastValue;
            }
            // String.valueOf keeps the double's short decimal form, so 0.1 becomes exactly 0.1
            // instead of the long binary expansion that new BigDecimal(double) would produce.
            return new BigDecimal(String.valueOf(value));
        }
        return null;
    }

    /**
     * ACTIVE, FINRA_DAY_TRADE_PATTERN and LIQUIDATION_ONLY all count as usable. Any other status
     * adds StopEvent (trading disabled by the risk rules). The status is the server's code; an
     * account whose code the server has not sent has no status to report.
     */
    private static List<TradingEvent> validateAccountStatus(Position account) {
        List<TradingEvent> list = new ArrayList<>();
        // A null status code yields an empty list, so the account passes this check.
        if (account.getTradingStatus() == null) {
            return list;
        }
        AccountStatus status = AccountStatus.Companion.fromKey(account.getTradingStatus());
        boolean liquidationOnly = status == AccountStatus.LIQUIDATION_ONLY;
        if (status != AccountStatus.ACTIVE
                && status != AccountStatus.FINRA_DAY_TRADE_PATTERN && !liquidationOnly) {
            list.add(TradingEvent.StopEvent.INSTANCE);
        }
        return list;
    }

    /**
     * checkConnectionMode is kept for the callers: the app's client has a single connection mode,
     * so no connection-mode check applies.
     */
    private static List<TradingEvent> validateCommon(SymbolInfo symbol, Position account, int operationType,
            boolean checkConnectionMode, boolean checkSuspension) {
        // Events are appended in a fixed order: MarketEvent, ValueEvent, ReloadEvent,
        // AccountNameEvent, RefreshEvent, then at most one of ApplyEvent, InstrumentNameEvent and
        // StartEvent, and last the account status events. Callers pass operation code 2
        // (getOrderErrors), 1 (getOrderErrorsByProduct, getClosePositionErrors) or 0
        // (validateSymbolTrading).
        List<TradingEvent> list = new ArrayList<>();
        // A null state is not reported as disconnected. Only a known state other than READY adds
        // MarketEvent (no connection).
        ConnectionManager.ConnectionState state = ProFinanceApi.INSTANCE.getConnectionManager().getState();
        if (state != null && state != ConnectionManager.ConnectionState.READY) {
            list.add(TradingEvent.MarketEvent.INSTANCE);
        }
        if (!symbol.isPermittedFor(operationType, account)) {
            list.add(new TradingEvent.ValueEvent(operationType));
        }
        if (symbol.isTradingHalted()) {
            list.add(TradingEvent.ReloadEvent.INSTANCE);
        }
        // An inactive account is reported only when it is the session's primary account, matched
        // by getSymbolId; any other inactive account passes this step.
        if (!account.getDetails().isActive()) {
            Position currentAccount = ProFinanceApi.INSTANCE.getSessionManager().getSettings().getPrimaryAccount();
            if (currentAccount != null && account.getSymbolId() == currentAccount.getSymbolId()) {
                list.add(new TradingEvent.AccountNameEvent(account.getSymbolName()));
            }
        }
        // getOrderErrors passes checkSuspension false, so only that path ignores a suspended
        // symbol.
        if (checkSuspension && symbol.getSuspended()) {
            list.add(TradingEvent.RefreshEvent.INSTANCE);
        }
        // Three mutually exclusive outcomes: trading disallowed adds ApplyEvent; allowed and the
        // symbol can trade adds InstrumentNameEvent only if the account does not allow the
        // instrument's type; allowed but the symbol cannot trade adds StartEvent.
        if (!account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.ApplyEvent.INSTANCE);
        } else if (symbol.canTrade(account, false)) {
            if (!account.getDetails().allowsType(symbol.getInstrument().getTypeId())) {
                list.add(new TradingEvent.InstrumentNameEvent(symbol.getInstrument().getName()));
            }
        } else {
            list.add(TradingEvent.StartEvent.INSTANCE);
        }
        list.addAll(validateAccountStatus(account));
        return list;
    }

    /**
     * When bit 8 of mask is set, checkConnectionMode defaults to true.
     */
    public static List getOrderErrors$default(OrderValidator validator, Position2 order, SymbolInfo si,
            Position account, boolean checkConnectionMode, int mask, Object marker) {
        return validator.getOrderErrors(order, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * Bit 0x20 defaults checkConnectionMode and bit 0x40 defaults validatePrices, each to true.
     */
    public static List getOrderErrorsByProduct$default(OrderValidator validator, Position2 order, SymbolInfo si,
            Position account, boolean checkAdvancedTrading, TradeType productType, boolean checkConnectionMode,
            boolean validatePrices, int mask, Object marker) {
        return validator.getOrderErrorsByProduct(order, si, account, checkAdvancedTrading, productType,
                (mask & 0x20) != 0 ? true : checkConnectionMode, (mask & 0x40) != 0 ? true : validatePrices);
    }

    /**
     * When bit 8 of mask is set, checkConnectionMode defaults to true.
     */
    public static List getPositionErrors$default(OrderValidator validator, Position3 position, SymbolInfo si,
            Position account, boolean checkConnectionMode, int mask, Object marker) {
        return validator.getPositionErrors(position, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * When bit 0x10 is set the quantity becomes null, which skips the quantity rule; both callers
     * in this class pass 16.
     */
    public static List validateSymbolTrading$default(OrderValidator validator, SymbolInfo si, Position account,
            int operationType, boolean checkConnectionMode, Integer quantity, int mask, Object marker) {
        return validator.validateSymbolTrading(si, account, operationType, checkConnectionMode,
                (mask & 0x10) != 0 ? null : quantity);
    }

    /**
     * True when the account may use any of the six order type codes 3, 1, 23, 2, 4 or 5; when none
     * is allowed validateSymbolTrading adds AccountEvent.
     */
    private static boolean hasAllowedOrderType(SymbolInfo symbol, Position account) {
        return symbol.isAllowedForOrderType(3, account) || symbol.isAllowedForOrderType(1, account)
                || symbol.isAllowedForOrderType(23, account) || symbol.isAllowedForOrderType(2, account)
                || symbol.isAllowedForOrderType(4, account) || symbol.isAllowedForOrderType(5, account);
    }

    /**
     * Order type 3 is also one that validateOrderPriceLimits tests, so limits always apply to the
     * take-profit price.
     */
    private static TradingEvent checkTakeProfitPriceLimits(BigDecimal price, SymbolInfo symbol) {
        // Mask 4 drops the second price, so only the take-profit price is compared against the
        // limits.
        return validateOrderPriceLimits$default(INSTANCE, symbol, price, null, 3, 4, null);
    }

    /**
     * When bit 8 of mask is set, checkConnectionMode defaults to true.
     */
    public static List getClosePositionErrors$default(OrderValidator validator, Position3 position, SymbolInfo si,
            Position account, boolean checkConnectionMode, int mask, Object marker) {
        return validator.getClosePositionErrors(position, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * Unlike the price-only helpers, this passes the order's stop-loss limit price as secondPrice,
     * so both the computed stop price and its limit price must lie inside the symbol's limits.
     */
    private static TradingEvent checkStopLossOrderPriceLimits(Order order, SymbolInfo symbol) {
        return validateOrderPriceLimits(symbol, order.computeStopLossPrice(), order.getStopLossLimitPrice(), 2);
    }

    /**
     * Compares only the computed take-profit price, since mask 4 drops the second price.
     */
    private static TradingEvent checkTakeProfitOrderPriceLimits(Order order, SymbolInfo symbol) {
        return validateOrderPriceLimits$default(INSTANCE, symbol, order.computeTakeProfitPrice(), null, 3, 4, null);
    }

    /**
     * For a stop loss that must sit below the market. Example: market 100.00 with a 0.01 tick
     * gives a boundary of 99.99, so a stop-loss price of 100.00 returns ClientNoteEvent carrying
     * the formatted 99.99. PRICE and PROTECTIVE_ABSOLUTE types are checked as prices and PERCENT
     * as an offset; any type that passes falls through to the price-limit check.
     */
    public static TradingEvent validateStopLossBelowPrice(Order order, SymbolInfo si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getStopLossPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(-1));
        if (order.getStopLossType() == OffsetType.PRICE || order.getStopLossType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal stopLossPrice = order.computeStopLossPrice();
            if (stopLossPrice == null) {
                return null;
            }
            // A negative price is rejected before the boundary comparison; zero is allowed through
            // to it.
            if (stopLossPrice.compareTo(BigDecimal.ZERO) < 0) {
                return TradingEvent.SessionEndEvent.INSTANCE;
            }
            if (stopLossPrice.compareTo(boundaryPrice) > 0) {
                return new TradingEvent.ClientNoteEvent(
                        si.formatPrice(boundaryPrice.doubleValue()));
            }
        }
        if (order.getStopLossType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getStopLossValue();
            // The entered percent is rounded half-up to two places, so 1.005 compares as 1.01.
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            // The minimum is rounded up and the maximum down, so both shown bounds lie inside the
            // true range. Example: a computed minimum of 1.231 is shown and compared as 1.24.
            BigDecimal minPercent = order.calcStopLossPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            // The maximum comes from the upper bound of the symbol's price range, when it has one.
            BigDecimal upperBound = NumberUtils.toBigDecimal(si.getInstrument().getUpperBound());
            BigDecimal maxPercent = upperBound == null ? null : order.calcStopLossPercent(upperBound)
                    .setScale(2, RoundingMode.DOWN);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new TradingEvent.ClientMessageEvent(minPercent.toPlainString());
            }
            if (maxPercent != null && roundedPercent.compareTo(maxPercent) > 0) {
                return new TradingEvent.ClientNoteEvent(maxPercent.toPlainString());
            }
        }
        return checkStopLossOrderPriceLimits(order, si);
    }

    /**
     * Limits a close to the part of the stored position not carried from the start of the day. The
     * stored position comes from the session settings by order number, and a missing stored amount
     * or start-of-day quantity counts as zero. Example: stored 10 and start of day 4 allow closing
     * up to 6; closing 7 returns ArchiveEvent. With no stored position, 0 <= 0 returns ZoneEvent.
     */
    public static TradingEvent validateCloseQuantity(Position3 position) {
        Position3 storedPosition = ProFinanceApi.INSTANCE.getSessionManager().getSettings().getPricesByAlias()
                .get(position.getOrderNumber());
        BigDecimal oldPositionAmountDB = storedPosition == null ? null : storedPosition.getAmount();
        if (oldPositionAmountDB == null) {
            oldPositionAmountDB = BigDecimal.ZERO;
        }
        BigDecimal startOfDayUploadedQuantity;
        Double startOfDayQuantity;
        if (storedPosition != null && (startOfDayQuantity = storedPosition.getStartOfDayQuantity()) != null) {
            // Converted through its string form so the decimal value is kept exactly as the double
            // prints.
            startOfDayUploadedQuantity = new BigDecimal(String.valueOf(startOfDayQuantity.doubleValue()));
        } else {
            startOfDayUploadedQuantity = null;
        }
        if (startOfDayUploadedQuantity == null) {
            startOfDayUploadedQuantity = BigDecimal.ZERO;
        }
        if (oldPositionAmountDB.compareTo(startOfDayUploadedQuantity) <= 0) {
            return TradingEvent.ZoneEvent.INSTANCE;
        }
        // An amount equal to the available quantity passes.
        if (position.getAmount().compareTo(oldPositionAmountDB.subtract(startOfDayUploadedQuantity)) <= 0) {
            return null;
        }
        return TradingEvent.ArchiveEvent.INSTANCE;
    }

    /**
     * Checks an explicit stop-loss price for an existing position against the live quote on the
     * given side. A null account is passed on as a null evaluation to the quote lookup. slprice
     * must be non-null, since compareTo is called on it.
     */
    public static TradingEvent validateStopLossPrice(Position3 position, SymbolInfo si, BigDecimal slprice,
            PriceSide side) {
        Position account = position.resolveMarketType();
        BigDecimal marketPrice;
        if (side == PriceSide.ASK) {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getAskPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getBidPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(-1));
        // The stop loss must not exceed the price one tick below the quote; an equal price passes.
        if (slprice.compareTo(boundaryPrice) > 0) {
            return new TradingEvent.ClientNoteEvent(
                    si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkStopLossPriceLimits(slprice, si);
    }

    /**
     * Applies the symbol's lower and upper limits only to order type codes 2, 3 and 4 and returns
     * null for every other type. Null prices are skipped and a price equal to a limit passes.
     * Example: limits 10 and 20 with price 15 and secondPrice 9 return YieldEvent from the lower
     * check, and price 25 returns YieldEvent from the upper check.
     */
    public static TradingEvent validateOrderPriceLimits(SymbolInfo symbol, BigDecimal price, BigDecimal secondPrice,
            int orderType) {
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            // A limit the symbol does not have is NaN.
            if (!Double.isNaN(symbol.getLowerLimit())) {
                // Built from the string form of the double so that, for example, a limit of 10.1
                // compares as exactly 10.1.
                BigDecimal lowLimit = new BigDecimal(String.valueOf(symbol.getLowerLimit()));
                if (price != null && lowLimit.compareTo(price) > 0
                        || secondPrice != null && lowLimit.compareTo(secondPrice) > 0) {
                    return TradingEvent.YieldEvent.INSTANCE;
                }
            }
            if (Double.isNaN(symbol.getUpperLimit())) {
                return null;
            }
            BigDecimal highLimit = new BigDecimal(String.valueOf(symbol.getUpperLimit()));
            if ((price == null || highLimit.compareTo(price) >= 0)
                    && (secondPrice == null || highLimit.compareTo(secondPrice) >= 0)) {
                return null;
            }
            return TradingEvent.YieldEvent.INSTANCE;
        }
        return null;
    }

    /**
     * True for any of the five pending states; a null status is false.
     */
    private static boolean isPendingStatus(OrderStatus status) {
        return status == OrderStatus.STATUS_WAITING_CANCELLATION || status == OrderStatus.STATUS_PENDING_CANCEL
                || status == OrderStatus.STATUS_PENDING_EXECUTION || status == OrderStatus.STATUS_PENDING_NEW
                || status == OrderStatus.STATUS_PENDING_REPLACE;
    }

    /**
     * When trading is not allowed both RetryEvent here and ApplyEvent from validateCommon are
     * added. TimeoutEvent is added only when no earlier event was found, so it reports an
     * untradable account only once everything else passes.
     */
    public static List<TradingEvent> getOrderErrors(Position2 order, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        // Trading is disabled for an account whose rules do not allow it.
        if (!account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.RetryEvent.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 2, checkConnectionMode, false));
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // Only an Order carries an order status; a position passed here has none.
        OrderStatus status = order instanceof Order ? ((Order) order).getStatus2() : null;
        if (isPendingStatus(status)) {
            list.add(new TradingEvent.OrderStatusEvent(status));
        }
        // A market-type order (code 1) that is already accepted gets StatusChangeEvent.
        if (order.getMultiplier() == 1 && status == OrderStatus.STATUS_ACCEPTED) {
            list.add(new TradingEvent.StatusChangeEvent(status));
        }
        return list;
    }

    /**
     * Same flow as getOrderErrors, but with operation code 1, the suspension check on, the
     * advanced-trading rule and an optional price-limit check.
     */
    public static List<TradingEvent> getOrderErrorsByProduct(Position2 order, SymbolInfo si, Position account,
            boolean checkAdvancedTrading, TradeType productType, boolean checkConnectionMode,
            boolean validatePrices) {
        List<TradingEvent> list = new ArrayList<>();
        if (!account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.StartupEvent.INSTANCE);
        }
        // Skipped when trading is disabled, so StartupEvent and UpdateEvent never appear
        // together.
        if (!account.getDetails().isSltpEnabled() && checkAdvancedTrading
                && account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.UpdateEvent.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 1, checkConnectionMode, true));
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // Only an Order carries an order status; a position passed here has none.
        OrderStatus status = order instanceof Order ? ((Order) order).getStatus2() : null;
        if (isPendingStatus(status)) {
            list.add(new TradingEvent.OrderStatusEvent(status));
        }
        if (order.getMultiplier() == 1 && status == OrderStatus.STATUS_ACCEPTED) {
            list.add(new TradingEvent.StatusChangeEvent(status));
        }
        // The order's price and stop price are both tested, using getMultiplier as the order type
        // code, so only types 2, 3 and 4 can fail here.
        if (validatePrices) {
            TradingEvent priceError = validateOrderPriceLimits(si, order.getPrice(), order.getStopPrice(),
                    order.getMultiplier());
            if (priceError != null) {
                list.add(priceError);
            }
        }
        return list;
    }

    /**
     * Runs validateSymbolTrading with operation code 0 and no quantity, then adds
     * position-specific events.
     */
    public static List<TradingEvent> getPositionErrors(Position3 position, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        list.addAll(validateSymbolTrading$default(INSTANCE, si, account, 0, checkConnectionMode, null, 16, null));
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol != null && symbol.isOptions()) {
            Position3 storedPosition = ProFinanceApi.INSTANCE.getSessionManager().getSettings().getPricesByAlias()
                    .get(position.getOrderNumber());
            // The stored copy of the position is preferred, so a pending exercise seen by the
            // session is honoured even if this instance is older.
            if ((storedPosition == null ? position : storedPosition).getPositionType()
                    == OptionExerciseStatus.PENDING_EXERCISE) {
                list.add(TradingEvent.ExitEvent.INSTANCE);
            }
        }
        if (position.getCategory() == TradeType.CORPORATE_ACTION) {
            list.add(TradingEvent.WaitEvent.INSTANCE);
        }
        // This gate runs before ClosePositionEvent is considered, so that event does not suppress
        // TimeoutEvent.
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // ClosePositionEvent needs both market-type orders and stop-loss/take-profit to be
        // unavailable.
        if (!si.isAllowedForOrderType(1, account) && !account.getDetails().isSltpEnabled()) {
            list.add(TradingEvent.ClosePositionEvent.INSTANCE);
        }
        return list;
    }

    /**
     * Copies validateCommon's events with the suspension check on. A quantity of zero or below
     * adds TimeoutEvent, for example 0 or -3, while null skips the rule.
     */
    public static List<TradingEvent> validateSymbolTrading(SymbolInfo si, Position account, int operationType,
            boolean checkConnectionMode, Integer quantity) {
        List<TradingEvent> list = new ArrayList<>(validateCommon(si, account, operationType, checkConnectionMode,
                true));
        if (quantity != null && quantity.intValue() <= 0) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        if (!hasAllowedOrderType(si, account)) {
            list.add(new TradingEvent.AccountEvent(account.getSymbolName()));
        }
        return list;
    }

    /**
     * Checks delivery mode against the account mode, then the price limits, then symbol trading
     * with operation code 0 and the given quantity.
     */
    public static List<TradingEvent> getMarketOperationErrors(SymbolInfo si, Position account,
            Position2 marketOperation, int quantity, boolean unusedOption, TradeType productType,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        // Cash delivery is refused on multi-asset accounts, and physical delivery is refused on
        // any other account mode. The comparison uses the delivery method codes.
        if (Byte.valueOf(DELIVERY_CASH).equals(si.getInstrument().getDeliveryMethod())
                && account.isMultiAsset()) {
            list.add(TradingEvent.AccountListEvent.INSTANCE);
        }
        if (Byte.valueOf(DELIVERY_PHYSICAL).equals(si.getInstrument().getDeliveryMethod())
                && !account.isMultiAsset()) {
            list.add(TradingEvent.AccountMergeEvent.INSTANCE);
        }
        // Only the delivery events can suppress TimeoutEvent, because the checks that follow have
        // not run yet.
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        BigDecimal price = marketOperation.getPrice();
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        // Only an Order supplies a stop price as the second price; other operations pass null.
        TradingEvent priceError = validateOrderPriceLimits(si, price, order != null ? order.getStopPrice() : null,
                marketOperation.getMultiplier());
        if (priceError != null) {
            list.add(priceError);
        }
        list.addAll(validateSymbolTrading(si, account, 0, checkConnectionMode, Integer.valueOf(quantity)));
        return list;
    }

    /**
     * Reports at most one event, in priority order: unsupported volume, no orders to place, empty
     * message, expired. A null alert leaves the expiration time at zero and so yields CloseEvent.
     */
    public static List<TradingEvent> getNotificationErrors(Alert alert) {
        List<TradingEvent> list = new ArrayList<>();
        QuoteField type = alert == null ? null : alert.getAlertType();
        boolean volumeUnsupported = false;
        if (type == QuoteField.VOLUME) {
            // Forex symbols carry no volume.
            SymbolInfo symbol = alert.getInstrument();
            volumeUnsupported = symbol != null && symbol.isForex();
        }
        // alert.getOrders is reached only when the action matches, which already implies a
        // non-null alert.
        boolean noTargets = (alert != null ? alert.getAction() : null) == NotificationType2.PLACE_ORDER_NOTIFY
                && alert.getOrders().isEmpty();
        String message;
        // A null message does not count as empty; only a zero-length string does.
        boolean emptyMessage = alert != null && (message = alert.getAlertMessage()) != null && message.isEmpty();
        long expirationTime = 0L;
        if (alert != null) {
            // the date the form shows and the request sends (30 days on when none was picked)
            Date expirationDate = alert.computeExpirationDate();
            if (expirationDate != null) {
                expirationTime = expirationDate.getTime();
            }
        }
        // An expiration equal to the current time counts as expired.
        boolean expired = expirationTime <= new Date().getTime();
        if (volumeUnsupported) {
            list.add(TradingEvent.DeleteEvent.INSTANCE);
        } else if (noTargets) {
            list.add(TradingEvent.BulkEvent.INSTANCE);
        } else if (emptyMessage) {
            list.add(TradingEvent.NoteEvent.INSTANCE);
        } else if (expired) {
            list.add(TradingEvent.CloseEvent.INSTANCE);
        }
        return list;
    }

    public static List<TradingEvent> getAssetErrors(Quote3 asset) {
        List<TradingEvent> list = new ArrayList<>();
        // LeaveEvent requires both the "-" symbol and an empty list of sell exchanges.
        if ("-".equals(asset.getSymbol()) && asset.getSellExchangesInfo().isEmpty()) {
            list.add(TradingEvent.LeaveEvent.INSTANCE);
        }
        return list;
    }

    /**
     * Mirror of validateStopLossBelowPrice for a stop loss that must sit at least one tick above
     * the market. A price under the boundary returns ClientMessageEvent with the formatted
     * boundary, and in PERCENT mode only a minimum is enforced, with no upper-bound maximum.
     */
    public static TradingEvent validateStopLossAbovePrice(Order order, SymbolInfo si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getStopLossPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(1));
        if (order.getStopLossType() == OffsetType.PRICE || order.getStopLossType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal stopLossPrice = order.computeStopLossPrice();
            if (stopLossPrice == null) {
                return null;
            }
            if (stopLossPrice.compareTo(BigDecimal.ZERO) < 0) {
                return TradingEvent.SessionEndEvent.INSTANCE;
            }
            if (stopLossPrice.compareTo(boundaryPrice) < 0) {
                return new TradingEvent.ClientMessageEvent(
                        si.formatPrice(boundaryPrice.doubleValue()));
            }
        }
        if (order.getStopLossType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getStopLossValue();
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            BigDecimal minPercent = order.calcStopLossPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new TradingEvent.ClientMessageEvent(minPercent.toPlainString());
            }
        }
        return checkStopLossOrderPriceLimits(order, si);
    }

    /**
     * Checks an explicit take-profit price for a position: it must be at least one tick above the
     * quote on the given side. Ending with checkStopLossPriceLimits gives the same result as
     * checkTakeProfitPriceLimits, because validateOrderPriceLimits treats types 2, 3 and 4 alike.
     */
    public static TradingEvent validateTakeProfitPrice(Position3 position, SymbolInfo si, BigDecimal slprice,
            PriceSide side) {
        Position account = position.resolveMarketType();
        BigDecimal marketPrice;
        if (side == PriceSide.BID) {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getBidPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getAskPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(1));
        if (slprice.compareTo(boundaryPrice) < 0) {
            return new TradingEvent.ClientMessageEvent(
                    si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkStopLossPriceLimits(slprice, si);
    }

    /**
     * Adds RetryEvent, UpdateEvent or VerifyEvent from the two account flags. Trading disallowed
     * with stop-loss/take-profit disabled adds both RetryEvent and VerifyEvent. The common checks
     * then run with operation code 1, followed by the option-exercise, corporate-action,
     * untradable-account and maximum-quantity rules.
     */
    public static List<TradingEvent> getClosePositionErrors(Position3 position, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        if (!account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.RetryEvent.INSTANCE);
        }
        if (!account.getDetails().isSltpEnabled()
                && account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.UpdateEvent.INSTANCE);
        }
        if (!account.getDetails().isSltpEnabled()
                && !account.getDetails().isTradingAllowed()) {
            list.add(TradingEvent.VerifyEvent.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 1, checkConnectionMode, true));
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol != null && symbol.isOptions()) {
            Position3 storedPosition = ProFinanceApi.INSTANCE.getSessionManager().getSettings().getPricesByAlias()
                    .get(position.getOrderNumber());
            if ((storedPosition == null ? position : storedPosition).getPositionType()
                    == OptionExerciseStatus.PENDING_EXERCISE) {
                list.add(TradingEvent.ExitEvent.INSTANCE);
            }
        }
        if (position.getCategory() == TradeType.CORPORATE_ACTION) {
            list.add(TradingEvent.WaitEvent.INSTANCE);
        }
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // The quantity to close must not exceed the symbol's maximum for the account and the
        // position's product type; an account without a quantity limit gets the largest maximum.
        BigDecimal maxQuantity = si.getMaxQty(account.getSymbolId(), position.getCategory());
        // Closing exactly the maximum quantity passes; only a larger amount adds JoinEvent.
        if (position.getAmount().compareTo(maxQuantity) > 0) {
            list.add(TradingEvent.JoinEvent.INSTANCE);
        }
        return list;
    }

    /**
     * For a take profit that must sit at least one tick above the market. A negative price gives
     * ResetEvent, and both a price under the boundary and a percent under the rounded-up minimum
     * give OrderNoteEvent. Any type that passes falls through to the take-profit price-limit
     * check.
     */
    public static TradingEvent validateTakeProfitAbovePrice(Order order, SymbolInfo si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getTakeProfitPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(1));
        if (order.getTakeProfitType() == OffsetType.PRICE
                || order.getTakeProfitType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal takeProfitPrice = order.computeTakeProfitPrice();
            if (takeProfitPrice == null) {
                return null;
            }
            if (takeProfitPrice.compareTo(BigDecimal.ZERO) < 0) {
                return TradingEvent.ResetEvent.INSTANCE;
            }
            if (takeProfitPrice.compareTo(boundaryPrice) < 0) {
                return new TradingEvent.OrderNoteEvent(
                        si.formatPrice(boundaryPrice.doubleValue()));
            }
        }
        if (order.getTakeProfitType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getTakeProfitValue();
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            BigDecimal minPercent = order.calcTakeProfitPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new TradingEvent.OrderNoteEvent(minPercent.toPlainString());
            }
        }
        return checkTakeProfitOrderPriceLimits(order, si);
    }

    /**
     * Checks an explicit take-profit price for a buy position against the quote on the given side.
     * The price must be at least one tick above it, and an equal price passes on to the limit
     * check.
     */
    public static TradingEvent validateBuyTakeProfitPrice(Position3 position, SymbolInfo si, BigDecimal tpprice,
            PriceSide side) {
        Position account = position.resolveMarketType();
        BigDecimal marketPrice;
        if (side == PriceSide.ASK) {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getAskPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getBidPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(1));
        if (tpprice.compareTo(boundaryPrice) < 0) {
            return new TradingEvent.OrderNoteEvent(
                    si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkTakeProfitPriceLimits(tpprice, si);
    }

    /**
     * Unlike the other list checks, TimeoutEvent is added here for any untradable account, whether
     * or not other events were already found.
     */
    public static List<TradingEvent> getOpenPositionErrors(Position3 position, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        list.addAll(validateSymbolTrading$default(INSTANCE, si, account, 0, checkConnectionMode, null, 16, null));
        if (!account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // A restricted (liquidation-only) instrument blocks reversal: only closing is allowed.
        if (si.isTradingRestricted()) {
            list.add(TradingEvent.ConnectEvent.INSTANCE);
        }
        return list;
    }

    /**
     * For a take profit that must sit at least one tick below the market. A price above the
     * boundary, or a percent above the maximum taken from the instrument's upper bound, gives
     * SymbolNoteEvent, while a percent below the minimum gives OrderNoteEvent.
     */
    public static TradingEvent validateTakeProfitBelowPrice(Order order, SymbolInfo si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getTakeProfitPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(-1));
        if (order.getTakeProfitType() == OffsetType.PRICE
                || order.getTakeProfitType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal takeProfitPrice = order.computeTakeProfitPrice();
            if (takeProfitPrice == null) {
                return null;
            }
            if (takeProfitPrice.compareTo(BigDecimal.ZERO) < 0) {
                return TradingEvent.ResetEvent.INSTANCE;
            }
            if (takeProfitPrice.compareTo(boundaryPrice) > 0) {
                return new TradingEvent.SymbolNoteEvent(
                        si.formatPrice(boundaryPrice.doubleValue()));
            }
        }
        if (order.getTakeProfitType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getTakeProfitValue();
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            BigDecimal minPercent = order.calcTakeProfitPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            BigDecimal upperBound = NumberUtils.toBigDecimal(si.getInstrument().getUpperBound());
            BigDecimal maxPercent = upperBound == null ? null : order.calcTakeProfitPercent(upperBound)
                    .setScale(2, RoundingMode.DOWN);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new TradingEvent.OrderNoteEvent(minPercent.toPlainString());
            }
            if (maxPercent != null && roundedPercent.compareTo(maxPercent) > 0) {
                return new TradingEvent.SymbolNoteEvent(maxPercent.toPlainString());
            }
        }
        return checkTakeProfitOrderPriceLimits(order, si);
    }

    /**
     * Checks an explicit take-profit price for a sell position. It must not exceed one tick below
     * the quote on the given side, and an equal price passes on to the take-profit limit check.
     */
    public static TradingEvent validateSellTakeProfitPrice(Position3 position, SymbolInfo si, BigDecimal tpprice,
            PriceSide side) {
        Position account = position.resolveMarketType();
        BigDecimal marketPrice;
        if (side == PriceSide.BID) {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getBidPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(QuoteData.getAskPriceAt$default(si.getPrimaryCalc(),
                    account == null ? null : account.evaluate(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(-1));
        if (tpprice.compareTo(boundaryPrice) > 0) {
            return new TradingEvent.SymbolNoteEvent(
                    si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkTakeProfitPriceLimits(tpprice, si);
    }
}
