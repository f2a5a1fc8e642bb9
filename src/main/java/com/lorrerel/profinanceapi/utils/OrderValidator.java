package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TradingEvent;

import java.math.BigDecimal;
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
    public static final OrderValidator INSTANCE = new OrderValidator();

    /** Delivery method codes of Instrument.getDeliveryMethod(). */
    private static final byte DELIVERY_CASH = 0;
    private static final byte DELIVERY_PHYSICAL = 1;

    private OrderValidator() {
    }

    /**
     * If bit 4 of mask is set, secondPrice is replaced by null, so only the first price is checked
     * against the symbol's limits.
     */
    public static TradingEvent validateOrderPriceLimits$default(OrderValidator validator, SymbolInfo symbol,
            BigDecimal price, BigDecimal secondPrice, int orderType, int mask, Object marker) {
        return validateOrderPriceLimits(symbol, price, (mask & 4) != 0 ? null : secondPrice, orderType);
    }

    /**
     * Passes order type 2, one of the three types validateOrderPriceLimits tests, so the symbol's
     * price limits always apply to the stop-loss price.
     */
    private static TradingEvent checkStopLossPriceLimits(BigDecimal price, SymbolInfo symbol) {
        return validateOrderPriceLimits(symbol, price, null, 2);
    }

    /**
     * Order type 3 is also one that validateOrderPriceLimits tests, so limits always apply to the
     * take-profit price.
     */
    private static TradingEvent checkTakeProfitPriceLimits(BigDecimal price, SymbolInfo symbol) {
        return validateOrderPriceLimits(symbol, price, null, 3);
    }

    /**
     * ACTIVE, FINRA_DAY_TRADE_PATTERN and LIQUIDATION_ONLY all count as usable. Any other status
     * (closed, suspended, disabled by the risk rules) adds StopEvent. An account whose status the
     * server has not sent is not reported.
     */
    private static List<TradingEvent> validateAccountStatus(Position account) {
        List<TradingEvent> list = new ArrayList<>();
        Byte statusKey = account.getTradingStatus();
        AccountStatus status = statusKey == null ? null : AccountStatus.Companion.fromKey(statusKey);
        if (status != null && status != AccountStatus.ACTIVE && status != AccountStatus.FINRA_DAY_TRADE_PATTERN
                && status != AccountStatus.LIQUIDATION_ONLY) {
            list.add(TradingEvent.StopEvent.INSTANCE);
        }
        return list;
    }

    /**
     * The checks every trading request shares. checkConnectionMode is kept for the callers; the
     * app has a single connection mode, so it adds no check.
     */
    private static List<TradingEvent> validateCommon(SymbolInfo symbol, Position account, int operationType,
            boolean checkConnectionMode, boolean checkSuspension) {
        List<TradingEvent> list = new ArrayList<>();
        if (!ApiManager.INSTANCE.getCacheManager().isConnected()) {
            list.add(TradingEvent.MarketEvent.INSTANCE);
        }
        if (!symbol.isPermittedFor(operationType, account)) {
            list.add(new TradingEvent.ValueEvent(operationType));
        }
        if (symbol.isTradingHalted()) {
            list.add(TradingEvent.ReloadEvent.INSTANCE);
        }
        // A disabled account is reported only when it is the session's primary account.
        if (!account.getDetails().isActive()) {
            Position currentAccount = ApiManager.INSTANCE.getSessionManager().getSettings().getPrimaryAccount();
            if (currentAccount != null && account.getSymbolId() == currentAccount.getSymbolId()) {
                list.add(new TradingEvent.AccountNameEvent(account.getSymbolName()));
            }
        }
        if (checkSuspension && symbol.getSuspended()) {
            list.add(TradingEvent.RefreshEvent.INSTANCE);
        }
        // The instrument-type rule is checked only when trading is allowed and the symbol is
        // tradable, so at most one of these three events is added.
        if (!account.getDetails().isTrading()) {
            list.add(TradingEvent.ApplyEvent.INSTANCE);
        } else if (symbol.canTrade(account, false)) {
            if (!account.getDetails().allowsType(symbol.getInstrument().getTypeId())) {
                list.add(new TradingEvent.InstrumentNameEvent(symbol.getSymbolName()));
            }
        } else {
            list.add(TradingEvent.StartEvent.INSTANCE);
        }
        list.addAll(validateAccountStatus(account));
        return list;
    }

    /**
     * If bit 8 of mask is set, checkConnectionMode defaults to true.
     */
    public static List<TradingEvent> getOrderErrors$default(OrderValidator validator, Position2 order,
            SymbolInfo si, Position account, boolean checkConnectionMode, int mask, Object marker) {
        return getOrderErrors(order, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    public static List<TradingEvent> getPositionErrors$default(OrderValidator validator, Position3 position,
            SymbolInfo si, Position account, boolean checkConnectionMode, int mask, Object marker) {
        return getPositionErrors(position, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    public static List<TradingEvent> getClosePositionErrors$default(OrderValidator validator, Position3 position,
            SymbolInfo si, Position account, boolean checkConnectionMode, int mask, Object marker) {
        return getClosePositionErrors(position, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * True if at least one of these six order types is allowed for the account on this symbol.
     */
    private static boolean hasAllowedOrderType(SymbolInfo symbol, Position account) {
        return symbol.isAllowedForOrderType(3, account) || symbol.isAllowedForOrderType(1, account)
                || symbol.isAllowedForOrderType(23, account) || symbol.isAllowedForOrderType(2, account)
                || symbol.isAllowedForOrderType(4, account) || symbol.isAllowedForOrderType(5, account);
    }

    /**
     * The live quote on the given side for the position's account, or null without one. The bid is
     * read for BID and the ask for any other side.
     */
    private static BigDecimal getMarketPrice(Position3 position, SymbolInfo si, PriceSide side) {
        return si.getPriceLevel(position.resolveMarketType(), side == PriceSide.BID ? 1 : 0);
    }

    /**
     * Only the intraday part of a position, meaning the cached quantity minus the start-of-day
     * quantity, may be acted on. For example, cached 10 and start-of-day 4 allow up to 6, and 7 is
     * rejected. A missing cached position or start-of-day value counts as 0.
     */
    public static TradingEvent validateCloseQuantity(Position3 position) {
        Position3 storedPosition = ApiManager.INSTANCE.getSessionManager().getSettings().getPricesByAlias()
                .get(position.getOrderNumber());
        BigDecimal oldPositionAmountDB = storedPosition == null ? null : storedPosition.getAmount();
        if (oldPositionAmountDB == null) {
            oldPositionAmountDB = BigDecimal.ZERO;
        }
        BigDecimal startOfDayUploadedQuantity;
        Double startOfDayQuantity;
        if (storedPosition != null && (startOfDayQuantity = storedPosition.getStartOfDayQuantity()) != null) {
            startOfDayUploadedQuantity = new BigDecimal(String.valueOf(startOfDayQuantity.doubleValue()));
        } else {
            startOfDayUploadedQuantity = BigDecimal.ZERO;
        }
        // If nothing was added after the start of day, including when both values are 0, the whole
        // position is start-of-day.
        if (oldPositionAmountDB.compareTo(startOfDayUploadedQuantity) <= 0) {
            return TradingEvent.ZoneEvent.INSTANCE;
        }
        if (position.getAmount().compareTo(oldPositionAmountDB.subtract(startOfDayUploadedQuantity)) <= 0) {
            return null;
        }
        return TradingEvent.ArchiveEvent.INSTANCE;
    }

    /**
     * A stop-loss that must sit below the reference (a buy position's). The reference is the quote
     * on the given side; a missing quote means no check. The stop-loss must be at least one tick
     * below the reference, and the symbol's price limits are checked last.
     */
    public static TradingEvent validateStopLossPrice(Position3 position, SymbolInfo si, BigDecimal slprice,
            PriceSide side) {
        BigDecimal marketPrice = getMarketPrice(position, si, side);
        if (marketPrice == null) {
            return null;
        }
        if (slprice.compareTo(BigDecimal.ZERO) < 0) {
            return TradingEvent.SessionEndEvent.INSTANCE;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(-1));
        if (slprice.compareTo(boundaryPrice) > 0) {
            return new TradingEvent.ClientNoteEvent(si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkStopLossPriceLimits(slprice, si);
    }

    /**
     * A stop-loss that must sit above the reference (a sell position's): at least one tick above.
     */
    public static TradingEvent validateTakeProfitPrice(Position3 position, SymbolInfo si, BigDecimal slprice,
            PriceSide side) {
        BigDecimal marketPrice = getMarketPrice(position, si, side);
        if (marketPrice == null) {
            return null;
        }
        if (slprice.compareTo(BigDecimal.ZERO) < 0) {
            return TradingEvent.SessionEndEvent.INSTANCE;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(1));
        if (slprice.compareTo(boundaryPrice) < 0) {
            return new TradingEvent.ClientMessageEvent(si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkStopLossPriceLimits(slprice, si);
    }

    /**
     * A take-profit that must sit above the reference (a buy position's): at least one tick above.
     */
    public static TradingEvent validateBuyTakeProfitPrice(Position3 position, SymbolInfo si, BigDecimal tpprice,
            PriceSide side) {
        BigDecimal marketPrice = getMarketPrice(position, si, side);
        if (marketPrice == null) {
            return null;
        }
        if (tpprice.compareTo(BigDecimal.ZERO) < 0) {
            return TradingEvent.ResetEvent.INSTANCE;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(1));
        if (tpprice.compareTo(boundaryPrice) < 0) {
            return new TradingEvent.OrderNoteEvent(si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkTakeProfitPriceLimits(tpprice, si);
    }

    /**
     * A take-profit that must sit below the reference (a sell position's): at least one tick below.
     */
    public static TradingEvent validateSellTakeProfitPrice(Position3 position, SymbolInfo si, BigDecimal tpprice,
            PriceSide side) {
        BigDecimal marketPrice = getMarketPrice(position, si, side);
        if (marketPrice == null) {
            return null;
        }
        if (tpprice.compareTo(BigDecimal.ZERO) < 0) {
            return TradingEvent.ResetEvent.INSTANCE;
        }
        BigDecimal boundaryPrice = si.addTicksToPrice(marketPrice, new BigDecimal(-1));
        if (tpprice.compareTo(boundaryPrice) > 0) {
            return new TradingEvent.SymbolNoteEvent(si.formatPrice(boundaryPrice.doubleValue()));
        }
        return checkTakeProfitPriceLimits(tpprice, si);
    }

    /**
     * Only order types 2, 3 and 4 are checked, and other types always pass. A null price is
     * skipped. The low limit is inclusive and so is the high limit. With limits 10 and 20, the
     * prices 10 and 20 pass, while 9.99 and 20.01 fail. Either price being out of range is enough
     * to fail. A limit the symbol does not have (NaN) is not checked.
     */
    public static TradingEvent validateOrderPriceLimits(SymbolInfo symbol, BigDecimal price, BigDecimal secondPrice,
            int orderType) {
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            double low = symbol.getLowerLimit();
            if (!Double.isNaN(low)) {
                BigDecimal lowLimit = new BigDecimal(String.valueOf(low));
                if (price != null && lowLimit.compareTo(price) > 0
                        || secondPrice != null && lowLimit.compareTo(secondPrice) > 0) {
                    return TradingEvent.YieldEvent.INSTANCE;
                }
            }
            double high = symbol.getUpperLimit();
            if (Double.isNaN(high)) {
                return null;
            }
            BigDecimal highLimit = new BigDecimal(String.valueOf(high));
            if ((price == null || highLimit.compareTo(price) >= 0)
                    && (secondPrice == null || highLimit.compareTo(secondPrice) >= 0)) {
                return null;
            }
            return TradingEvent.YieldEvent.INSTANCE;
        }
        return null;
    }

    /**
     * Orders in these transitional states cannot be cancelled or modified until the server settles
     * them.
     */
    private static boolean isPendingStatus(OrderStatus status) {
        return status == OrderStatus.STATUS_WAITING_CANCELLATION || status == OrderStatus.STATUS_PENDING_CANCEL
                || status == OrderStatus.STATUS_PENDING_EXECUTION || status == OrderStatus.STATUS_PENDING_NEW
                || status == OrderStatus.STATUS_PENDING_REPLACE;
    }

    /**
     * The order's status checks; a market operation that is not an Order has none.
     */
    private static void addOrderStatusErrors(Position2 operation, List<TradingEvent> list) {
        if (!(operation instanceof Order)) {
            return;
        }
        Order order = (Order) operation;
        if (isPendingStatus(order.getStatus2())) {
            list.add(new TradingEvent.OrderStatusEvent(order.getStatus2()));
        }
        // An accepted market order can no longer be cancelled or modified.
        if (order.isMarketOrder() && order.getStatus2() == OrderStatus.STATUS_ACCEPTED) {
            list.add(new TradingEvent.StatusChangeEvent(order.getStatus2()));
        }
    }

    /**
     * The errors that keep an order from being cancelled.
     */
    public static List<TradingEvent> getOrderErrors(Position2 order, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        if (account.getDetails().isMarketSignalsOnly()) {
            list.add(TradingEvent.RetryEvent.INSTANCE);
        }
        // Suspension is not checked here, so orders on a suspended symbol can still be cancelled.
        list.addAll(validateCommon(si, account, 2, checkConnectionMode, false));
        // Read-only is reported only when no other error was found, so it never appears alongside
        // others.
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        addOrderStatusErrors(order, list);
        return list;
    }

    /**
     * The errors that keep an order from being modified.
     */
    public static List<TradingEvent> getOrderErrorsByProduct(Position2 order, SymbolInfo si, Position account,
            boolean checkAdvancedTrading, TradeType productType, boolean checkConnectionMode,
            boolean validatePrices) {
        List<TradingEvent> list = new ArrayList<>();
        boolean signalsOnly = account.getDetails().isMarketSignalsOnly();
        if (signalsOnly) {
            list.add(TradingEvent.StartupEvent.INSTANCE);
        }
        // Skipped when trading is disabled, so StartupEvent and UpdateEvent never appear together.
        if (!account.getDetails().isSltpEnabled() && checkAdvancedTrading && !signalsOnly) {
            list.add(TradingEvent.UpdateEvent.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 1, checkConnectionMode, true));
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        addOrderStatusErrors(order, list);
        if (validatePrices) {
            // The order's price and stop price are both checked against the symbol's limits for
            // the order's type.
            TradingEvent priceError = validateOrderPriceLimits(si, order.getPrice(), order.getStopPrice(),
                    order.getMultiplier());
            if (priceError != null) {
                list.add(priceError);
            }
        }
        return list;
    }

    /**
     * Pending exercise and corporate-action positions cannot be changed. Options are looked up in
     * the cache by order number so the latest status is used; an uncached position uses its own.
     */
    private static void addPositionStateErrors(Position3 position, SymbolInfo si, List<TradingEvent> list) {
        if (si.isOptions()) {
            Position3 storedPosition = ApiManager.INSTANCE.getSessionManager().getSettings().getPricesByAlias()
                    .get(position.getOrderNumber());
            if ((storedPosition == null ? position : storedPosition).getPositionType()
                    == OptionExerciseStatus.PENDING_EXERCISE) {
                list.add(TradingEvent.ExitEvent.INSTANCE);
            }
        }
        if (position.getCategory() == TradeType.CORPORATE_ACTION) {
            list.add(TradingEvent.WaitEvent.INSTANCE);
        }
    }

    /**
     * Applies the symbol trading rules without a quantity, then adds position-specific blocks.
     */
    public static List<TradingEvent> getPositionErrors(Position3 position, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>(validateSymbolTrading(si, account, 0, checkConnectionMode, null));
        addPositionStateErrors(position, si, list);
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // Fails only when both order type 1 is disallowed and the account rules forbid stop-loss
        // and take-profit on positions.
        if (!si.isAllowedForOrderType(1, account) && !account.getDetails().isSltpEnabled()) {
            list.add(TradingEvent.ClosePositionEvent.INSTANCE);
        }
        return list;
    }

    private static List<TradingEvent> validateSymbolTrading(SymbolInfo si, Position account, int operationType,
            boolean checkConnectionMode, Integer quantity) {
        List<TradingEvent> list = new ArrayList<>(validateCommon(si, account, operationType, checkConnectionMode,
                true));
        // A null quantity skips the check. A zero or negative quantity is invalid.
        if (quantity != null && quantity.intValue() <= 0) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        if (!hasAllowedOrderType(si, account)) {
            list.add(new TradingEvent.AccountEvent(account.getSymbolName()));
        }
        return list;
    }

    /**
     * The errors that keep a new market operation (order entry) from being sent.
     */
    public static List<TradingEvent> getMarketOperationErrors(SymbolInfo si, Position account,
            Position2 marketOperation, int quantity, boolean unusedOption, TradeType productType,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        // Cash delivery is refused on multi-asset accounts, and physical delivery is refused on
        // any other account.
        Byte deliveryMethod = si.getInstrument().getDeliveryMethod();
        if (deliveryMethod != null && deliveryMethod == DELIVERY_CASH && account.isMultiAsset()) {
            list.add(TradingEvent.AccountListEvent.INSTANCE);
        }
        if (deliveryMethod != null && deliveryMethod == DELIVERY_PHYSICAL && !account.isMultiAsset()) {
            list.add(TradingEvent.AccountMergeEvent.INSTANCE);
        }
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        if (marketOperation != null) {
            TradingEvent priceError = validateOrderPriceLimits(si, marketOperation.getPrice(),
                    marketOperation.getStopPrice(), marketOperation.getMultiplier());
            if (priceError != null) {
                list.add(priceError);
            }
        }
        // The quantity is always boxed here, so the quantity check always runs.
        list.addAll(validateSymbolTrading(si, account, 0, checkConnectionMode, Integer.valueOf(quantity)));
        return list;
    }

    /**
     * Reports at most one error, in priority order: volume alert on a symbol without volume
     * (forex), then a place-order alert without orders, then an empty message, then expiration.
     */
    public static List<TradingEvent> getNotificationErrors(Alert alert) {
        List<TradingEvent> list = new ArrayList<>();
        boolean volumeUnsupported = alert != null && alert.getAlertType() == QuoteField.VOLUME
                && alert.getInstrument() != null && alert.getInstrument().isForex();
        // Short-circuit evaluation keeps the order lookup away from a null alert.
        boolean noTargets = alert != null && alert.getAction() == NotificationType2.PLACE_ORDER_NOTIFY
                && alert.getOrders().isEmpty();
        String message;
        // A null message is not treated as empty. Only a present message of zero length is.
        boolean emptyMessage = alert != null && (message = alert.getAlertMessage()) != null && message.isEmpty();
        long expirationTime = 0L;
        if (alert != null) {
            Date expirationDate = alert.getExpirationDate();
            if (expirationDate != null) {
                expirationTime = expirationDate.getTime();
            }
        }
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
        // An asset named "-" with no instruments is treated as unavailable.
        if ("-".equals(asset.getSymbol()) && asset.getSellExchangesInfo().isEmpty()) {
            list.add(TradingEvent.LeaveEvent.INSTANCE);
        }
        return list;
    }

    /**
     * Closing always checks the stop-loss/take-profit rights. It reports RetryEvent when the
     * account only receives market signals and UpdateEvent otherwise, so never both.
     */
    public static List<TradingEvent> getClosePositionErrors(Position3 position, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>();
        boolean signalsOnly = account.getDetails().isMarketSignalsOnly();
        if (signalsOnly) {
            list.add(TradingEvent.RetryEvent.INSTANCE);
        }
        if (!account.getDetails().isSltpEnabled() && !signalsOnly) {
            list.add(TradingEvent.UpdateEvent.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 1, checkConnectionMode, true));
        addPositionStateErrors(position, si, list);
        if (list.isEmpty() && !account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        // The quantity to close must not exceed the symbol's maximum for the account.
        BigDecimal maxQuantity = si.getMaxQty(account.getSymbolId(), position.getCategory());
        if (position.getAmount().compareTo(maxQuantity) > 0) {
            list.add(TradingEvent.JoinEvent.INSTANCE);
        }
        return list;
    }

    /**
     * The errors that keep a position from being reversed or added to. Unlike close and modify,
     * read-only is reported here even alongside other errors.
     */
    public static List<TradingEvent> getOpenPositionErrors(Position3 position, SymbolInfo si, Position account,
            boolean checkConnectionMode) {
        List<TradingEvent> list = new ArrayList<>(validateSymbolTrading(si, account, 0, checkConnectionMode, null));
        if (!account.isTradable()) {
            list.add(TradingEvent.TimeoutEvent.INSTANCE);
        }
        addPositionStateErrors(position, si, list);
        return list;
    }
}
