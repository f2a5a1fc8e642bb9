package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.ProFinanceApi;
import com.lorrerel.profinanceapi.core.trading.TradingSession;
import com.lorrerel.profinanceapi.model.entities.Account;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model.entities.Asset;
import com.lorrerel.profinanceapi.model.entities.MarketOperation;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model.entities.Quote;
import com.lorrerel.profinanceapi.model.entities.Symbol;
import com.lorrerel.profinanceapi.model.types.AccountMode;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.model.types.AlertAction;
import com.lorrerel.profinanceapi.model.types.AlertType;
import com.lorrerel.profinanceapi.model.types.ConnectionMode;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.model.types.PositionStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.model.types.ProductType;
import com.lorrerel.profinanceapi.model.types.ValidationError;
import com.lorrerel.profinanceapi.network.connection.Connection;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Singleton holding stateless validators. Methods that return a list collect every failing rule,
 * and an empty list means the request may go ahead. Methods that return a single ValidationError
 * stop at the first failure and return null when nothing fails or when there is too little data to
 * check.
 */
public final class OrderValidator {
    public static final OrderValidator INSTANCE = new OrderValidator();

    private OrderValidator() {
    }

    /**
     * If bit 4 of mask is set, secondPrice is replaced by null, so only the first price is checked
     * against the symbol's limits.
     */
    public static ValidationError checkPriceLimits$default(OrderValidator validator, Symbol symbol, BigDecimal price,
            BigDecimal secondPrice, int orderType, int mask, Object marker) {
        return validator.checkPriceLimits(symbol, price, (mask & 4) != 0 ? null : secondPrice, orderType);
    }

    /**
     * Passes order type 2, one of the three types checkPriceLimits tests, so the symbol's price
     * limits always apply to the stop-loss price.
     */
    private ValidationError checkStopLossPriceLimits(BigDecimal price, Symbol symbol) {
        return checkPriceLimits$default(this, symbol, price, null, 2, 4, null);
    }

    /**
     * Reference price that protective levels are measured from. Limit, stop and stop-limit orders
     * use their own price, trailing stops use the trailing price, and market orders use the live
     * quote on the requested side. Returns null when the symbol or account is missing or the order
     * kind is none of these.
     */
    private BigDecimal getMarketPrice(Order order, PriceSide side) {
        Symbol symbol = order.getSymbol();
        if (symbol == null) {
            return null;
        }
        Account account = order.getAccount();
        if (account == null) {
            return null;
        }
        if (order.isLimit() || order.isStop() || order.isStopLimit()) {
            return order.getPrice();
        }
        if (order.isTrailingStop()) {
            return order.getTrailingPrice(account);
        }
        if (order.isMarket()) {
            Double quotePrice;
            if (side == PriceSide.ASK) {
                quotePrice = Quote.getAsk$default(symbol.getQuote(), account.getSpreadPlan(symbol), false, 2, null);
            } else {
                quotePrice = Quote.getBid$default(symbol.getQuote(), account.getSpreadPlan(symbol), false, 2, null);
            }
            // Unboxes the quote, so the quote getter must not return null here.
            double value = quotePrice;
            // Falls back to the last price, then to zero, when the quote is not a finite number
            if (Double.isInfinite(value) || Double.isNaN(value)) {
                Double lastPrice = symbol.getQuote().getLastPrice();
                double lastValue = lastPrice;
                value = Double.isInfinite(lastValue) || Double.isNaN(lastValue) ? 0.0 : lastValue;
            }
            // Going through String.valueOf keeps the short decimal form. For example, 1.1 becomes
            // 1.1 rather than the full binary expansion that new BigDecimal(double) would produce.
            return new BigDecimal(String.valueOf(value));
        }
        return null;
    }

    /**
     * ACTIVE, FINRA_DAY_TRADE_PATTERN and LIQUIDATION_ONLY all count as usable. Any other status
     * adds AccountInactive.
     */
    private List<ValidationError> validateAccountStatus(Account account) {
        List<ValidationError> list = new ArrayList<>();
        boolean liquidationOnly = account.getStatus() == AccountStatus.LIQUIDATION_ONLY;
        if (account.getStatus() != AccountStatus.ACTIVE
                && account.getStatus() != AccountStatus.FINRA_DAY_TRADE_PATTERN && !liquidationOnly) {
            list.add(ValidationError.AccountInactive.INSTANCE);
        }
        return list;
    }

