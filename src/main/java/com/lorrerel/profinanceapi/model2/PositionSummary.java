/*
 * Position2 subclass used as a plain record of position and trade values filled in through
 * setters: currency, prices, volume, profits, fees, margin, account and order identifiers, dates
 * and rates. It computes nothing itself, since computeProfit and computeMarketValue return null.
 * Most getters return a stored field; getAccount instead looks the account up in the session data
 * cache, and getMarginBase and getNetProfit both return the execution fee. Strings start empty,
 * margin at zero and marginRate at 0.0, while the trade fields start with Java defaults.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.TradeType;
import java.util.Map;
import java.util.Date;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Position whose values are set directly; profit and market value are not computed here.
 */
public final class PositionSummary extends Position2 {
    
    private String currency;
    
    private double averagePrice;
    
    private long volume;
    
    private double realizedProfit;
    
    private double unrealizedProfit;
    
    private double commission2;
    
    private String accountCode;
    
    private String exchangeCode;
    
    private BigDecimal margin;
    
    private Double marginRate;
    
    private String status3;
    
    /**
     * The symbol goes to Position2 before the null check, because the super call must come first.
     */
    public PositionSummary(SymbolID symbolID) {
        super(symbolID);
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        this.currency = "";
        this.accountCode = "";
        this.exchangeCode = "";
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        this.margin = zero;
        // Nullable, but starts as 0.0 instead of null.
        this.marginRate = 0.0D;
        this.status3 = "";
    }
    
    /**
     * Gives null instead of a number; the stored realized and unrealized profit have their own
     * getters.
     */
    @Override
    public BigDecimal computeProfit() { return null; }
    
    /**
     * Gives null instead of a number; no market value is derived from volume or price here.
     */
    @Override
    public BigDecimal computeMarketValue() { return null; }
    
    public final long getVolume() { return this.volume; }
    
    public final double getAveragePrice() { return this.averagePrice; }
    
    public final String getCurrency() { return this.currency; }
    
    public final double getRealizedProfit() { return this.realizedProfit; }
    
    public final double getUnrealizedProfit() { return this.unrealizedProfit; }
    
    public final double getCommission2() { return this.commission2; }
    
    public final BigDecimal getMargin() { return this.margin; }
    
    public final Double getMarginRate() { return this.marginRate; }
    
    public final String getStatus3() { return this.status3; }
    
    public final void setMarginRate(Double marginRate) { this.marginRate = marginRate; }
    
    public final void setCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "<set-?>");
        this.currency = currency;
    }
    
    public final void setAveragePrice(double averagePrice) { this.averagePrice = averagePrice; }
    
    public final void setVolume(long volume) { this.volume = volume; }
    
    public final void setExchangeCode(String exchangeCode) {
        Intrinsics.checkNotNullParameter(exchangeCode, "<set-?>");
        this.exchangeCode = exchangeCode;
    }
    
    public final void setRealizedProfit(double realizedProfit) { this.realizedProfit = realizedProfit; }
    
    /**
     * Writes status3, which getStatus3 reads.
     */
    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status3 = status;
    }
    
    public final void setUnrealizedProfit(double unrealizedProfit) { this.unrealizedProfit = unrealizedProfit; }
    
    /**
     * Writes commission2, which getCommission2 reads.
     */
    public final void setCommission(double commission) { this.commission2 = commission; }
    
    public final void setMargin(BigDecimal margin) {
        Intrinsics.checkNotNullParameter(margin, "<set-?>");
        this.margin = margin;
    }

    /**
     * The trade fields below start with Java defaults: 0 for primitives and null for objects.
     */
    private int accountId;
    /**
     * Only written, through setConvertedValue; this class has no getter for it.
     */
    private double convertedValue;
    private Double crossRate;
    private Date date;
    /**
     * Backs both getMarginBase and getNetProfit.
     */
    private double executionFee;
    private String externalOrderId;
    private String externalRef;
    private Short leverage;
    private Double marginBase;
    private long orderId;
    private int orderType;
    private BigDecimal quantity;
    private Double secondaryRate;
    private Double totalFee;
    /**
     * A raw Map that starts as null and that no method of this class assigns.
     */
    private Map tradeId;
    private TradeType tradeType;
    private BigDecimal tradeValue;

    /** The trade's account, found by its id among the session's accounts; null while unknown. */
    public final Position getAccount() {
        // Looks up the int accountId through getAccountsByCode; an account id that was never set
        // is 0.
        return ApiManager.INSTANCE.getSessionManager().getDataCache().getAccountsByCode().get(this.accountId);
    }

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final void setConvertedValue(double convertedValue) {
        this.convertedValue = convertedValue;
    }

    public final Double getCrossRate() {
        return this.crossRate;
    }

    public final void setCrossRate(Double crossRate) {
        this.crossRate = crossRate;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    /** The trade's time (the trades report's): its date, and the open date the trades are sorted by. */
    public final void setOpenTime(Date time) {
        // Keeps date and open date equal; setting only one of them would let the two drift apart.
        setDate(time);
        setOpenDate(time);
    }

    public final void setExecutionFee(double executionFee) {
        this.executionFee = executionFee;
    }

    public final void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }

    public final String getExternalRef() {
        return this.externalRef;
    }

    public final void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }

    public final Short getLeverage() {
        return this.leverage;
    }

    public final void setLeverage(Short leverage) {
        this.leverage = leverage;
    }

    /** What the net profit adds to the trade's profit: its execution fee (set from the report; nothing else set marginBase). */
    public final Double getMarginBase() {
        // The primitive executionFee is autoboxed, so the result is never null even though the
        // type is Double.
        return this.executionFee;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public final int getOrderType() {
        return this.orderType;
    }

    public final void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public final void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public final Double getSecondaryRate() {
        return this.secondaryRate;
    }

    public final void setSecondaryRate(Double secondaryRate) {
        this.secondaryRate = secondaryRate;
    }

    public final void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    public final Map getTradeId() {
        return this.tradeId;
    }

    public final TradeType getTradeType() {
        return this.tradeType;
    }

    public final void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    public final BigDecimal getTradeValue() {
        return this.tradeValue;
    }

    public final void setTradeValue(BigDecimal tradeValue) {
        this.tradeValue = tradeValue;
    }

    /**
     * Like convertedValue, exchange and executionId are only written in this class.
     */
    private Double exchange;
    private Object executionId;

    public final void setExchange(Double exchange) {
        this.exchange = exchange;
    }

    public final void setExecutionId(Object executionId) {
        this.executionId = executionId;
    }

    /**
     * Starts empty and has no setter in this class.
     */
    public final String getAccountCode() {
        return this.accountCode;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getExternalOrderId() {
        return this.externalOrderId;
    }

    /** The trade's execution fee, as the report gives it (the filled trade's Fee row). */
    public final double getNetProfit() {
        // The same value as getMarginBase, returned as a primitive.
        return this.executionFee;
    }

    public final BigDecimal getQuantity() {
        return this.quantity;
    }
}
