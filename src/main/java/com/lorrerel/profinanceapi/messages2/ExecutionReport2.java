/*
 * Holds one execution report as a mutable set of order and trade fields: identifiers, status,
 * trade date, instrument and currency, side and order codes, four prices, quantity, account, free
 * text, a confirmed flag and two URL strings. Every setter stores its argument as given and every
 * getter returns the stored field, so nothing is validated, defaulted or derived, and nulls pass
 * straight through the boxed fields. The stop-loss and take-profit getters near the end hold no
 * state of their own; they read the same price and OffsetType fields the order getters return, so
 * one setter call changes what both views report.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.TradeType;
import java.util.Date;

public final class ExecutionReport2 extends MessageBase {

    /**
     * The constructor only fixes the message type code through the inherited setMsgType; every
     * boxed field starts null and confirmed starts false.
     */
    public ExecutionReport2() {
        setMsgType(96);
    }

    /**
     * reportId and clientOrderId are boxed Long, so an id that was never set reads back as null,
     * not zero, and a caller that unboxes getReportId or getClientOrderId straight into a long
     * gets a NullPointerException.
     */
    private Long reportId;
    private Long clientOrderId;
    private Integer status;
    private Date tradeDate;

    private String symbol;
    private String currency;
    /**
     * side, orderType, timeInForce and priority are plain Integer codes with no range check here,
     * so any value, null included, is kept and returned exactly as given.
     */
    private Integer side;
    private TradeType tradeType;
    private Integer orderType;
    private Integer timeInForce;
    private Integer priority;
    private Date expiryDate;

    /**
     * sequence takes any Long with no ordering check: a lower value than the previous one, or
     * null, is stored just the same.
     */
    private Long sequence;

    /**
     * These four prices are shared with the signal getters further down, so each setter feeds two
     * getters; for example setAvgPrice(1.25) makes both getAvgPrice and getTakeProfit return 1.25,
     * and setLimitPrice(null) clears getStopLossLimit as well.
     */
    private Double price;
    private Double stopPrice;
    private Double limitPrice;
    private Double avgPrice;

    /**
     * pricingMode is read back a second time by getStopLossType, and rateType by
     * getTakeProfitType, so changing either changes both readings.
     */
    private OffsetType pricingMode;

    private Double quantity;
    private OffsetType rateType;

    private SymbolID account;
    private String comment;
    private String reference;

    /**
     * confirmed is the only primitive field, so unlike the others it can never be null;
     * isConfirmed returns false until setConfirmed(true) runs.
     */
    private boolean confirmed;

    public final void setSide(Integer side) {
        this.side = side;
    }

    public final void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }

    public final void setPricingMode(OffsetType mode) {
        this.pricingMode = mode;
    }

    public final void setAccount(SymbolID account) {
        this.account = account;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setReportId(Long id) {
        this.reportId = id;
    }

    public final void setSymbol(String sym) {
        this.symbol = sym;
    }

    public final void setTradeDate(Date date) {
        this.tradeDate = date;
    }

    public final void setConfirmed(boolean isConfirmed) {
        this.confirmed = isConfirmed;
    }

    public final Long getReportId() {
        return this.reportId;
    }

    public final void setExpiryDate(Date date) {
        this.expiryDate = date;
    }

    public final void setStopPrice(Double value) {
        this.stopPrice = value;
    }

    public final void setOrderType(Integer type) {
        this.orderType = type;
    }

    public final void setClientOrderId(Long id) {
        this.clientOrderId = id;
    }

    public final void setCurrency(String cur) {
        this.currency = cur;
    }

    public final void setRateType(OffsetType type) {
        this.rateType = type;
    }

    public final Long getClientOrderId() {
        return this.clientOrderId;
    }

    public final void setLimitPrice(Double value) {
        this.limitPrice = value;
    }

    public final void setTimeInForce(Integer value) {
        this.timeInForce = value;
    }

    public final void setSequence(Long seq) {
        this.sequence = seq;
    }

    public final void setComment(String value) {
        this.comment = value;
    }

    public final Date getTradeDate() {
        return this.tradeDate;
    }

    public final void setAvgPrice(Double value) {
        this.avgPrice = value;
    }

    public final void setPriority(Integer value) {
        this.priority = value;
    }

    public final void setReference(String value) {
        this.reference = value;
    }

    public final void setQuantity(Double value) {
        this.quantity = value;
    }

    public final Long getSequence() {
        return this.sequence;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Integer getSide() {
        return this.side;
    }

    public final TradeType getTradeType() {
        return this.tradeType;
    }

    public final Integer getOrderType() {
        return this.orderType;
    }

    public final Integer getTimeInForce() {
        return this.timeInForce;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Date getExpiryDate() {
        return this.expiryDate;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Double getLimitPrice() {
        return this.limitPrice;
    }

    public final Double getAvgPrice() {
        return this.avgPrice;
    }

    public final OffsetType getPricingMode() {
        return this.pricingMode;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    public final OffsetType getRateType() {
        return this.rateType;
    }

    public final SymbolID getAccount() {
        return this.account;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getReference() {
        return this.reference;
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    /**
     * A trading signal read through this report: the stop price is the stop loss, the limit
     * price the stop loss's limit and the average price the take profit; pricingMode is the
     * stop loss's offset type and rateType the take profit's.
     */
    public final Double getStopLoss() {
        return this.stopPrice;
    }

    public final Double getStopLossLimit() {
        return this.limitPrice;
    }

    public final Double getTakeProfit() {
        return this.avgPrice;
    }

    public final OffsetType getStopLossType() {
        return this.pricingMode;
    }

    public final OffsetType getTakeProfitType() {
        return this.rateType;
    }

    /** The signal's attached file and chart screenshot (URLs), null when the signal has none. */
    private String attachmentUrl;
    private String screenshotUrl;

    public final String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    public final void setAttachmentUrl(String url) {
        this.attachmentUrl = url;
    }

    public final String getScreenshotUrl() {
        return this.screenshotUrl;
    }

    public final void setScreenshotUrl(String url) {
        this.screenshotUrl = url;
    }
}
