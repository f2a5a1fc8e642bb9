/*
 * Holds one account and order record as a mutable bean. A decoder or caller fills it through
 * setters and readers pull values back through getters, with nothing in between that validates,
 * copies or derives anything. Almost every field is a boxed type, so null means the value never
 * arrived, while four primitive int fields read 0 until set. It keeps its own storage on top of
 * BaseRecord, and setters that redeclare a base signature send their values only into this class's
 * fields. Every instance carries index 27 from creation.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;

/**
 * Declared final, so the accessors here are the last word for this type. The base setters for
 * comment, balance, order type and stop price are overridden here, and for this class those base
 * fields are never written.
 */
public final class AccountRecord extends BaseRecord {
    /**
     * Margin limit and margin rate are independent boxed values. Neither is computed from the
     * other or from balance, so each reads null until its own setter runs.
     */
    private Double marginLimit;
    private Double marginRate;
    /**
     * offsetType and slOffsetType hold OffsetType constants and start as null. slOffsetType is a
     * different field from stopLossOffsetType further down, so writing one leaves the other
     * unchanged.
     */
    private OffsetType offsetType;
    private Double equityLimit;
    private OffsetType slOffsetType;
    /**
     * tpTrigger, slTrigger and stopTrigger are three independent PriceSide values, and setting one
     * never changes the other two.
     */
    private PriceSide tpTrigger;
    private PriceSide slTrigger;
    private PriceSide stopTrigger;
    /**
     * maxOrders is stored as given, so nothing here rejects zero or a negative count.
     */
    private Integer maxOrders;
    /**
     * bidPrice, askPrice and midPrice are stored separately. midPrice is not averaged from the
     * other two, so it holds whatever setMidPrice last stored, or null.
     */
    private Double bidPrice;
    private Double askPrice;
    private Double midPrice;
    private String name;
    /**
     * This Long accountId is separate from BaseRecord's Integer accountId, because the two setters
     * take different parameter types and so overload rather than override.
     */
    private Long accountId;
    private Integer accountType;
    private String reference;
    /**
     * balance shadows the base class's private balance. setBalance below has the same signature as
     * the base setter and overrides it, so values land here.
     */
    private Double balance;
    /**
     * The time fields are raw Long values kept exactly as passed in, with no unit conversion or
     * clock lookup in this class.
     */
    private Long loginTime;
    private InstrumentType2 instrumentType;
    private Boolean enabled;
    private Integer routeId;
    private Integer depth;
    private Double commission;
    private Boolean readOnly;
    private Boolean hedgeFlag;
    /**
     * comment shadows the base field. getComment and setComment below override the base accessors,
     * so calls through a BaseRecord reference also reach this field.
     */
    private String comment;
    /**
     * startTime and endTime are not checked against each other, so an endTime earlier than
     * startTime is stored without complaint.
     */
    private Long startTime;
    private Long endTime;
    /**
     * updateTime is a different field from lastUpdateTime further down, and each has its own
     * setter.
     */
    private Long updateTime;
    private Long expiryTime;
    private Long closeTime;
    /**
     * These flags are Boolean, not boolean, so each has three states: true, false and null when
     * unset. A test such as if (getVisible()) throws NullPointerException on an unset flag.
     */
    private Boolean visible;
    private Boolean active;
    /**
     * limit is kept apart from limitPrice declared later, and each has its own getter and setter.
     */
    private Double limit;

    {
        // The instance initializer runs in every constructor right after the superclass
        // constructor, so no construction path can skip the index.
        setIndex(27);
    }

    /**
     * Getters return the stored reference itself. For example, int d = getDepth() throws
     * NullPointerException when depth was never set, because auto-unboxing meets null.
     */
    public final Integer getDepth() {
        return this.depth;
    }

    public final Double getCommission() {
        return this.commission;
    }

    public final Boolean getReadOnly() {
        return this.readOnly;
    }

    public final Boolean getHedgeFlag() {
        return this.hedgeFlag;
    }