    private List<ValidationError> validateCommon(Symbol symbol, Account account, int operationType,
            boolean checkConnectionMode, boolean checkSuspension) {
        List<ValidationError> list = new ArrayList<>();
        // A null state is not reported as disconnected. Only a known state other than READY adds
        // NotConnected.
        Connection.State state = ProFinanceApi.INSTANCE.getConnection().getState();
        if (state != null && state != Connection.State.READY) {
            list.add(ValidationError.NotConnected.INSTANCE);
        }
        if (!symbol.isOperationAllowed(operationType, account)) {
            list.add(new ValidationError.OperationNotAllowed(operationType));
        }
        TradingSession session = symbol.getTradingSession();
        if (session != null && session.isHalted()) {
            list.add(ValidationError.TradingHalted.INSTANCE);
        }
        // A disabled account is reported only when it is the account currently selected in the
        // cache.
        if (!account.getRules().isEnabled()) {
            Account currentAccount = ProFinanceApi.INSTANCE.getTradingData().getCache().getCurrentAccount();
            if (currentAccount != null && account.getId() == currentAccount.getId()) {
                list.add(new ValidationError.AccountDisabled(account.getName()));
            }
        }
        if (checkSuspension && symbol.isSuspended()) {
            list.add(ValidationError.SymbolSuspended.INSTANCE);
        }
        // The instrument-group rule is checked only when trading is allowed and the symbol is
        // tradable, so at most one of these three errors is added.
        if (!account.getRules().isTradingAllowed()) {
            list.add(ValidationError.TradingNotAllowed.INSTANCE);
        } else if (symbol.isTradable(account, checkSuspension)) {
            if (!account.getRules().isInstrumentGroupAllowed(symbol.getInstrument().getGroupId())) {
                list.add(new ValidationError.InstrumentGroupNotAllowed(symbol.getInstrument().getName()));
            }
        } else {
            list.add(ValidationError.SymbolNotTradable.INSTANCE);
        }
        list.addAll(validateAccountStatus(account));
        // Only non-default connection modes need server support.
        if (checkConnectionMode
                && ProFinanceApi.INSTANCE.getConnection().getMode() != ConnectionMode.Companion.getDefault()
                && !ProFinanceApi.INSTANCE.getTradingData().getFeatures().isConnectionModeSupported()) {
            list.add(ValidationError.UnsupportedConnectionMode.INSTANCE);
        }
        return list;
    }

