/*
 * Holds one trading position's quote-derived prices, identifiers and protective orders on top of
 * Position2. updateOrders() turns the base-class stop-loss and take-profit settings into Order
 * objects through buildOrder(). setPrimaryOrder() and setSecondaryOrder() write each order's
 * values back into those same base-class settings. PriceResolver picks a bid, ask or last price
 * from the symbol's quotes, and refreshPrices() and recalculate() store what it returns. Two
 * lazily built calendars, one in the exchange time zone and one in the cache manager's zone, are
 * reused by isExpiringToday() to compare dates.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.MarginAlert;
import com.lorrerel.profinanceapi.messages2.QuoteRecord;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.session.MarketPhase;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.ExerciseStyle;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuoteUpdateType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class Position3 extends Position2 {

    /**
     * Stateless helper holding the quote-selection rule; FACTORY is the instance this class uses.
     */
    public static final class PriceResolver {
        private PriceResolver() {
        }

        /**
         * The marker argument is ignored; FACTORY passes null.
         */
        public PriceResolver(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the price and trend for one side of the symbol's primary quote data. A null
         * symbolInfo gives NaN with trend 0. When position is not null,
         * position.evaluate(symbolInfo) is passed to the bid or ask lookup; otherwise null is
         * passed.
         */
        public final PriceDirection resolvePrice(Position position, SymbolInfo symbolInfo, int side) {
            Integer lastTrend;
            double lastPrice;
            if (symbolInfo == null) {
                return new PriceDirection(Double.NaN, 0);
            }
            // bid/ask quotes are used for bid-ask symbols and for bid-ask-trade symbols in the main session
            if (symbolInfo.getInstrument().getQuoteUpdateType() == QuoteUpdateType.LATEST_BID_ASK.ordinal()
                    || (symbolInfo.getInstrument().getQuoteUpdateType() == QuoteUpdateType.LATEST_BID_ASK_TRADE.ordinal() && symbolInfo.getExchangeInfo() != null && symbolInfo.getExchangeInfo().getDefaultSession() != null && symbolInfo.getExchangeInfo().getDefaultSession().getKind() == MarketPhase.MAIN.ordinal())) {
                // Side 0 reads the bid, and every other side value reads the ask.
                if (side == 0) {
                    lastTrend = symbolInfo.getPrimaryCalc().getBidTrend();
                    lastPrice = QuoteData.getBidPriceAt$default(symbolInfo.getPrimaryCalc(), position == null ? null : position.evaluate(symbolInfo), false, 2, null);
                } else {
                    lastTrend = symbolInfo.getPrimaryCalc().getAskTrend();
                    lastPrice = QuoteData.getAskPriceAt$default(symbolInfo.getPrimaryCalc(), position == null ? null : position.evaluate(symbolInfo), false, 2, null);
                }
                // A missing bid or ask comes back as NaN, so the last trade price and its trend
                // replace it; a one-sided quote still yields a price.
                if (Double.isNaN(lastPrice)) {
                    lastTrend = symbolInfo.getPrimaryCalc().getLastTrend();
                    lastPrice = symbolInfo.getPrimaryCalc().getLastPrice();
                }
            } else {
                lastTrend = symbolInfo.getPrimaryCalc().getLastTrend();
                lastPrice = symbolInfo.getPrimaryCalc().getLastPrice();
            }
            // A null trend is reported as 0, the same value as for a missing symbol.
            return new PriceDirection(lastPrice, lastTrend != null ? lastTrend.intValue() : 0);
        }
    }

    /**
     * Shared resolver behind computePriceInfo(), so refreshPrices() and recalculate() use the same
     * rule.
     */
    public static final PriceResolver FACTORY = new PriceResolver(null);

    /**
     * After the first call this returns the same Calendar each time, so each reader sets its time
     * before reading fields, as isExpiringToday() does.
     */
    private Calendar getCurrentDateCalendar() {
        return (Calendar) this.currentDateCalendarProvider.getValue();
    }

    /**
     * Same reuse rule as the current-date calendar; this one is in the cache manager's time zone.
     */
    private Calendar getLastTradeDateCalendar() {
        return (Calendar) this.lastTradeDateCalendarProvider.getValue();
    }

    /**
     * Absolute tick distance between slPrice and the symbol's current price level for this
     * position's market and side. It is zero without a primary order or a symbol. With no current
     * price level it returns the primary order's target price (zero when null) instead of a
     * distance. For example, if the two prices convert to 406 and 400 ticks, the result is 6.
     */
    private BigDecimal calculateStopDistance(BigDecimal slPrice) {
        Order currOrder = this.primaryOrder;
        if (currOrder == null) {
            return BigDecimal.ZERO;
        }
        SymbolInfo symbolInfo = getSymbolInfo();
        if (symbolInfo == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal currentPrice = symbolInfo.getPriceLevel(resolveMarketType(), getSide());
        if (currentPrice == null) {
            BigDecimal targetPrice = currOrder.getTargetPrice();
            return targetPrice == null ? BigDecimal.ZERO : targetPrice;
        }
        return symbolInfo.convertPriceToTicks(currentPrice).subtract(symbolInfo.convertPriceToTicks(slPrice)).abs();
    }

    /**
     * Builds an inactive order for this position's symbol, copying its mob type, type id, amount
     * and category, and storing currOrderType as the multiplier. The period type comes from the
     * row for currOrderType in the symbol route's matrix. The switch below then fills in the
     * prices and the ticket that the type needs.
     */
    private Order buildOrder(int currOrderType, BigDecimal price, BigDecimal limitPrice, BigDecimal ticks, PriceSide orderTrailingOrder) {
        // Default period type 1, kept when no route, matrix row or allowed period picks another.
        int i = 1;
        Order order = new Order(getSymbol());
        order.setMobType(getMobType());
        order.setTypeId(getTypeId());
        order.setAmount(getAmount());
        order.setCategory(getCategory());
        order.setTrailingOrder(orderTrailingOrder);
        SymbolInfo symbolInfo = getSymbolInfo();
        Map<Integer, Boolean> periods = null;
        OrderParams params = symbolInfo != null ? symbolInfo.getRoute() : null;
        Map<Integer, Map<Integer, Boolean>> matrix = params != null ? params.getMatrix() : null;
        if (matrix != null) {
            periods = matrix.get(Integer.valueOf(currOrderType));
        }
        if (periods != null) {
            // With every flag false, or an empty row, period 1 is used.
            boolean anyAllowed = false;
            for (Boolean allowed : periods.values()) {
                if (allowed.booleanValue()) {
                    anyAllowed = true;
                    break;
                }
            }
            if (anyAllowed) {
                // Period 2 is preferred, then 4, then 1; for example, a row {1: true, 4: true}
                // gives period 4 with an expiry date.
                if (Boolean.TRUE.equals(periods.get(2))) {
                    order.setPeriodType(2);
                } else if (Boolean.TRUE.equals(periods.get(4))) {
                    order.setPeriodType(4);
                    // expires 365 days from now
                    order.setExpirationDate(new Date(System.currentTimeMillis() + 31536000000L));
                } else {
                    // An allowed period 1 stays as the default, so {1: true, 3: true} gives 1
                    // while {3: true, 5: true} gives 3.
                    if (!Boolean.TRUE.equals(periods.get(1))) {
                        // otherwise the allowed period with the lowest key is used
                        Map.Entry<Integer, Boolean> firstTrue = null;
                        // Sorting by key makes the first true entry the lowest allowed key; a null
                        // key sorts first and, if chosen, leaves period 1.
                        for (Object next : CollectionsKt.sortedWith(periods.entrySet(), new EntryKeyComparator())) {
                            Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) next;
                            if (entry.getValue().booleanValue()) {
                                firstTrue = entry;
                                break;
                            }
                        }
                        if (firstTrue != null) {
                            Integer key = firstTrue.getKey();
                            if (key != null) {
                                i = key;
                            }
                        }
                    }
                    order.setPeriodType(i);
                }
            } else {
                order.setPeriodType(i);
            }
        } else {
            order.setPeriodType(i);
        }
        order.setActive(false);
        // The order type is kept in the multiplier field; setPrimaryOrder() and
        // getStopLossDistance() read it back from there.
        order.setMultiplier(currOrderType);
        order.setSide(isBuy() ? 1 : 0);
        // Each order built here carries the position's order number as its ticket id.
        order.setTicketId(this.orderNumber);
        // Types 2 and 4 carry the stop-loss ticket as open time, and type 3 carries the
        // take-profit ticket, with -1 when none is set; type 4 also gets limitPrice. Any other
        // type gets no price or open time.
        switch (currOrderType) {
            case 2:
                order.setPrice(price);
                Long stopLossTicket = getStopLossTicket();
                order.setOpenTime(stopLossTicket == null ? -1L : stopLossTicket.longValue());
                break;
            case 3:
                order.setPrice(price);
                Long takeProfitTicket = getTakeProfitTicket();
                order.setOpenTime(takeProfitTicket == null ? -1L : takeProfitTicket.longValue());
                break;
            case 4:
                order.setPrice(price);
                order.setLimitPrice(limitPrice);
                Long stopLossTicket2 = getStopLossTicket();
                order.setOpenTime(stopLossTicket2 == null ? -1L : stopLossTicket2.longValue());
                break;
            // For type 5, price is the stop tick offset and ticks is the target value;
            // setPrimaryOrder() reads these two slots back into stopTicks and targetTicks.
            case 5:
                order.setTargetPrice(price);
                Long stopLossTicket3 = getStopLossTicket();
                order.setOpenTime(stopLossTicket3 == null ? -1L : stopLossTicket3.longValue());
                if (ticks != null) {
                    order.setStopLossPrice(ticks);
                    break;
                }
                break;
        }
        return order;
    }

    /**
     * Absolute tick distance from the position's price to p; zero without a symbol.
     */
    private BigDecimal calculateDistanceFrom(BigDecimal p) {
        SymbolInfo symbolInfo = getSymbolInfo();
        if (symbolInfo == null) {
            return BigDecimal.ZERO;
        }
        return symbolInfo.convertPriceToTicks(getPrice()).subtract(symbolInfo.convertPriceToTicks(p)).abs();
    }

    /**
     * Lazily built calendar in the symbol's exchange time zone; see the constructor.
     */
    private final Lazy currentDateCalendarProvider;

    /**
     * Lazily built calendar from DefaultCalendarFactory, in the cache manager's time zone.
     */
    private final Lazy lastTradeDateCalendarProvider;
    /**
     * Entry price; setPrice() and setPrice2() both write it, and entryPrice() converts it to
     * BigDecimal.
     */
    private double price2;
    /**
     * pointDistance, highPrice, lowPrice, openPrice, averagePrice and riskAmount start as NaN in
     * the constructor; the other double fields here start at 0.
     */
    private double pointDistance;
    private double highPrice;
    private double lowPrice;
    private double openPrice;
    private double bidPrice;
    private double askPrice;
    /**
     * getValue() and setValue() also read and write this field.
     */
    private double tradePrice;
    private double offsetTicks;
    /**
     * setNetValue() also overwrites this field.
     */
    private double averagePrice;
    private double riskAmount;
    private double marketPrice;
    private double profitLoss;
    private double quantity;
    private Double maxPrice;
    private Double closePrice;
    /**
     * Trailing stop offset in ticks: used by updateOrders() in TR_OFFSET mode and filled from a
     * type-5 primary order.
     */
    private BigDecimal stopTicks;
    /**
     * Target value derived from stopTicks by updateTargetTicks(), carried in a type-5 order's
     * stop-loss price slot.
     */
    private BigDecimal targetTicks;
    /**
     * Starts empty; the getter hands out this same map, so callers fill and read it in place.
     */
    private HashMap<Long, Position3> positionsById;
    private OptionExerciseStatus positionType;

    private CorporateActionType positionSide;

    private String orderTag;

    /**
     * Stop-loss order, built by updateOrders() as type 2, 4 or 5; set it through setPrimaryOrder()
     * so the base-class stop-loss settings follow.
     */
    private Order primaryOrder;
    /**
     * Take-profit order, built by updateOrders() as type 3; set it through setSecondaryOrder() for
     * the same reason.
     */
    private Order secondaryOrder;

    /**
     * Separate from the base class's getStopPrice(): holds the quote price stored by
     * refreshPrices() and read by getStopPrice3().
     */
    private Double stopPrice;

    private Double limitPrice;

    private Double targetPrice;
    /**
     * Serves as the position id, as the ticket id of built orders and as the value linkedOrderId
     * is compared with.
     */
    private long orderNumber;

    /**
     * -1 means no link, which makes isCurrent() true and isOrderChanged() false.
     */
    private long linkedOrderId;

    public final double getPrice2() {
        return this.price2;
    }

    public final double getPointDistance() {
        return this.pointDistance;
    }

    public final double getHighPrice() {
        return this.highPrice;
    }

    public final double getLowPrice() {
        return this.lowPrice;
    }

    public final double getOpenPrice() {
        return this.openPrice;
    }

    public final void setPositionSide(CorporateActionType corporateActionType) {
        this.positionSide = corporateActionType;
    }

    public final void setPositionType(OptionExerciseStatus optionExerciseStatus) {
        this.positionType = optionExerciseStatus;
    }

    /**
     * The calendar lambdas run only on first use, so getSymbolInfo() and the cache manager are not
     * touched during construction.
     */
    public Position3(SymbolID symbolID) {
        super(symbolID);
        this.pointDistance = Double.NaN;
        this.highPrice = Double.NaN;
        this.lowPrice = Double.NaN;
        this.openPrice = Double.NaN;
        this.averagePrice = Double.NaN;
        this.riskAmount = Double.NaN;
        this.linkedOrderId = -1;
        this.positionsById = new HashMap<>();
        this.positionType = OptionExerciseStatus.EMPTY;
        this.positionSide = CorporateActionType.NONE;

        // calendar in the time zone of the symbol's exchange, or the default one
        final class Position3CurrentDateCalendar extends Lambda implements Function0 {
            Position3CurrentDateCalendar() {
                super(0);
            }

            /**
             * Uses the exchange time zone when the symbol and its exchange info have one, and the
             * JVM default otherwise. The zone is fixed when the lazy value is first read; a later
             * change of symbol info does not move it.
             */
            public final Calendar getCalendar() {
                SymbolInfo symbolInfo = Position3.this.getSymbolInfo();
                TimeZone zone = null;
                if (symbolInfo != null) {
                    TradingCalendar exchangeInfo = symbolInfo.getExchangeInfo();
                    if (exchangeInfo != null) {
                        zone = exchangeInfo.getTimeZone();
                    }
                }
                return Calendar.getInstance(zone == null ? TimeZone.getDefault() : zone);
            }

            @Override
            public Object invoke() {
                return getCalendar();
            }
        }

        this.currentDateCalendarProvider = LazyKt.lazy(new Position3CurrentDateCalendar());
        // The singleton lambda is shared by every position, but each position still gets its own
        // Calendar from its own lazy value.
        this.lastTradeDateCalendarProvider = LazyKt.lazy((Function0) DefaultCalendarFactory.INSTANCE);
    }

    @Override
    public BigDecimal computeProfit() {
        Order currOrder = this.primaryOrder;
        return currOrder != null ? calculateDistanceFrom(currOrder.getPrice()) : BigDecimal.ZERO;
    }

    @Override
    public BigDecimal computeMarketValue() {
        Order currOrder = this.secondaryOrder;
        BigDecimal secondaryPrice = currOrder == null ? null : currOrder.getPrice();
        if (secondaryPrice == null) {
            return BigDecimal.ZERO;
        }
        SymbolInfo symbolInfo = getSymbolInfo();
        if (symbolInfo == null) {
            return BigDecimal.ZERO;
        }
        return symbolInfo.convertPriceToTicks(getPrice()).subtract(symbolInfo.convertPriceToTicks(secondaryPrice)).abs();
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public BigDecimal entryPrice() {
        BigDecimal decimal = NumberUtils.toBigDecimal(this.price2);
        if (decimal == null) {
            decimal = BigDecimal.ZERO;
        }
        return decimal;
    }

    /**
     * Copies base-class state with copyFrom(), then the fields listed below. The orders go through
     * their setters, so the base-class stop-loss and take-profit settings are rebuilt from them,
     * while the Order objects themselves are shared with other. Fields not listed keep the
     * constructor's defaults; these include offsetTicks, riskAmount, orderTag, stopPrice,
     * limitPrice, targetPrice, linkedOrderId and the fields declared further down.
     */
    public Position3(Position3 other) {
        this(other.getSymbol());
        super.copyFrom(other);
        this.pointDistance = other.pointDistance;
        this.price2 = other.price2;
        setRate(other.getRate());
        this.highPrice = other.highPrice;
        this.lowPrice = other.lowPrice;
        this.openPrice = other.openPrice;
        this.bidPrice = other.bidPrice;
        this.askPrice = other.askPrice;
        this.tradePrice = other.tradePrice;
        this.averagePrice = other.averagePrice;
        this.marketPrice = other.marketPrice;
        this.quantity = other.quantity;
        this.maxPrice = other.maxPrice;
        this.closePrice = other.closePrice;
        this.profitLoss = other.profitLoss;
        this.orderNumber = other.orderNumber;
        setPrimaryOrder(other.primaryOrder);
        setSecondaryOrder(other.secondaryOrder);
        // Assigned after setPrimaryOrder(), which fills stopTicks and targetTicks from a type-5
        // order, so other's own values are the ones kept.
        this.stopTicks = other.stopTicks;
        this.targetTicks = other.targetTicks;
    }

    public final double getBidPrice() {
        return this.bidPrice;
    }

    public final double getAskPrice() {
        return this.askPrice;
    }

    public final double getTradePrice() {
        return this.tradePrice;
    }

    public final double getOffsetTicks() {
        return this.offsetTicks;
    }

    public final double getAveragePrice() {
        return this.averagePrice;
    }

    public final double getRiskAmount() {
        return this.riskAmount;
    }

    public final double getProfitLoss() {
        return this.profitLoss;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final long getOrderNumber() {
        return this.orderNumber;
    }

    public final long getLinkedOrderId() {
        return this.linkedOrderId;
    }

    public final BigDecimal getStopTicks() {
        return this.stopTicks;
    }

    public final BigDecimal getTargetTicks() {
        return this.targetTicks;
    }

    /**
     * Returns the live map, not a copy.
     */
    public final HashMap<Long, Position3> getPositionsById() {
        return this.positionsById;
    }

    public final OptionExerciseStatus getPositionType() {
        return this.positionType;
    }

    public final CorporateActionType getPositionSide() {
        return this.positionSide;
    }

    public final Double getStopPrice3() {
        return this.stopPrice;
    }

    public final Double getLimitPrice() {
        return this.limitPrice;
    }

    public final String getOrderTag() {
        return this.orderTag;
    }

    public final Double getTargetPrice() {
        return this.targetPrice;
    }

    public final Order getPrimaryOrder() {
        return this.primaryOrder;
    }

    public final Order getSecondaryOrder() {
        return this.secondaryOrder;
    }

    /**
     * Acts only with a symbol, a stopTicks value and stop-loss mode TR_OFFSET. It converts
     * getProfit() to ticks, subtracts stopTicks for side 0 or adds them for any other side, and
     * converts the result back to a price in targetTicks. For example, 40 profit ticks and
     * stopTicks 10 give 30 ticks for side 0 and 50 otherwise.
     */
    public final void updateTargetTicks() {
        BigDecimal bigDecimal;
        SymbolInfo symbolInfo = getSymbolInfo();
        if (symbolInfo == null) {
            return;
        }
        BigDecimal bigDecimal2 = this.stopTicks;
        if (bigDecimal2 == null) {
            return;
        }
        boolean hasStopTicks = false;
        if (bigDecimal2 != null) {
            hasStopTicks = true;
        }
        if (hasStopTicks & (getStopLossMode() == OffsetType.TR_OFFSET)) {
            // String.valueOf keeps the double's shortest decimal form, so 12.5 stays exactly 12.5;
            // a NaN or infinite profit makes the BigDecimal constructor throw
            // NumberFormatException.
            BigDecimal convertPriceToTicks = symbolInfo.convertPriceToTicks(new BigDecimal(String.valueOf(getProfit())));
            if (getSide() == 0) {
                bigDecimal = convertPriceToTicks.subtract(bigDecimal2);
            } else {
                bigDecimal = convertPriceToTicks.add(bigDecimal2);
            }
            this.targetTicks = symbolInfo.ticksToPrice(bigDecimal);
        }
    }

    /**
     * Rebuilds both protective orders from the base-class settings. The primary is cleared when
     * there is no stop-loss value and no trailing setup. It is built as type 5 in TR_OFFSET mode
     * with stopTicks, as type 4 with both a stop price and a stop value, or as type 2 with the
     * value alone. TR_OFFSET with a stop value but no stopTicks leaves the current primary order
     * in place.
     */
    public final void updateOrders() {
        if (getStopLossValue() == null && (this.stopTicks == null || getStopLossMode() != OffsetType.TR_OFFSET)) {
            setPrimaryOrder(null);
        } else if (getStopLossMode() == OffsetType.TR_OFFSET) {
            BigDecimal bigDecimal = this.stopTicks;
            if (bigDecimal != null) {
                // buildOrder() reads the stop-loss ticket before setPrimaryOrder() resets it, so
                // the ticket carries over to the new order through its open time.
                setPrimaryOrder(buildOrder(5, bigDecimal, null, this.targetTicks, getTakeProfitOrder()));
            }
        } else {
            BigDecimal bigDecimal2 = getStopPrice();
            BigDecimal bigDecimal3 = getStopLossValue();
            if (bigDecimal2 == null || bigDecimal3 == null) {
                if (bigDecimal3 != null) {
                    setPrimaryOrder(buildOrder(2, bigDecimal3, null, null, getTakeProfitOrder()));
                }
            } else {
                setPrimaryOrder(buildOrder(4, bigDecimal2, bigDecimal3, null, getTakeProfitOrder()));
            }
        }
        // The secondary is built after the primary, using the trailing order that
        // setSecondaryOrder() last stored in stopLossOrder; the primary likewise gets the one that
        // setPrimaryOrder() last stored in takeProfitOrder.
        BigDecimal bigDecimal4 = getTakeProfitValue();
        if (bigDecimal4 != null) {
            setSecondaryOrder(buildOrder(3, bigDecimal4, null, null, getStopLossOrder()));
        } else {
            setSecondaryOrder(null);
        }
    }

    /**
     * For a type-4 order that is not executed yet, the distance is measured to its limit price
     * (zero without one); otherwise it is measured to the order's price.
     */
    public final BigDecimal getStopLossDistance() {
        Order order = this.primaryOrder;
        if (order == null) {
            return BigDecimal.ZERO;
        }
        if (order.getMultiplier() == 4 && !order.isExecuted()) {
            BigDecimal bigDecimal = order.getLimitPrice();
            if (bigDecimal == null) {
                return BigDecimal.ZERO;
            }
            return calculateStopDistance(bigDecimal);
        }
        return calculateStopDistance(order.getPrice());
    }

    /**
     * For example, orderNumber 7 with link 9 gives true, while link 7 or -1 gives false;
     * isCurrent() is its exact opposite.
     */
    public final boolean isOrderChanged() {
        long linkedId = this.linkedOrderId;
        return linkedId != -1L && this.orderNumber != linkedId;
    }

    public final boolean isCurrent() {
        long linkedId = this.linkedOrderId;
        return linkedId == -1L || this.orderNumber == linkedId;
    }

    /**
     * Mirrors the order into the base-class take-profit settings: the ticket from its open time,
     * the value from its price, its trailing order into stopLossOrder, and mode PRICE. Null clears
     * all four, with ticket -1.
     */
    public final void setSecondaryOrder(Order order) {
        this.secondaryOrder = order;
        PriceSide priceSide = null;
        if (order != null) {
            setTakeProfitTicket(Long.valueOf(order.getOpenTime()));
            Order order3 = this.secondaryOrder;
            setTakeProfitValue(order3 == null ? null : order3.getPrice());
            Order order4 = this.secondaryOrder;
            if (order4 != null) {
                priceSide = order4.getTrailingOrder();
            }
            setStopLossOrder(priceSide);
            setTakeProfitMode(OffsetType.PRICE);
            return;
        }
        setTakeProfitValue(null);
        setTakeProfitMode(null);
        setStopLossOrder(null);
        setTakeProfitTicket(-1L);
    }

    /**
     * Clears every base-class stop-loss setting first, then refills them by the order type kept in
     * the multiplier. Type 4 gives the limit price as value and the price as stop price, type 2
     * gives the price as value, and type 5 fills stopTicks and targetTicks in TR_OFFSET mode.
     * Other types leave the mode null. stopTicks and targetTicks are written only for type 5 and
     * are not cleared here.
     */
    public final void setPrimaryOrder(Order order) {
        this.primaryOrder = order;
        setStopLossValue(null);
        setTakeProfitOrder(null);
        setStopPrice(null);
        setStopLossMode(null);
        setStopLossTicket(-1L);
        Order order2 = this.primaryOrder;
        if (order2 != null) {
            Integer orderType = order2.getMultiplier();
            if (orderType != null && orderType.intValue() == 4) {
                setStopLossValue(order2.getLimitPrice());
                setStopPrice(order2.getPrice());
                setStopLossMode(OffsetType.PRICE);
            } else if (orderType != null && orderType.intValue() == 2) {
                setStopLossValue(order2.getPrice());
                setStopLossMode(OffsetType.PRICE);
            } else if (orderType != null && orderType.intValue() == 5) {
                this.stopTicks = order2.getTargetPrice();
                this.targetTicks = order2.getStopLossPrice();
                setStopLossMode(OffsetType.TR_OFFSET);
            }
            // Set for every non-null order, whatever its type.
            setTakeProfitOrder(order2.getTrailingOrder());
            setStopLossTicket(Long.valueOf(order2.getOpenTime()));
        }
    }

    /**
     * True when any of stop-loss value, take-profit value, stop price or stopTicks differs by
     * DecimalUtils.isEqual; the orders themselves and targetTicks are not compared.
     */
    public final boolean differsFrom(Position3 newPosition) {
        return (DecimalUtils.isEqual(newPosition.getStopLossValue(), getStopLossValue()) ^ true) || (DecimalUtils.isEqual(newPosition.getTakeProfitValue(), getTakeProfitValue()) ^ true) || (DecimalUtils.isEqual(newPosition.getStopPrice(), getStopPrice()) ^ true) || (DecimalUtils.isEqual(newPosition.stopTicks, this.stopTicks) ^ true);
    }

    /**
     * Stores the resolved quote price in stopPrice (read by getStopPrice3()) and the trend in
     * linkedOrderId.
     */
    public final void refreshPrices() {
        PriceDirection info = computePriceInfo();
        setStopPrice3(info.getPrice());
        setLinkedOrderId(info.getDirection());
    }

    /**
     * Passes resolveMarketType() as the position and this position's side to the shared resolver.
     */
    public final PriceDirection computePriceInfo() {
        return FACTORY.resolvePrice(resolveMarketType(), getSymbolInfo(), getSide());
    }

    /**
     * False without a symbol or opening date, for non-options, and for a position that is not
     * current. American style gives true. European gives true only while the exchange's default
     * session is active and the current date matches the opening date. Other styles give false.
     */
    public final boolean isExpiringToday() {
        SymbolInfo symbolInfo = getSymbolInfo();
        if (symbolInfo == null) {
            return false;
        }
        ExerciseStyle exerciseStyle = symbolInfo.getInstrument().getExerciseStyle();
        Date expDate = symbolInfo.getOpeningDate();
        if (expDate == null) {
            return false;
        }
        boolean z = false;
        TradingCalendar office = symbolInfo.getExchangeInfo();
        MarketSnapshot marketSnapshot = office == null ? null : office.getDefaultSession();
        if (marketSnapshot != null) {
            z = marketSnapshot.getActive();
        }
        if (symbolInfo.isOptions() && isCurrent()) {
            if (exerciseStyle == null) {
                return false;
            }
            switch (exerciseStyle) {
                case AMERICAN:
                    return true;
                case EUROPEAN:
                    if (z) {
                        // Times are set on every call because the lazy calendars are reused
                        // objects; each calendar keeps its own time zone.
                        getCurrentDateCalendar().setTime(new Date());
                        getLastTradeDateCalendar().setTime(expDate);
                        // same year and same day of year
                        if (getCurrentDateCalendar().get(1) != getLastTradeDateCalendar().get(1) || getCurrentDateCalendar().get(6) != getLastTradeDateCalendar().get(6)) {
                            return false;
                        }
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Writes this class's stopPrice field, not the base class's stop price.
     */
    public final void setStopPrice3(Double value) {
        this.stopPrice = value;
    }

    public final void setOrderTag(String value) {
        this.orderTag = value;
    }

    /**
     * Writes the same field as setPrice2().
     */
    public final void setPrice(double value) {
        this.price2 = value;
    }

    public final void setOrderNumber(long value) {
        this.orderNumber = value;
    }

    public final void setLimitPrice(Double value) {
        this.limitPrice = value;
    }

    public final void setPointDistance(double pointDistance) {
        this.pointDistance = pointDistance;
    }

    public final void setLinkedOrderId(long value) {
        this.linkedOrderId = value;
    }

    public final void setTargetPrice(Double value) {
        this.targetPrice = value;
    }

    public final void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public final void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public final void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public final void setBidPrice(double value) {
        this.bidPrice = value;
    }

    public final void setAskPrice(double value) {
        this.askPrice = value;
    }

    public final void setStopTicks(BigDecimal value) {
        this.stopTicks = value;
    }

    public final void setTradePrice(double value) {
        this.tradePrice = value;
    }

    public final void setTargetTicks(BigDecimal value) {
        this.targetTicks = value;
    }

    public final void setOffsetTicks(double value) {
        this.offsetTicks = value;
    }

    public final void setAveragePrice(double value) {
        this.averagePrice = value;
    }

    public final void setRiskAmount(double value) {
        this.riskAmount = value;
    }

    public final void setProfitLoss(double value) {
        this.profitLoss = value;
    }

    public final void setQuantity(double value) {
        this.quantity = value;
    }

    /**
     * The position's id: its order number, the id PositionManager keeps it under.
     */
    public final long getPositionId() {
        return getOrderNumber();
    }

    private Long accountId;
    private double baseProfit;
    private double baseValue;
    private boolean buySide;
    private Double fillPrice;
    /**
     * Primary order id; setPrimaryOrderId() writes it too.
     */
    private Long firstId2;
    /**
     * Secondary order id; setSecondaryOrderId() writes it too.
     */
    private Long lastId;
    private boolean marginStock;
    private double netValue;
    private double openValue;
    private String orderRef;
    private Double posValue;
    private Position position;
    private Double premiumFactor;
    private Double price1;
    private int priceSource;
    private MarginAlert priceType;
    private BigDecimal riskValue;
    private double settlement;
    private QuoteRecord sourceRecord;
    private Short statusValue;
    private double stockMargin;
    private long tradeCount;
    private double valueInBase;

    /** The account the position belongs to: its type id, as PositionMapper sets it from the message. */
    public final Long getAccountId() {
        return Long.valueOf(getTypeId());
    }

    /** The position's gross profit in the account currency, as PositionUpdater last set it (getProfit()). */
    public final double getBalance() {
        return getProfit();
    }

    public final double getBaseProfit() {
        return this.baseProfit;
    }

    public final void setBaseProfit(double baseProfit) {
        this.baseProfit = baseProfit;
    }

    public final void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public final boolean isBuySide() {
        return this.buySide;
    }

    public final Double getFillPrice() {
        return this.fillPrice;
    }

    public final void setFillPrice(Double fillPrice) {
        this.fillPrice = fillPrice;
    }

    public final Long getFirstId2() {
        return this.firstId2;
    }

    public final void setFirstId2(Long firstId2) {
        this.firstId2 = firstId2;
    }

    /** The position's key in the session's symbol map (getPositionsByKey()): its symbol. */
    public final SymbolID getKey() {
        return getSymbol();
    }

    public final Long getLastId() {
        return this.lastId;
    }

    public final void setLastId(Long lastId) {
        this.lastId = lastId;
    }

    public final boolean isMarginStock() {
        return this.marginStock;
    }

    public final double getNetValue() {
        return this.netValue;
    }

    public final void setNetValue(double netValue) {
        this.netValue = netValue;
        // the first commit keeps the net P/L in the average price slot (PositionTool's description reads it there)
        this.averagePrice = netValue;
    }

    /** An open position still holds lots (getQuantity() is the lot count). */
    public final boolean isOpen() {
        return getQuantity() > 0;
    }

    public final double getOpenValue() {
        return this.openValue;
    }

    public final void setOpenValue(double openValue) {
        this.openValue = openValue;
    }

    /** The price the position was opened at (the server's OPEN_PRICE), the reference of its profit. */
    public final double getOpenVolume() {
        return getOpenPrice();
    }

    public final String getOrderRef() {
        return this.orderRef;
    }

    public final Double getPosValue() {
        return this.posValue;
    }

    public final Position getPosition() {
        return this.position;
    }

    public final Double getPremiumFactor() {
        return this.premiumFactor;
    }

    public final Double getPrice1() {
        return this.price1;
    }

    public final void setPrice1(Double price1) {
        this.price1 = price1;
    }

    public final void setPrice2(double price2) {
        this.price2 = price2;
    }

    public final int getPriceSource() {
        return this.priceSource;
    }

    public final MarginAlert getPriceType() {
        return this.priceType;
    }

    /** The id of the position's stop-loss order: the primary order id that each position update looks up. */
    public final void setPrimaryOrderId(Long primaryOrderId) {
        this.firstId2 = primaryOrderId;
    }

    public final BigDecimal getRiskValue() {
        return this.riskValue;
    }

    public final void setRiskValue(BigDecimal riskValue) {
        this.riskValue = riskValue;
    }

    /** The id of the position's take-profit order: the secondary order id that each position update looks up. */
    public final void setSecondaryOrderId(Long secondaryOrderId) {
        this.lastId = secondaryOrderId;
    }

    public final double getSettlement() {
        return this.settlement;
    }

    public final void setSourceRecord(QuoteRecord sourceRecord) {
        this.sourceRecord = sourceRecord;
    }

    public final Short getStatusValue() {
        return this.statusValue;
    }

    public final void setStockMargin(double stockMargin) {
        this.stockMargin = stockMargin;
    }

    /** The position's symbol, as getSymbol(). */
    public final SymbolID getSymbolId() {
        return getSymbol();
    }

    public final long getTradeCount() {
        return this.tradeCount;
    }

    public final void setTradeCount(long tradeCount) {
        this.tradeCount = tradeCount;
    }

    /** The trade type, as getCategory(). */
    public final TradeType getTradeInfo() {
        return getCategory();
    }

    /** The trade type, as getCategory(). */
    public final TradeType getTradeType() {
        return getCategory();
    }

    /** The position's value in the account currency, as PositionUpdater last set it: the trade price field. */
    public final double getValue() {
        return this.tradePrice;
    }

    public final void setValue(double value) {
        this.tradePrice = value;
    }

    public final double getValueInBase() {
        return this.valueInBase;
    }

    public final void setValueInBase(double valueInBase) {
        this.valueInBase = valueInBase;
    }

    /**
     * The open quantity as stored, in lots (getAmount()); the app shows it times the symbol's
     * lotSizeCoefficient (units, or lots with Amount in lots).
     */
    public final BigDecimal getVolume() {
        return getAmount();
    }

    public final void setVolume(BigDecimal volume) {
        setAmount(volume);
    }

    /**
     * Reads the position's current price from its symbol's quotes: the bid for a long, the ask for
     * a short (computePriceInfo()); NaN while the symbol has no quote. It is also the position's
     * rate, which the positions balance weighs by quantity.
     */
    public final void recalculate() {
        this.currentPrice = computePriceInfo().getPrice();
        setRate(this.currentPrice);
    }

    private double netValueInBase;

    public final double getNetValueInBase() {
        return this.netValueInBase;
    }

    public final void setNetValueInBase(double netValueInBase) {
        this.netValueInBase = netValueInBase;
    }

    /** Quantity held at the start of the trading day; null while the server has sent none. */
    private Double startOfDayQuantity;

    public final Double getStartOfDayQuantity() {
        return this.startOfDayQuantity;
    }

    public final void setStartOfDayQuantity(Double startOfDayQuantity) {
        this.startOfDayQuantity = startOfDayQuantity;
    }

    /**
     * NaN until recalculate() stores a resolved price.
     */
    private double currentPrice = Double.NaN;
    private Short leverage;
    private String operation;
    private int signValue;
    private String source;
    private boolean subSuperPosition;

    public final double getCurrentPrice() {
        return this.currentPrice;
    }

    public final Short getLeverage() {
        return this.leverage;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final int getSignValue() {
        return this.signValue;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Records which panel acted on the position, as the action source's name; getSource() reads it.
     */
    public final void recordAction(com.lorrerel.profinanceapi.types.ActionSource action) {
        // Stores the enum constant's name; a null action throws NullPointerException.
        this.source = action.name();
    }

    public final boolean isSubSuperPosition() {
        return this.subSuperPosition;
    }

    /** The account the position belongs to, as resolveMarketType(). */
    public final Position getAccount() {
        return resolveMarketType();
    }

    /** The position's symbol key (the cache's SymbolInfo key), as getSymbol(). */
    public final SymbolID getInstrumentId() {
        return getSymbol();
    }
}