    public final String getComment() {
        return this.comment;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final Long getExpiryTime() {
        return this.expiryTime;
    }

    public final Long getCloseTime() {
        return this.closeTime;
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    public final Boolean getActive() {
        return this.active;
    }

    public final Double getLimit() {
        return this.limit;
    }

    public final Double getMarginLimit() {
        return this.marginLimit;
    }

    public final Double getMarginRate() {
        return this.marginRate;
    }

    public final OffsetType getOffsetType() {
        return this.offsetType;
    }

    public final Double getEquityLimit() {
        return this.equityLimit;
    }

    public final OffsetType getSlOffsetType() {
        return this.slOffsetType;
    }

    public final PriceSide getTpTrigger() {
        return this.tpTrigger;
    }

    public final PriceSide getSlTrigger() {
        return this.slTrigger;
    }

    public final PriceSide getStopTrigger() {
        return this.stopTrigger;
    }

    public final Integer getMaxOrders() {
        return this.maxOrders;
    }

    /**
     * Setters store their argument unchecked, null included, and a later call simply replaces the
     * earlier value. Each setter in this class writes only its own field.
     */
    public final void setTpTrigger(PriceSide priceSide) {
        this.tpTrigger = priceSide;
    }

    public final void setInstrumentType(InstrumentType2 instrumentType2) {
        this.instrumentType = instrumentType2;
    }

    public final void setOffsetType(OffsetType offsetType) {
        this.offsetType = offsetType;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setSlTrigger(PriceSide priceSide) {
        this.slTrigger = priceSide;
    }

    public final void setSlOffsetType(OffsetType offsetType) {
        this.slOffsetType = offsetType;
    }

    public final void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStopTrigger(PriceSide priceSide) {
        this.stopTrigger = priceSide;
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * setAccountId overloads the base setAccountId(Integer). Which field a call fills depends on
     * the static argument type: setAccountId(7L) fills this Long field, while setAccountId(7)
     * boxes to Integer and fills BaseRecord's field.
     */
    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setActive(Boolean active) {
        this.active = active;
    }

    public final void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Overrides BaseRecord.setComment, so even a call through a BaseRecord reference stores here
     * and the base comment stays null.
     */
    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Storing a bid or ask leaves midPrice untouched, so the three prices can drift apart.
     */
    public final void setBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public final void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public final void setAskPrice(Double askPrice) {
        this.askPrice = askPrice;
    }

    public final void setDepth(Integer depth) {
        this.depth = depth;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setMidPrice(Double midPrice) {
        this.midPrice = midPrice;
    }

    public final void setMaxOrders(Integer maxOrders) {
        this.maxOrders = maxOrders;
    }

    /**
     * Same plain store as the other time setters: a null argument clears the expiry time.
     */
    public final void setExpiryTime(Long l) {
        this.expiryTime = l;
    }

    /**
     * Overrides BaseRecord.setBalance, so the balance lives only in this class's field and
     * getBalance below reads it.
     */
    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }

    public final void setCommission(Double commission) {
        this.commission = commission;
    }

    public final void setLimit(Double limit) {
        this.limit = limit;
    }

    public final void setMarginLimit(Double marginLimit) {
        this.marginLimit = marginLimit;
    }

    public final void setMarginRate(Double marginRate) {
        this.marginRate = marginRate;
    }

    public final void setEquityLimit(Double equityLimit) {
        this.equityLimit = equityLimit;
    }

    public final Double getBidPrice() {
        return this.bidPrice;
    }

    public final Double getAskPrice() {
        return this.askPrice;
    }

    public final Double getMidPrice() {
        return this.midPrice;
    }

    public final Long getAccountId() {
        return this.accountId;
    }

    public final Integer getAccountType() {
        return this.accountType;
    }

    public final String getReference() {
        return this.reference;
    }

    public final Double getBalance() {
        return this.balance;
    }

    public final Long getLoginTime() {
        return this.loginTime;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final Integer getRouteId() {
        return this.routeId;
    }

    /**
     * The order and position fields follow the same null-means-unset rule as the account fields
     * above, except for the four primitive int fields.
     */
    private Double askBasisTick;
    private Double askClosePrice;
    private Double askCommision;
    private Double askLoss;
    /**
     * askOffsetType and bidOffsetType are per-side values, independent of offsetType,
     * slOffsetType, stopLossOffsetType and takeProfitOffsetType.
     */
    private OffsetType askOffsetType;
    private Double askOpenPrice;
    private PriceSide askPriceSide;
    private Double askSlippage;
    private Double askSpread;
    private Double askStopPrice;
    /**
     * bidAskVolume is its own value and is not summed from the filled or remainder volumes.
     */
    private Double bidAskVolume;
    private Double bidCommision;
    private OffsetType bidOffsetType;
    private PriceSide bidPriceSide;
    private Double bidSlippage;
    private Double bidStopPrice;
    /**
     * closeAskTick and closeBidTick are Double while closeTick is Long, so their setters take
     * different argument types.
     */
    private Double closeAskTick;
    private Double closeBidTick;
    private Double closePrice;
    private Long closeTick;
    private Long createdAt;
    private Integer execType;
    /**
     * These four flags share the three-state Boolean rule, and hedged is a different field from
     * hedgeFlag above.
     */
    private Boolean executed;
    private Boolean filled;
    private Double filledAskVolume;
    private Double filledBidVolume;
    private Double filledVolume;
    private Double lastFillPrice;
    private Boolean hedged;
    private Long lastUpdateTime;
    /**
     * leverage is a Short, so a caller must pass a Short. An int such as 100 needs an explicit
     * (short) cast, and values above 32767 do not fit.
     */
    private Short leverage;
    private Double limitPrice;
    private Long linkedOrderId;
    private Boolean locked;
    private Double loss;
    /**
     * negateLossLimit, quantityType, timeInForce and tsExpType are primitive int. They read 0
     * before any set and cannot express "missing".
     */
    private int negateLossLimit;
    private Double netContract;
    private String note;
    private Double openPrice;
    /**
     * The order, ticket, position, parent and linked ids are plain Long values. No lookup or
     * consistency check ties parentOrderId or linkedOrderId to another record.
     */
    private Long orderId;
    private Long orderTicket;
    private Integer orderType;
    private Long parentOrderId;
    private PriceSide pendingSide;
    private Integer periodType;
    private Long positionId;
    /**
     * profitValue, loss and askLoss are stored independently, and none is derived from prices or
     * volumes here.
     */
    private Double profitValue;
    private Integer protectionMode;
    private int quantityType;
    private Double remainderAskVolume;
    private Double remainderBidVolume;
    /**
     * remainderVolume is a String, unlike the Double per-side remainders, so no numeric parsing or
     * summing happens for it in this class.
     */
    private String remainderVolume;
    private String route;
    private Double stopLossLimitPrice;
    private OffsetType stopLossOffsetType;
    private Double stopLossPrice;
    private Double stopLossTrigger;
    private Double stopPrice;
    private Double swap;
    private OffsetType takeProfitOffsetType;
    private Double takeProfitPrice;
    private Double takeProfitTrigger;
    private Long ticketId;
    private int timeInForce;
    /**
     * trailingStop is a Double, tsExpType a primitive int and tsTrigger a boxed Integer, so only
     * tsExpType defaults to 0.
     */
    private Double trailingStop;
    private int tsExpType;
    private Integer tsTrigger;

    public final void setAskBasisTick(Double askBasisTick) {
        this.askBasisTick = askBasisTick;
    }

    public final void setAskClosePrice(Double askClosePrice) {
        this.askClosePrice = askClosePrice;
    }

    public final void setAskCommision(Double askCommision) {
        this.askCommision = askCommision;
    }

    public final void setAskLoss(Double askLoss) {
        this.askLoss = askLoss;
    }

    public final void setAskOffsetType(OffsetType askOffsetType) {
        this.askOffsetType = askOffsetType;
    }

    public final void setAskOpenPrice(Double askOpenPrice) {
        this.askOpenPrice = askOpenPrice;
    }

    public final void setAskPriceSide(PriceSide askPriceSide) {
        this.askPriceSide = askPriceSide;
    }

    public final void setAskSlippage(Double askSlippage) {
        this.askSlippage = askSlippage;
    }

    public final void setAskSpread(Double askSpread) {
        this.askSpread = askSpread;
    }

    public final void setAskStopPrice(Double askStopPrice) {
        this.askStopPrice = askStopPrice;
    }

    public final void setBidAskVolume(Double bidAskVolume) {
        this.bidAskVolume = bidAskVolume;
    }

    public final void setBidCommision(Double bidCommision) {
        this.bidCommision = bidCommision;
    }

    public final void setBidOffsetType(OffsetType bidOffsetType) {
        this.bidOffsetType = bidOffsetType;
    }

    public final void setBidPriceSide(PriceSide bidPriceSide) {
        this.bidPriceSide = bidPriceSide;
    }

    public final void setBidSlippage(Double bidSlippage) {
        this.bidSlippage = bidSlippage;
    }

    public final void setBidStopPrice(Double bidStopPrice) {
        this.bidStopPrice = bidStopPrice;
    }

    public final void setCloseAskTick(Double closeAskTick) {
        this.closeAskTick = closeAskTick;
    }

    public final void setCloseBidTick(Double closeBidTick) {
        this.closeBidTick = closeBidTick;
    }

    /**
     * Returns the stored close price or null. It is not computed from closeAskTick or
     * closeBidTick.
     */
    public final Double getClosePrice() {
        return this.closePrice;
    }

    public final void setCloseTick(Long closeTick) {
        this.closeTick = closeTick;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getExecType() {
        return this.execType;
    }

    public final Boolean getExecuted() {
        return this.executed;
    }

    public final Boolean getFilled() {
        return this.filled;
    }

    /**
     * filledAskVolume, filledBidVolume and filledVolume are set one by one, and nothing here keeps
     * filledVolume equal to the two sides' sum.
     */
    public final void setFilledAskVolume(Double filledAskVolume) {
        this.filledAskVolume = filledAskVolume;
    }

    public final void setFilledBidVolume(Double filledBidVolume) {
        this.filledBidVolume = filledBidVolume;
    }

    public final void setFilledVolume(Double filledVolume) {
        this.filledVolume = filledVolume;
    }

    /** The price of the order's last fill, as the execution report gives it. */
    public final Double getLastFillPrice() {
        return this.lastFillPrice;
    }

    public final void setLastFillPrice(Double lastFillPrice) {
        this.lastFillPrice = lastFillPrice;
    }

    public final Boolean getHedged() {
        return this.hedged;
    }

    public final Long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public final Short getLeverage() {
        return this.leverage;
    }

    public final Double getLimitPrice() {
        return this.limitPrice;
    }

    public final Long getLinkedOrderId() {
        return this.linkedOrderId;
    }

    public final Boolean getLocked() {
        return this.locked;
    }

    public final void setLoss(Double loss) {
        this.loss = loss;
    }

    /**
     * Takes a primitive int, so this setter cannot clear the field back to an unset state the way
     * the boxed setters can with null.
     */
    public final void setNegateLossLimit(int negateLossLimit) {
        this.negateLossLimit = negateLossLimit;
    }

    public final Double getNetContract() {
        return this.netContract;
    }

    public final String getNote() {
        return this.note;
    }

    public final Double getOpenPrice() {
        return this.openPrice;
    }

    public final Long getOrderId() {
        return this.orderId;
    }

    public final Long getOrderTicket() {
        return this.orderTicket;
    }

    public final Integer getOrderType() {
        return this.orderType;
    }

    public final Long getParentOrderId() {
        return this.parentOrderId;
    }

    public final void setPendingSide(PriceSide pendingSide) {
        this.pendingSide = pendingSide;
    }

    public final Integer getPeriodType() {
        return this.periodType;
    }

    public final Long getPositionId() {
        return this.positionId;
    }

    public final Double getProfitValue() {
        return this.profitValue;
    }

    public final Integer getProtectionMode() {
        return this.protectionMode;
    }

    public final void setQuantityType(int quantityType) {
        this.quantityType = quantityType;
    }

    /**
     * The remainder setters, like the filled ones, do not recompute any total from the per-side
     * values.
     */
    public final void setRemainderAskVolume(Double remainderAskVolume) {
        this.remainderAskVolume = remainderAskVolume;
    }

    public final void setRemainderBidVolume(Double remainderBidVolume) {
        this.remainderBidVolume = remainderBidVolume;
    }

    public final void setRemainderVolume(String remainderVolume) {
        this.remainderVolume = remainderVolume;
    }

    public final String getRoute() {
        return this.route;
    }

    public final Double getStopLossLimitPrice() {
        return this.stopLossLimitPrice;
    }

    public final OffsetType getStopLossOffsetType() {
        return this.stopLossOffsetType;
    }

    public final Double getStopLossPrice() {
        return this.stopLossPrice;
    }

    public final Double getStopLossTrigger() {
        return this.stopLossTrigger;
    }

    public final Double getStopPrice() {
        return this.stopPrice;
    }

    public final Double getSwap() {
        return this.swap;
    }

    public final OffsetType getTakeProfitOffsetType() {
        return this.takeProfitOffsetType;
    }

    public final Double getTakeProfitPrice() {
        return this.takeProfitPrice;
    }

    public final Double getTakeProfitTrigger() {
        return this.takeProfitTrigger;
    }

    public final Long getTicketId() {
        return this.ticketId;
    }

    /**
     * Returns a primitive int, so an unset time in force reads 0, indistinguishable from an
     * explicit 0.
     */
    public final int getTimeInForce() {
        return this.timeInForce;
    }

    public final void setTrailingStop(Double trailingStop) {
        this.trailingStop = trailingStop;
    }

    public final void setTsExpType(int tsExpType) {
        this.tsExpType = tsExpType;
    }

    public final void setTsTrigger(Integer tsTrigger) {
        this.tsTrigger = tsTrigger;
    }

    public final void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public final void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public final void setOrderTicket(Long orderTicket) {
        this.orderTicket = orderTicket;
    }

    public final void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public final void setParentOrderId(Long parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public final void setLinkedOrderId(Long linkedOrderId) {
        this.linkedOrderId = linkedOrderId;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setExecType(Integer execType) {
        this.execType = execType;
    }

    /**
     * Overrides BaseRecord.setOrderType, so the value goes only to this class's orderType, read by
     * getOrderType. The base field stays null even when called through a BaseRecord reference.
     */
    @Override
    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public final void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public final void setProtectionMode(Integer protectionMode) {
        this.protectionMode = protectionMode;
    }

    /**
     * Primitive parameter: the value is stored as is, with no range check against any set of known
     * codes.
     */
    public final void setTimeInForce(int timeInForce) {
        this.timeInForce = timeInForce;
    }

    public final void setOpenPrice(Double openPrice) {
        this.openPrice = openPrice;
    }

    public final void setClosePrice(Double closePrice) {
        this.closePrice = closePrice;
    }

    public final void setLimitPrice(Double limitPrice) {
        this.limitPrice = limitPrice;
    }

    /**
     * Same override pattern as setOrderType: the stop price is kept here and returned by
     * getStopPrice, and BaseRecord's stopPrice is not written.
     */
    @Override
    public void setStopPrice(Double stopPrice) {
        this.stopPrice = stopPrice;
    }

    /**
     * The stop loss price, limit price and trigger are three separate values, and setting one
     * leaves the other two as they were.
     */
    public final void setStopLossPrice(Double stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public final void setStopLossLimitPrice(Double stopLossLimitPrice) {
        this.stopLossLimitPrice = stopLossLimitPrice;
    }

    public final void setStopLossTrigger(Double stopLossTrigger) {
        this.stopLossTrigger = stopLossTrigger;
    }

    public final void setTakeProfitPrice(Double takeProfitPrice) {
        this.takeProfitPrice = takeProfitPrice;
    }

    public final void setTakeProfitTrigger(Double takeProfitTrigger) {
        this.takeProfitTrigger = takeProfitTrigger;
    }

    public final void setSwap(Double swap) {
        this.swap = swap;
    }

    public final void setProfitValue(Double profitValue) {
        this.profitValue = profitValue;
    }

    public final void setNetContract(Double netContract) {
        this.netContract = netContract;
    }

    public final void setExecuted(Boolean executed) {
        this.executed = executed;
    }

    public final void setFilled(Boolean filled) {
        this.filled = filled;
    }

    public final void setHedged(Boolean hedged) {
        this.hedged = hedged;
    }

    public final void setLocked(Boolean locked) {
        this.locked = locked;
    }

    /**
     * Requires a Short argument, as noted at the field.
     */
    public final void setLeverage(Short leverage) {
        this.leverage = leverage;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setRoute(String route) {
        this.route = route;
    }

    /**
     * stopLossOffsetType and takeProfitOffsetType are independent of slOffsetType and the per-side
     * offset types.
     */
    public final void setStopLossOffsetType(OffsetType stopLossOffsetType) {
        this.stopLossOffsetType = stopLossOffsetType;
    }

    public final void setTakeProfitOffsetType(OffsetType takeProfitOffsetType) {
        this.takeProfitOffsetType = takeProfitOffsetType;
    }
}
