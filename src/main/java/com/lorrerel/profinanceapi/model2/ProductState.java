/*
 * Mutable snapshot of one product's trading state, keyed by a ProductActionKey and bound to a
 * SymbolInfo, both fixed at construction. The price, limit, quantity, precision and classification
 * values are set one by one through setters and read back through getters. Four extra getters
 * expose lowLimit, highLimit, minQuantity and sequence under quantity names. Unset prices differ
 * by field: some start as NaN, others as zero.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.ProductActionKey;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.TradeType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProductState {
  private final ProductActionKey id;
  private final SymbolInfo symbolInfo;
  private long expiryTime;
  private String label;
  private int decimals;
  private int sequence;
  private double tickSize;
  private BigDecimal lowLimit;
  private BigDecimal highLimit;
  private double minPrice;
  private double maxPrice;
  private double averagePrice;
  private BigDecimal minQuantity;
  private double lastPrice;
  private double closePrice;
  private double highPrice;
  private double openPrice;
  private double settlementPrice;
  private TradeType category;
  private CorporateActionType tradingMode;
  private Set<Integer> instrumentIds;
  private List<Position3> entries;

  public ProductState(ProductActionKey id, SymbolInfo symbolInfo) {
    this.id = id;
    this.symbolInfo = symbolInfo;
    // Starts at the largest long value, so it compares greater than any other expiry until
    // setExpiryTime replaces it.
    this.expiryTime = Long.MAX_VALUE;
    this.label = "";
    // Two decimals and a 0.01 tick agree (10 to the power -2), but setDecimals and setTickSize
    // change them separately, and nothing here keeps them in step once either is set.
    this.decimals = 2;
    this.tickSize = 0.01;
    // The two limits and minQuantity start at BigDecimal.ZERO, so getLongQty, getShortQty and
    // getNetPositionQty return zero, not null, until they are set.
    this.lowLimit = BigDecimal.ZERO;
    this.highLimit = BigDecimal.ZERO;
    // Settlement, last and open prices start as NaN, while close, high, min, max and average
    // prices start at 0.0 by default. Because NaN never equals itself, test these with
    // Double.isNaN rather than ==.
    this.settlementPrice = Double.NaN;
    this.minQuantity = BigDecimal.ZERO;
    this.lastPrice = Double.NaN;
    this.openPrice = Double.NaN;
    this.category = TradeType.GENERAL;
    this.tradingMode = CorporateActionType.NONE;
    // LinkedHashSet drops duplicate ids and keeps insertion order; getInstrumentIds returns this
    // set itself, so callers add ids to it directly.
    this.instrumentIds = new LinkedHashSet<>();
    // Immutable empty list until setEntries installs another.
    this.entries = Collections.emptyList();
  }

  public final ProductActionKey getProductId() {
    return this.id;
  }

  public final void setTickSize(double tickSize) {
    this.tickSize = tickSize;
  }

  public final void setDecimals(int decimals) {
    this.decimals = decimals;
  }

  public final void setExpiryTime(long expiryTime) {
    this.expiryTime = expiryTime;
  }

  public final void setTradingMode(CorporateActionType tradingMode) {
    this.tradingMode = tradingMode;
  }

  public final void setCategory(TradeType category) {
    this.category = category;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final void setLowLimit(BigDecimal lowLimit) {
    this.lowLimit = lowLimit;
  }

  /**
   * The list is stored as given, so getEntries returns the caller's own list.
   */
  public final void setEntries(List<Position3> entries) {
    this.entries = entries;
  }

  public final SymbolInfo getSymbolInfo() {
    return this.symbolInfo;
  }

  public final void setMinPrice(double minPrice) {
    this.minPrice = minPrice;
  }

  public final void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public final void setHighLimit(BigDecimal highLimit) {
    this.highLimit = highLimit;
  }

  public final long getExpiryTime() {
    return this.expiryTime;
  }

  public final void setMaxPrice(double maxPrice) {
    this.maxPrice = maxPrice;
  }

  public final void setMinQuantity(BigDecimal minQuantity) {
    this.minQuantity = minQuantity;
  }

  public final String getLabel() {
    return this.label;
  }

  public final void setSettlementPrice(double settlementPrice) {
    this.settlementPrice = settlementPrice;
  }

  public final int getDecimals() {
    return this.decimals;
  }

  public final void setAveragePrice(double averagePrice) {
    this.averagePrice = averagePrice;
  }

  public final double getMinPrice() {
    return this.minPrice;
  }

  public final void setLastPrice(double lastPrice) {
    this.lastPrice = lastPrice;
  }

  public final double getMaxPrice() {
    return this.maxPrice;
  }

  public final void setClosePrice(double closePrice) {
    this.closePrice = closePrice;
  }

  public final BigDecimal getLowLimit() {
    return this.lowLimit;
  }

  public final void setHighPrice(double highPrice) {
    this.highPrice = highPrice;
  }

  public final BigDecimal getHighLimit() {
    return this.highLimit;
  }

  public final void setOpenPrice(double openPrice) {
    this.openPrice = openPrice;
  }

  public final double getSettlementPrice() {
    return this.settlementPrice;
  }

  public final BigDecimal getMinQuantity() {
    return this.minQuantity;
  }

  public final double getAveragePrice() {
    return this.averagePrice;
  }

  public final double getLastPrice() {
    return this.lastPrice;
  }

  public final double getClosePrice() {
    return this.closePrice;
  }

  public final double getLowPrice() {
    return this.highPrice;
  }

  public final double getOpenPrice() {
    return this.openPrice;
  }

  public final TradeType getCategory() {
    return this.category;
  }

  public final CorporateActionType getTradingMode() {
    return this.tradingMode;
  }

  public final Set<Integer> getInstrumentIds() {
    return this.instrumentIds;
  }

  public final List<Position3> getEntries() {
    return this.entries;
  }

  public final int getSequence() {
    return this.sequence;
  }

  public final boolean isSingleInstrument() {
    // Exactly one distinct id gives true, and an empty set or two or more ids give false. Adding
    // the same id twice still counts as one.
    return this.instrumentIds.size() == 1;
  }

  /** The long quantity (kept in lowLimit). */
  public final BigDecimal getLongQty() {
    return this.lowLimit;
  }

  /** The short quantity (kept in highLimit). */
  public final BigDecimal getShortQty() {
    return this.highLimit;
  }

  /** The net quantity, long minus short (kept in minQuantity). */
  public final BigDecimal getNetPositionQty() {
    return this.minQuantity;
  }

  /** The quantity decimals (kept in sequence). */
  public final int getQtyPrecision() {
    // The constructor gives sequence no starting value, so this is 0 until setSequence is called.
    return this.sequence;
  }
}