    /**
     * If bit 8 of mask is set, checkConnectionMode defaults to true.
     */
    public static List validateCancelOrder$default(OrderValidator validator, Order order, Symbol si, Account account,
            boolean checkConnectionMode, int mask, Object marker) {
        return validator.validateCancelOrder(order, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * Bits 0x20 and 0x40 of mask default checkConnectionMode and validatePrices to true.
     */
    public static List validateModifyOrder$default(OrderValidator validator, Order order, Symbol si, Account account,
            boolean checkAdvancedTrading, ProductType productType, boolean checkConnectionMode, boolean validatePrices,
            int mask, Object marker) {
        return validator.validateModifyOrder(order, si, account, checkAdvancedTrading, productType,
                (mask & 0x20) != 0 ? true : checkConnectionMode, (mask & 0x40) != 0 ? true : validatePrices);
    }

    public static List validateModifyPosition$default(OrderValidator validator, Position position, Symbol si,
            Account account, boolean checkConnectionMode, int mask, Object marker) {
        return validator.validateModifyPosition(position, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * If bit 0x10 of mask is set, quantity becomes null and the quantity check is skipped.
     */
    public static List validateSymbolTrading$default(OrderValidator validator, Symbol si, Account account,
            int operationType, boolean checkConnectionMode, Integer quantity, int mask, Object marker) {
        return validator.validateSymbolTrading(si, account, operationType, checkConnectionMode,
                (mask & 0x10) != 0 ? null : quantity);
    }

    /**
     * True if at least one of these six order types is allowed for the account on this symbol.
     */
    private boolean hasAllowedOrderType(Symbol symbol, Account account) {
        return symbol.isOrderTypeAllowed(3, account) || symbol.isOrderTypeAllowed(1, account)
                || symbol.isOrderTypeAllowed(23, account) || symbol.isOrderTypeAllowed(2, account)
                || symbol.isOrderTypeAllowed(4, account) || symbol.isOrderTypeAllowed(5, account);
    }

    /**
     * Order type 3 is also one that checkPriceLimits tests, so limits always apply to the
     * take-profit price.
     */
    private ValidationError checkTakeProfitPriceLimits(BigDecimal price, Symbol symbol) {
        return checkPriceLimits$default(this, symbol, price, null, 3, 4, null);
    }

    public static List validateClosePosition$default(OrderValidator validator, Position position, Symbol si,
            Account account, boolean checkConnectionMode, int mask, Object marker) {
        return validator.validateClosePosition(position, si, account, (mask & 8) != 0 ? true : checkConnectionMode);
    }

    /**
     * Both the stop-loss price and its limit price must lie inside the symbol's limits.
     */
    private ValidationError checkStopLossOrderPriceLimits(Order order, Symbol symbol) {
        return checkPriceLimits(symbol, order.getStopLossPrice(), order.getStopLossLimitPrice(), 2);
    }

    private ValidationError checkTakeProfitOrderPriceLimits(Order order, Symbol symbol) {
        return checkPriceLimits$default(this, symbol, order.getTakeProfitPrice(), null, 3, 4, null);
    }

    /**
     * For a protective stop-loss that must sit below the reference price. The stop-loss must be at
     * least one tick below the reference. The first failing rule is returned. If the offset checks
     * pass, the symbol's price limits are checked last.
     */
    public final ValidationError validateStopLossBelowPrice(Order order, Symbol si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getStopLossPriceSide());
        if (marketPrice == null) {
            return null;
        }
        // Highest allowed stop-loss, one tick below the reference.
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(-1));
        if (order.getStopLossType() == OffsetType.PRICE || order.getStopLossType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal stopLossPrice = order.getStopLossPrice();
            if (stopLossPrice == null) {
                return null;
            }
            // The sign check runs before the boundary check, so a negative price reports
            // NegativeStopLoss rather than StopLossTooHigh.
            if (stopLossPrice.compareTo(BigDecimal.ZERO) < 0) {
                return ValidationError.NegativeStopLoss.INSTANCE;
            }
            if (stopLossPrice.compareTo(boundaryPrice) > 0) {
                return new ValidationError.StopLossTooHigh(
                        Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
            }
        }
        if (order.getStopLossType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getStopLossPercent();
            // The user's percent is rounded half-up to two decimals before it is compared.
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            // The minimum is rounded up and the maximum rounded down, so both bounds move inward.
            // For example, a computed minimum of 1.231 becomes 1.24. A percent of 1.235 rounds to
            // 1.24 and passes, while 1.234 rounds to 1.23 and fails.
            BigDecimal minPercent = order.toStopLossPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            // The maximum comes from the upper bound of the symbol's price range.
            BigDecimal maxPercent = order.toStopLossPercent(si.getPriceRange().getUpperBound())
                    .setScale(2, RoundingMode.DOWN);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new ValidationError.StopLossTooLow(minPercent.toPlainString());
            }
            if (roundedPercent.compareTo(maxPercent) > 0) {
                return new ValidationError.StopLossTooHigh(maxPercent.toPlainString());
            }
        }
        return checkStopLossOrderPriceLimits(order, si);
    }

    /**
     * Only the intraday part of a position, meaning the cached quantity minus the start-of-day
     * quantity, may be acted on. For example, cached 10 and start-of-day 4 allow up to 6, and 7 is
     * rejected. A missing cached position or start-of-day value counts as 0.
     */
    public final ValidationError validateStartOfDayQuantity(Position position) {
        Position storedPosition = (Position) ProFinanceApi.INSTANCE.getTradingData().getCache().getPositions()
                .get(position.getId());
        BigDecimal oldPositionAmountDB = storedPosition == null ? null : storedPosition.getQuantity();
        if (oldPositionAmountDB == null) {
            oldPositionAmountDB = BigDecimal.ZERO;
        }
        BigDecimal startOfDayUploadedQuantity;
        Double startOfDayQuantity;
        if (storedPosition != null && (startOfDayQuantity = storedPosition.getStartOfDayQuantity()) != null) {
            startOfDayUploadedQuantity = new BigDecimal(String.valueOf(startOfDayQuantity.doubleValue()));
        } else {
            startOfDayUploadedQuantity = null;
        }
        if (startOfDayUploadedQuantity == null) {
            startOfDayUploadedQuantity = BigDecimal.ZERO;
        }
        // If nothing was added after the start of day, including when both values are 0, the whole
        // position is start-of-day.
        if (oldPositionAmountDB.compareTo(startOfDayUploadedQuantity) <= 0) {
            return ValidationError.StartOfDayPositionOnly.INSTANCE;
        }
        if (position.getQuantity().compareTo(oldPositionAmountDB.subtract(startOfDayUploadedQuantity)) <= 0) {
            return null;
        }
        return ValidationError.QuantityExceedsIntradayPart.INSTANCE;
    }

    /**
     * Overload for existing positions with an explicit price. The reference is the quote on the
     * given side, adjusted by the account's spread plan. A missing quote means no check.
     */
    public final ValidationError validateStopLossBelowPrice(Position position, Symbol si, BigDecimal slprice,
            PriceSide side) {
        Account account = position.getAccount();
        BigDecimal marketPrice;
        if (side == PriceSide.ASK) {
            marketPrice = NumberUtils.toBigDecimal(Quote.getAsk$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(Quote.getBid$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(-1));
        if (slprice.compareTo(boundaryPrice) > 0) {
            return new ValidationError.StopLossTooHigh(
                    Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
        }
        return checkStopLossPriceLimits(slprice, si);
    }

    /**
     * Only order types 2, 3 and 4 are checked, and other types always pass. A null price is
     * skipped. The low limit is inclusive and so is the high limit. With limits 10 and 20, the
     * prices 10 and 20 pass, while 9.99 and 20.01 fail. Either price being out of range is enough
     * to fail.
     */
    public final ValidationError checkPriceLimits(Symbol symbol, BigDecimal price, BigDecimal secondPrice,
            int orderType) {
        if (orderType == 2 || orderType == 3 || orderType == 4) {
            if (symbol.hasLowPriceLimit()) {
                BigDecimal lowLimit = new BigDecimal(String.valueOf(symbol.getLowPriceLimit()));
                if (price != null && lowLimit.compareTo(price) > 0
                        || secondPrice != null && lowLimit.compareTo(secondPrice) > 0) {
                    return ValidationError.PriceOutOfLimits.INSTANCE;
                }
            }
            if (!symbol.hasHighPriceLimit()) {
                return null;
            }
            BigDecimal highLimit = new BigDecimal(String.valueOf(symbol.getHighPriceLimit()));
            if ((price == null || highLimit.compareTo(price) >= 0)
                    && (secondPrice == null || highLimit.compareTo(secondPrice) >= 0)) {
                return null;
            }
            return ValidationError.PriceOutOfLimits.INSTANCE;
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

    public final List<ValidationError> validateCancelOrder(Order order, Symbol si, Account account,
            boolean checkConnectionMode) {
        List<ValidationError> list = new ArrayList<>();
        if (ProFinanceApi.INSTANCE.getTradingData().getPermissions().isTradingDisabled()) {
            list.add(ValidationError.CancelRestricted.INSTANCE);
        }
        // Suspension is not checked here, so orders on a suspended symbol can still be cancelled.
        list.addAll(validateCommon(si, account, 2, checkConnectionMode, false));
        // Read-only is reported only when no other error was found, so it never appears alongside
        // others.
        if (list.isEmpty() && account.isReadOnly()) {
            list.add(ValidationError.AccountReadOnly.INSTANCE);
        }
        if (isPendingStatus(order.getStatus())) {
            list.add(new ValidationError.OrderPending(order.getStatus()));
        }
        // An accepted market order can no longer be cancelled.
        if (order.isMarket() && order.getStatus() == OrderStatus.STATUS_ACCEPTED) {
            list.add(new ValidationError.MarketOrderAccepted(order.getStatus()));
        }
        return list;
    }

    public final List<ValidationError> validateModifyOrder(Order order, Symbol si, Account account,
            boolean checkAdvancedTrading, ProductType productType, boolean checkConnectionMode,
            boolean validatePrices) {
        List<ValidationError> list = new ArrayList<>();
        if (ProFinanceApi.INSTANCE.getTradingData().getPermissions().isTradingDisabled()) {
            list.add(ValidationError.ModifyRestricted.INSTANCE);
        }
        // Skipped when trading is disabled, so ModifyRestricted and AdvancedTradingNotAllowed
        // never appear together.
        if (!account.getRules().isAdvancedTradingAllowed() && checkAdvancedTrading
                && !ProFinanceApi.INSTANCE.getTradingData().getPermissions().isTradingDisabled()) {
            list.add(ValidationError.AdvancedTradingNotAllowed.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 1, checkConnectionMode, true));
        if (list.isEmpty() && account.isReadOnly()) {
            list.add(ValidationError.AccountReadOnly.INSTANCE);
        }
        if (isPendingStatus(order.getStatus())) {
            list.add(new ValidationError.OrderPending(order.getStatus()));
        }
        if (order.isMarket() && order.getStatus() == OrderStatus.STATUS_ACCEPTED) {
            list.add(new ValidationError.MarketOrderAccepted(order.getStatus()));
        }
        if (validatePrices) {
            // The order's price and stop price are both checked against the symbol's limits for
            // the order's type.
            ValidationError priceError = checkPriceLimits(si, order.getPrice(), order.getStopPrice(),
                    order.getOrderType());
            if (priceError != null) {
                list.add(priceError);
            }
        }
        return list;
    }

    /**
     * Applies the symbol trading rules without a quantity, then adds position-specific blocks.
     */
    public final List<ValidationError> validateModifyPosition(Position position, Symbol si, Account account,
            boolean checkConnectionMode) {
        List<ValidationError> list = new ArrayList<>();
        list.addAll(validateSymbolTrading$default(this, si, account, 0, checkConnectionMode, null, 16, null));
        Symbol symbol = position.getSymbol();
        if (symbol != null && symbol.isOption()) {
            // Options are looked up in the cache by alternate id so the latest status is used. If
            // the position is not cached, its own status is used.
            Position storedPosition = (Position) ProFinanceApi.INSTANCE.getTradingData().getCache().getPositions()
                    .get(position.getAlternateId());
            if ((storedPosition == null ? position : storedPosition).getStatus() == PositionStatus.PENDING_EXERCISE) {
                list.add(ValidationError.PendingExercise.INSTANCE);
            }
        }
        if (position.getProductType() == ProductType.CORPORATE_ACTION) {
            list.add(ValidationError.CorporateAction.INSTANCE);
        }
        if (list.isEmpty() && account.isReadOnly()) {
            list.add(ValidationError.AccountReadOnly.INSTANCE);
        }
        // Fails only when both order type 1 is disallowed and the account rules forbid position
        // modification.
        if (!si.isOrderTypeAllowed(1, account) && !account.getRules().isPositionModificationAllowed()) {
            list.add(ValidationError.PositionModificationNotAllowed.INSTANCE);
        }
        return list;
    }

    public final List<ValidationError> validateSymbolTrading(Symbol si, Account account, int operationType,
            boolean checkConnectionMode, Integer quantity) {
        List<ValidationError> list = new ArrayList<>(validateCommon(si, account, operationType, checkConnectionMode,
                true));
        // A null quantity skips the check. A zero or negative quantity is invalid.
        if (quantity != null && quantity.intValue() <= 0) {
            list.add(ValidationError.InvalidQuantity.INSTANCE);
        }
        if (!hasAllowedOrderType(si, account)) {
            list.add(new ValidationError.NoAllowedOrderTypes(account.getName()));
        }
        return list;
    }

    public final List<ValidationError> validateMarketOperation(Symbol si, Account account,
            MarketOperation marketOperation, int quantity, boolean unusedOption, ProductType productType,
            boolean checkConnectionMode) {
        List<ValidationError> list = new ArrayList<>();
        // Cash delivery is refused on multi-asset accounts, and physical delivery is refused on
        // any other account mode. The comparison uses the enum ordinals.
        if (si.getInstrument().getDeliveryMethod() == Symbol.DeliveryMethod.CASH.ordinal()
                && account.getAccountMode() == AccountMode.MULTI_ASSET.ordinal()) {
            list.add(ValidationError.CashDeliveryNotSupported.INSTANCE);
        }
        if (si.getInstrument().getDeliveryMethod() == Symbol.DeliveryMethod.PHYSICALLY.ordinal()
                && account.getAccountMode() != AccountMode.MULTI_ASSET.ordinal()) {
            list.add(ValidationError.PhysicalDeliveryNotSupported.INSTANCE);
        }
        if (list.isEmpty() && account.isReadOnly()) {
            list.add(ValidationError.AccountReadOnly.INSTANCE);
        }
        BigDecimal price = marketOperation.getPrice();
        // Only an Order carries a stop price. Other market operations check only their main price.
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        ValidationError priceError = checkPriceLimits(si, price, order != null ? order.getStopPrice() : null,
                marketOperation.getOrderType());
        if (priceError != null) {
            list.add(priceError);
        }
        // The quantity is always boxed here, so the quantity check always runs.
        list.addAll(validateSymbolTrading(si, account, 0, checkConnectionMode, Integer.valueOf(quantity)));
        return list;
    }

    /**
     * Reports at most one error, in priority order: unsupported volume alert, then missing
     * notification targets, then empty message, then expiration.
     */
    public final List<ValidationError> validateAlert(Alert alert) {
        List<ValidationError> list = new ArrayList<>();
        AlertType type = alert == null ? null : alert.getType();
        boolean volumeUnsupported = false;
        if (type == AlertType.VOLUME) {
            Symbol symbol = alert.getSymbol();
            volumeUnsupported = symbol != null && symbol.hasNoVolume();
        }
        // Short-circuit evaluation keeps the target lookup away from a null alert, because a null
        // action never equals PLACE_ORDER_NOTIFY.
        boolean noTargets = (alert != null ? alert.getAction() : null) == AlertAction.PLACE_ORDER_NOTIFY
                && alert.getNotificationTargets().isEmpty();
        String message;
        // A null message is not treated as empty. Only a present message of zero length is.
        boolean emptyMessage = alert != null && (message = alert.getMessage()) != null && message.isEmpty();
        long expirationTime = 0L;
        if (alert != null) {
            Date expirationDate = alert.getExpirationDate();
            if (expirationDate != null) {
                expirationTime = expirationDate.getTime();
            }
        }
        boolean expired = expirationTime <= new Date().getTime();
        if (volumeUnsupported) {
            list.add(ValidationError.VolumeAlertUnsupported.INSTANCE);
        } else if (noTargets) {
            list.add(ValidationError.NoNotificationTargets.INSTANCE);
        } else if (emptyMessage) {
            list.add(ValidationError.EmptyMessage.INSTANCE);
        } else if (expired) {
            list.add(ValidationError.AlertExpired.INSTANCE);
        }
        return list;
    }

    public final List<ValidationError> validateAsset(Asset asset) {
        List<ValidationError> list = new ArrayList<>();
        // An asset named "-" with no symbols is treated as unavailable.
        if ("-".equals(asset.getName()) && asset.getSymbols().isEmpty()) {
            list.add(ValidationError.AssetUnavailable.INSTANCE);
        }
        return list;
    }

    /**
     * Mirror of validateStopLossBelowPrice for stop-losses that must sit above the reference. The
     * stop-loss must be at least one tick above, and only a lower percent bound is checked.
     */
    public final ValidationError validateStopLossAbovePrice(Order order, Symbol si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getStopLossPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(1));
        if (order.getStopLossType() == OffsetType.PRICE || order.getStopLossType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal stopLossPrice = order.getStopLossPrice();
            if (stopLossPrice == null) {
                return null;
            }
            if (stopLossPrice.compareTo(BigDecimal.ZERO) < 0) {
                return ValidationError.NegativeStopLoss.INSTANCE;
            }
            if (stopLossPrice.compareTo(boundaryPrice) < 0) {
                return new ValidationError.StopLossTooLow(
                        Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
            }
        }
        if (order.getStopLossType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getStopLossPercent();
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            BigDecimal minPercent = order.toStopLossPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new ValidationError.StopLossTooLow(minPercent.toPlainString());
            }
        }
        return checkStopLossOrderPriceLimits(order, si);
    }

    /**
     * The reference uses the bid for BID and the ask for any other side.
     */
    public final ValidationError validateStopLossAbovePrice(Position position, Symbol si, BigDecimal slprice,
            PriceSide side) {
        Account account = position.getAccount();
        BigDecimal marketPrice;
        if (side == PriceSide.BID) {
            marketPrice = NumberUtils.toBigDecimal(Quote.getBid$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(Quote.getAsk$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(1));
        if (slprice.compareTo(boundaryPrice) < 0) {
            return new ValidationError.StopLossTooLow(
                    Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
        }
        return checkStopLossPriceLimits(slprice, si);
    }

    /**
     * Unlike modification, closing always checks advanced trading. It reports Restricted when
     * trading is disabled and NotAllowed otherwise, so never both.
     */
    public final List<ValidationError> validateClosePosition(Position position, Symbol si, Account account,
            boolean checkConnectionMode) {
        List<ValidationError> list = new ArrayList<>();
        if (ProFinanceApi.INSTANCE.getTradingData().getPermissions().isTradingDisabled()) {
            list.add(ValidationError.CloseRestricted.INSTANCE);
        }
        if (!account.getRules().isAdvancedTradingAllowed()
                && !ProFinanceApi.INSTANCE.getTradingData().getPermissions().isTradingDisabled()) {
            list.add(ValidationError.AdvancedTradingNotAllowed.INSTANCE);
        }
        if (!account.getRules().isAdvancedTradingAllowed()
                && ProFinanceApi.INSTANCE.getTradingData().getPermissions().isTradingDisabled()) {
            list.add(ValidationError.AdvancedTradingRestricted.INSTANCE);
        }
        list.addAll(validateCommon(si, account, 1, checkConnectionMode, true));
        Symbol symbol = position.getSymbol();
        if (symbol != null && symbol.isOption()) {
            Position storedPosition = (Position) ProFinanceApi.INSTANCE.getTradingData().getCache().getPositions()
                    .get(position.getAlternateId());
            if ((storedPosition == null ? position : storedPosition).getStatus() == PositionStatus.PENDING_EXERCISE) {
                list.add(ValidationError.PendingExercise.INSTANCE);
            }
        }
        if (position.getProductType() == ProductType.CORPORATE_ACTION) {
            list.add(ValidationError.CorporateAction.INSTANCE);
        }
        if (list.isEmpty() && account.isReadOnly()) {
            list.add(ValidationError.AccountReadOnly.INSTANCE);
        }
        // The quantity to close must not exceed the symbol's maximum for the position's operation
        // type.
        if (ProFinanceApi.INSTANCE.getTradingData().getPermissions().isQuantityLimitEnabled()) {
            BigDecimal maxQuantity = Symbol.getMaxQuantity$default(si, position.getOperationType(), null, 2, null);
            if (position.getQuantity().compareTo(maxQuantity) > 0) {
                list.add(ValidationError.QuantityLimitExceeded.INSTANCE);
            }
        }
        return list;
    }

    /**
     * Take-profit that must sit above the reference. It must be at least one tick above, rounding
     * follows the stop-loss rules, and the symbol's limits are checked last.
     */
    public final ValidationError validateTakeProfitAbovePrice(Order order, Symbol si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getTakeProfitPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(1));
        if (order.getTakeProfitType() == OffsetType.PRICE
                || order.getTakeProfitType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal takeProfitPrice = order.getTakeProfitPrice();
            if (takeProfitPrice == null) {
                return null;
            }
            if (takeProfitPrice.compareTo(BigDecimal.ZERO) < 0) {
                return ValidationError.NegativeTakeProfit.INSTANCE;
            }
            if (takeProfitPrice.compareTo(boundaryPrice) < 0) {
                return new ValidationError.TakeProfitTooLow(
                        Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
            }
        }
        if (order.getTakeProfitType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getTakeProfitPercent();
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            BigDecimal minPercent = order.toTakeProfitPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new ValidationError.TakeProfitTooLow(minPercent.toPlainString());
            }
        }
        return checkTakeProfitOrderPriceLimits(order, si);
    }

    public final ValidationError validateTakeProfitAbovePrice(Position position, Symbol si, BigDecimal tpprice,
            PriceSide side) {
        Account account = position.getAccount();
        BigDecimal marketPrice;
        if (side == PriceSide.ASK) {
            marketPrice = NumberUtils.toBigDecimal(Quote.getAsk$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(Quote.getBid$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(1));
        if (tpprice.compareTo(boundaryPrice) < 0) {
            return new ValidationError.TakeProfitTooLow(
                    Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
        }
        return checkTakeProfitPriceLimits(tpprice, si);
    }

    /**
     * Unlike close and modify, read-only is reported here even alongside other errors.
     */
    public final List<ValidationError> validateReversePosition(Position position, Symbol si, Account account,
            boolean checkConnectionMode) {
        List<ValidationError> list = new ArrayList<>();
        list.addAll(validateSymbolTrading$default(this, si, account, 0, checkConnectionMode, null, 16, null));
        if (account.isReadOnly()) {
            list.add(ValidationError.AccountReadOnly.INSTANCE);
        }
        // A restricted instrument blocks reversal unless the restriction is lifted for this
        // symbol.
        if (si.getInstrument().isRestricted() && !si.isRestrictionLifted()) {
            list.add(ValidationError.SymbolRestricted.INSTANCE);
        }
        return list;
    }

    /**
     * Take-profit that must sit below the reference. It must be at least one tick below, and the
     * maximum percent comes from the upper bound of the price range.
     */
    public final ValidationError validateTakeProfitBelowPrice(Order order, Symbol si) {
        BigDecimal marketPrice = getMarketPrice(order, order.getTakeProfitPriceSide());
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(-1));
        if (order.getTakeProfitType() == OffsetType.PRICE
                || order.getTakeProfitType() == OffsetType.PROTECTIVE_ABSOLUTE) {
            BigDecimal takeProfitPrice = order.getTakeProfitPrice();
            if (takeProfitPrice == null) {
                return null;
            }
            if (takeProfitPrice.compareTo(BigDecimal.ZERO) < 0) {
                return ValidationError.NegativeTakeProfit.INSTANCE;
            }
            if (takeProfitPrice.compareTo(boundaryPrice) > 0) {
                return new ValidationError.TakeProfitTooHigh(
                        Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
            }
        }
        if (order.getTakeProfitType() == OffsetType.PERCENT) {
            BigDecimal percent = order.getTakeProfitPercent();
            BigDecimal roundedPercent = percent == null ? null : percent.setScale(2, RoundingMode.HALF_UP);
            if (roundedPercent == null) {
                return null;
            }
            BigDecimal minPercent = order.toTakeProfitPercent(boundaryPrice).setScale(2, RoundingMode.UP);
            BigDecimal maxPercent = order.toTakeProfitPercent(si.getPriceRange().getUpperBound())
                    .setScale(2, RoundingMode.DOWN);
            if (roundedPercent.compareTo(minPercent) < 0) {
                return new ValidationError.TakeProfitTooLow(minPercent.toPlainString());
            }
            if (roundedPercent.compareTo(maxPercent) > 0) {
                return new ValidationError.TakeProfitTooHigh(maxPercent.toPlainString());
            }
        }
        return checkTakeProfitOrderPriceLimits(order, si);
    }

    public final ValidationError validateTakeProfitBelowPrice(Position position, Symbol si, BigDecimal tpprice,
            PriceSide side) {
        Account account = position.getAccount();
        BigDecimal marketPrice;
        if (side == PriceSide.BID) {
            marketPrice = NumberUtils.toBigDecimal(Quote.getBid$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        } else {
            marketPrice = NumberUtils.toBigDecimal(Quote.getAsk$default(si.getQuote(),
                    account == null ? null : account.getSpreadPlan(si), false, 2, null));
        }
        if (marketPrice == null) {
            return null;
        }
        BigDecimal boundaryPrice = si.shiftByTicks(marketPrice, new BigDecimal(-1));
        if (tpprice.compareTo(boundaryPrice) > 0) {
            return new ValidationError.TakeProfitTooHigh(
                    Symbol.formatPrice$default(si, boundaryPrice.doubleValue(), false, false, null, 14, null));
        }
        return checkTakeProfitPriceLimits(tpprice, si);
    }
}
