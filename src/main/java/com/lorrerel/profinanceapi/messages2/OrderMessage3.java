package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.types.TradeSide;

public final class OrderMessage3 extends BaseRecord {
   private long orderId;
   private Double price;
   private String symbol;
   private Double takeProfit;
   private Double stopLoss;
   private String comment;
   private String account;
   private Double stopPrice;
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
      this.setIndex(50);
      this.side = TradeSide.BUY;
      this.note = "";
   }
}
