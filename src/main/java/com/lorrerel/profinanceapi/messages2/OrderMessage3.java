/*
 * Plain mutable holder for one order or position record at index 50. Its values live in ordinary
 * Java fields, not in the setField map the MessageBase classes use. Each property is set and read
 * on its own; nothing validates or links them, so consistency between side, price and the other
 * values is left to the caller.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.TradeSide;

public final class OrderMessage3 extends BaseRecord {
   /**
    * Primitive, so it reads 0 until set and has no null state, unlike the boxed fields.
    */
   private long orderId;
   /**
    * Boxed Double: null means no price was supplied, which is distinct from 0.0.
    */
   private Double price;
   private String symbol;
   private Double takeProfit;
   private Double stopLoss;
   private String comment;
   private String account;
   private Double stopPrice;
   /**
    * Set to BUY by the constructor, so getSide returns null only after setSide(null).
    */
   private TradeSide side;
   private String note;

   public final void setOrderId(long orderId) {
      this.orderId = orderId;
   }

   public final void setSide(TradeSide side) {
      this.side = side;
   }

   public final void setSymbol(String symbol) {
      this.symbol = symbol;
   }

   public final void setNote(String note) {
      this.note = note;
   }

   public final void setAccount(String account) {
      this.account = account;
   }

   public final void setComment(String comment) {
      this.comment = comment;
   }

   public final void setPrice(Double price) {
      this.price = price;
   }

   public final void setStopPrice(Double stopPrice) {
      this.stopPrice = stopPrice;
   }

   public final void setTakeProfit(Double takeProfit) {
      this.takeProfit = takeProfit;
   }

   public final void setStopLoss(Double stopLoss) {
      this.stopLoss = stopLoss;
   }

   public final long getOrderId() {
      return this.orderId;
   }

   public final Double getPrice() {
      return this.price;
   }

   public final String getSymbol() {
      return this.symbol;
   }

   public final Double getTakeProfit() {
      return this.takeProfit;
   }

   public final Double getStopLoss() {
      return this.stopLoss;
   }

   public final String getComment() {
      return this.comment;
   }

   public OrderMessage3() {
      // Index 50 identifies this record type; side and note get non-null defaults while every
      // other reference field starts as null.
      this.setIndex(50);
      this.side = TradeSide.BUY;
      this.note = "";
   }

   /**
    * These are typed as Object, so any value is accepted and callers must know the concrete type
    * when reading them back.
    */
   private Object accountId;
   private Object commission;
   private Double exchange;
   private Object exchangeRate;
   private Object externalTradeId;
   /**
    * Boxed Short and Integer keep null as the unset state, separate from 0.
    */
   private Short leverage;
   private Integer openCloseType;
   private Object orderType;
   private Object positionId;
   private Object productType;
   /**
    * Boxed like price, so null reads as unset rather than zero.
    */
   private Double profit;
   private Double secondaryRate;
   private Object swap;

   public final Object getAccountId() {
      return this.accountId;
   }

   public final void setAccountId(Object accountId) {
      this.accountId = accountId;
   }

   public final Object getCommission() {
      return this.commission;
   }

   public final void setCommission(Object commission) {
      this.commission = commission;
   }

   public final Double getExchange() {
      return this.exchange;
   }

   public final Object getExchangeRate() {
      return this.exchangeRate;
   }

   public final void setExchangeRate(Object exchangeRate) {
      this.exchangeRate = exchangeRate;
   }

   public final Object getExternalTradeId() {
      return this.externalTradeId;
   }

   public final void setExternalTradeId(Object externalTradeId) {
      this.externalTradeId = externalTradeId;
   }

   public final Short getLeverage() {
      return this.leverage;
   }

   /**
    * No check is made on the value; any Integer, including null, is stored as given.
    */
   public final void setOpenCloseType(Integer openCloseType) {
      this.openCloseType = openCloseType;
   }

   public final Object getOrderType() {
      return this.orderType;
   }

   public final void setOrderType(Object orderType) {
      this.orderType = orderType;
   }

   public final Object getPositionId() {
      return this.positionId;
   }

   public final void setPositionId(Object positionId) {
      this.positionId = positionId;
   }

   public final Object getProductType() {
      return this.productType;
   }

   public final void setProductType(Object productType) {
      this.productType = productType;
   }

   public final Double getProfit() {
      return this.profit;
   }

   public final void setProfit(Double profit) {
      this.profit = profit;
   }

   public final Double getSecondaryRate() {
      return this.secondaryRate;
   }

   public final TradeSide getSide() {
      return this.side;
   }

   public final Object getSwap() {
      return this.swap;
   }

   public final void setSwap(Object swap) {
      this.swap = swap;
   }
}
