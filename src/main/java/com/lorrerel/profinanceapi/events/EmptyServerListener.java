/*
 * Null-object ServerListener for places that need a listener but should react to no event. Its
 * only effect is that the null checks throw when a required reference argument is null, so
 * installing it does not loosen what callers must supply.
 */
package com.lorrerel.profinanceapi.events;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.messages2.BalanceInfo;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.messages2.TextMessage3;

import java.math.BigDecimal;

/**
 * No-op ServerListener: every callback returns without acting on the event. Each reference
 * argument is passed to Intrinsics.e under its own parameter name before returning. The int arguments are
 * never read.
 */
public final class EmptyServerListener implements ServerListener {
   /**
    * Takes no arguments, so there is nothing to check.
    */
   @Override
   public void onReady() {
   }

   @Override
   public void onStatusChanged(RequestStatus2 status) {
      // The status is never used, yet a null one still throws.
      Intrinsics.checkNotNullParameter(status, "status");
   }

   /**
    * Only order goes to Intrinsics.e here. newOrder and requestId are not passed on.
    */
   @Override
   public void onOrderReplaced(Order order, Order newOrder, int requestId) {
      // A null newOrder passes, while a null order throws; requestId may be any value.
      Intrinsics.checkNotNullParameter(order, "order");
   }

   @Override
   public void onOrderAmountChanged(Order order, BigDecimal prevAmount) {
      Intrinsics.checkNotNullParameter(order, "order");
      // order is checked first, so a null order throws before prevAmount is looked at.
      Intrinsics.checkNotNullParameter(prevAmount, "prevAmount");
   }

   @Override
   public void onPositionUpdated(Position3 position, int requestId) {
      Intrinsics.checkNotNullParameter(position, "position");
   }

   @Override
   public void onPriceAlert(Alert alert) {
      Intrinsics.checkNotNullParameter(alert, "alert");
   }

   @Override
   public void onAutoInvest(AutoInvestPlan autoInvest) {
      Intrinsics.checkNotNullParameter(autoInvest, "autoInvest");
   }

   @Override
   public void onTextMessage(QuoteData message) {
      Intrinsics.checkNotNullParameter(message, "message");
   }

   @Override
   public void onQuoteMessage(BalanceInfo message) {
      Intrinsics.checkNotNullParameter(message, "message");
   }

   @Override
   public void onTradeMessage(ResponseInfo message) {
      Intrinsics.checkNotNullParameter(message, "message");
   }

   @Override
   public void onNewsMessage(TextMessage3 message) {
      Intrinsics.checkNotNullParameter(message, "message");
   }

   @Override
   public void onBusinessMessage(CommentMessage businessMessage) {
      Intrinsics.checkNotNullParameter(businessMessage, "businessMessage");
   }

   @Override
   public void onUserLogin(String user, String account, int promptCount) {
      // Both strings must be non-null, but empty strings pass; promptCount is not read.
      Intrinsics.checkNotNullParameter(user, "user");
      Intrinsics.checkNotNullParameter(account, "account");
   }

   @Override
   public void onPositionClosed(Position3 position, int requestId) {
      // Same check as onPositionUpdated; requestId may be any value.
      Intrinsics.checkNotNullParameter(position, "position");
   }
}
