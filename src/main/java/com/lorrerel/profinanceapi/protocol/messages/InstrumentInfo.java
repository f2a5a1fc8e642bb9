package com.lorrerel.profinanceapi.protocol.messages;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.RateType;

/**
 * Message type 74 as InstrumentMapper decodes it: the description of one tradable instrument on
 * one route. Optional values stay null when the server leaves them out.
 */
public final class InstrumentInfo implements Countable {
    private Object exchange;
    private Object exchangeSymbol;
    private Object product;
    private Object instrumentSymbol;
    private Object displayName;
    private Object description;
    private Object virtualInstrument;
    private InstrumentType instrumentType;
    private Integer deliveryMethod;
    private Integer tradingMode;
    private Integer executionMode;
    private Object roundLot;
    private Object customMultiplier;
    private Object quantityDecimals;
    private Object priceDecimals;
    private Object volumeFactor;
    private RateType rateMode;
    private Object lotSize;
    private RateType rateType;
    private SymbolID instrumentKey;
    private Object sortIndex;
    private Object marketId;
    private boolean notSeen;

    @Override
    public int count() {
        return 74;
    }

    public final void setExchange(Object exchange) {
        this.exchange = exchange;
    }

    public final void setExchangeSymbol(Object exchangeSymbol) {
        this.exchangeSymbol = exchangeSymbol;
    }

    public final void setProduct(Object product) {
        this.product = product;
    }

    public final void setInstrumentSymbol(Object instrumentSymbol) {
        this.instrumentSymbol = instrumentSymbol;
    }

    public final void setDisplayName(Object displayName) {
        this.displayName = displayName;
    }

    public final void setDescription(Object description) {
        this.description = description;
    }

    public final void setVirtualInstrument(Object virtualInstrument) {
        this.virtualInstrument = virtualInstrument;
    }

    public final void setInstrumentType(InstrumentType instrumentType) {
        this.instrumentType = instrumentType;
    }

    public final void setDeliveryMethod(Integer deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public final void setTradingMode(Integer tradingMode) {
        this.tradingMode = tradingMode;
    }

    public final void setExecutionMode(Integer executionMode) {
        this.executionMode = executionMode;
    }

    public final void setRoundLot(Object roundLot) {
        this.roundLot = roundLot;
    }

    public final void setCustomMultiplier(Object customMultiplier) {
        this.customMultiplier = customMultiplier;
    }

    public final void setQuantityDecimals(Object quantityDecimals) {
        this.quantityDecimals = quantityDecimals;
    }

    public final void setPriceDecimals(Object priceDecimals) {
        this.priceDecimals = priceDecimals;
    }

    public final void setVolumeFactor(Object volumeFactor) {
        this.volumeFactor = volumeFactor;
    }

    public final void setRateMode(RateType rateMode) {
        this.rateMode = rateMode;
    }

    public final void setLotSize(Object lotSize) {
        this.lotSize = lotSize;
    }

    public final void setRateType(RateType rateType) {
        this.rateType = rateType;
    }

    public final void setInstrumentKey(SymbolID instrumentKey) {
        this.instrumentKey = instrumentKey;
    }

    public final void setSortIndex(Object sortIndex) {
        this.sortIndex = sortIndex;
    }

    public final void setMarketId(Object marketId) {
        this.marketId = marketId;
    }

    public final void setNotSeen(boolean notSeen) {
        this.notSeen = notSeen;
    }
}
