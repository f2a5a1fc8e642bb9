package com.lorrerel.profinanceapi.events;

import c.f.b.n;

import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.data.model.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.messages2.BalanceInfo;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.messages2.TextMessage3;

import java.math.BigDecimal;

/**
 * No-op ServerListener: every callback returns without acting on the event. Each reference
 * argument is passed to n.e under its own parameter name before returning. The int arguments are
 * never read.
 */
public final class EmptyServerListener implements ServerListener {
   @Override
   public void onReady() {
   }

   @Override
   public void onStatusChanged(RequestStatus2 status) {
      n.e(status, "status");
   }

   /**
    * Only order goes to n.e here. newOrder and requestId are not passed on.
    */
   @Override
   public void onOrderReplaced(Order order, Order newOrder, int requestId) {
      n.e(order, "order");
   }

   @Override
   public void onOrderAmountChanged(Order order, BigDecimal prevAmount) {
      n.e(order, "order");
      n.e(prevAmount, "prevAmount");
   }

   @Override
   public void onPositionUpdated(Position3 position, int requestId) {
      n.e(position, "position");
   }

   @Override
   public void onPriceAlert(Alert alert) {
      n.e(alert, "alert");
   }

   @Override
   public void onAutoInvest(AutoInvestPlan autoInvest) {
      n.e(autoInvest, "autoInvest");
   }

   @Override
   public void onTextMessage(QuoteData message) {
      n.e(message, "message");
   }

   @Override
   public void onQuoteMessage(BalanceInfo message) {
      n.e(message, "message");
   }

   @Override
   public void onTradeMessage(ResponseInfo message) {
      n.e(message, "message");
   }

   @Override
   public void onNewsMessage(TextMessage3 message) {
      n.e(message, "message");
   }

   @Override
   public void onBusinessMessage(CommentMessage businessMessage) {
      n.e(businessMessage, "businessMessage");
   }

   /**
    * promptCount is accepted but never read.
    */
   @Override
   public void onUserLogin(String user, String account, int promptCount) {
      n.e(user, "user");
      n.e(account, "account");
   }

   @Override
   public void onPositionClosed(Position3 position, int requestId) {
      n.e(position, "position");
   }
}
