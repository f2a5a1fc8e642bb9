/*
 * Callback contract for events from the server: readiness, request status, order and position
 * changes, alerts, auto-invest plans, several message kinds and user login. It extends Manager, so
 * an implementation can be used wherever a Manager is expected.
 */
package com.lorrerel.profinanceapi.events;

import com.lorrerel.profinanceapi.manager.Manager;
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

public interface ServerListener extends Manager {
   void onReady();

   void onStatusChanged(RequestStatus2 status);

   /**
    * Receives the order, newOrder and requestId together; the empty implementation null-checks
    * only order.
    */
   void onOrderReplaced(Order order, Order newOrder, int requestId);

   void onOrderAmountChanged(Order order, BigDecimal prevAmount);

   void onPositionUpdated(Position3 position, int requestId);

   void onPriceAlert(Alert alert);

   void onAutoInvest(AutoInvestPlan autoInvest);

   void onTextMessage(QuoteData message);

   void onQuoteMessage(BalanceInfo message);

   void onTradeMessage(ResponseInfo message);

   void onNewsMessage(TextMessage3 message);

   void onBusinessMessage(CommentMessage businessMessage);

   void onUserLogin(String user, String account, int promptCount);

   void onPositionClosed(Position3 position, int requestId);
}
