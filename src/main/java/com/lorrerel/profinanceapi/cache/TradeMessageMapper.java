/*
 * Turns two kinds of server list messages into model objects for listeners. mapQuotes sorts the
 * related items by descending price and copies each into a SymbolInfo2, while mapTrades copies
 * each account product, in message order, into a HoldingSnapshot with its leg rankings. Both
 * number their results 0, 1, 2 and so on as doubles, send the finished list through the
 * notification manager tagged with the message's request id, and return that list.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.ItemList;
import com.lorrerel.profinanceapi.model.ItemsBatch;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.IpoRanking;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.messages.Product;
import com.lorrerel.profinanceapi.messages.ProductLeg;
import com.lorrerel.profinanceapi.messages.QuoteInfo;
import com.lorrerel.profinanceapi.messages2.AccountListMessage2;
import com.lorrerel.profinanceapi.messages2.RelatedItemsMessage;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TradeMessageMapper {
   /**
    * Example: items priced 5, 9 and 7 come out as 9, 7 and 5 with indices 0, 1 and 2. A count of
    * zero or less becomes a null request id, and each epoch-millisecond time becomes a Date or
    * stays null.
    */
   @NotNull
   public final List<SymbolInfo2> mapQuotes(@NotNull RelatedItemsMessage message) {
      List<SymbolInfo2> items = (List)(new ArrayList());
      double i = 0.0;

      Iterator iterator = CollectionsKt.sortedWith((Iterable)message.getRelatedItems(), (Comparator)(new ItemRankComparator())).iterator();

      while(iterator.hasNext()) {
         QuoteInfo sourceItem = (QuoteInfo)iterator.next();
         double next = 1.0 + i;
         SymbolInfo2 item = new SymbolInfo2(i);
         Long count = sourceItem.getCount();
         if (count == null || count.longValue() <= 0L) {
            count = null;
         }

         item.setRequestId(count);
         Long time = sourceItem.getOpenTime();
         item.setStartDate(time != null ? new Date(time.longValue()) : null);
         time = sourceItem.getCloseTime();
         item.setEndDate(time != null ? new Date(time.longValue()) : null);
         time = sourceItem.getHighTime();
         item.setFirstDate(time != null ? new Date(time.longValue()) : null);
         time = sourceItem.getLowTime();
         item.setLastDate(time != null ? new Date(time.longValue()) : null);
         time = sourceItem.getLastTime();
         item.setUpdatedDate(time != null ? new Date(time.longValue()) : null);
         // The price fills minValue and the rate fills maxValue.
         item.setMinValue(sourceItem.getPrice());
         item.setName(sourceItem.getDescription());
         item.setLabel(sourceItem.getSymbol());
         item.setCode(sourceItem.getCode());
         item.setHint(sourceItem.getCurrency());
         item.setPrecision(sourceItem.getPrecision());
         item.setMaxValue(sourceItem.getRate());
         items.add(item);
         i = next;
      }

      // Listeners are notified even when the message has no items, with an empty list.
      ServerApi.INSTANCE.getNotificationManager().onEvent(new ItemsBatch(message.getRequestId(), items));
      return items;
   }

   /**
    * A symbol id of zero or less becomes a null account id on the snapshot.
    */
   @NotNull
   public final List<HoldingSnapshot> mapTrades(@NotNull AccountListMessage2 message) {
      List<HoldingSnapshot> items = (List)(new ArrayList());
      double i = 0.0;
      Iterator iterator = message.getAccounts().iterator();

      while(iterator.hasNext()) {
         Product sourceItem = (Product)iterator.next();
         double next = 1.0 + i;
         HoldingSnapshot item = new HoldingSnapshot(i);
         Long symbolId = sourceItem.getSymbolId();
         if (symbolId == null || symbolId.longValue() <= 0L) {
            symbolId = null;
         }

         item.setAccountId(symbolId);
         item.setOpenPrice(sourceItem.getQuantity());
         item.setBasePrice(sourceItem.getPrice());
         item.setCurrency(sourceItem.getCurrency());
         item.setExchange(sourceItem.getSymbolName());
         item.setRegion(sourceItem.getCode());
         item.setSymbol(sourceItem.getDescription());
         Long date = sourceItem.getDate();
         item.setTradeDate(date != null ? new Date(date.longValue()) : null);
         Long rawSymbolId = sourceItem.getSymbolId();
         // Only a missing symbol id becomes -1 here; a present id of 0 or below leaves the account
         // id null but gets no placeholder symbol.
         long symbolIdValue = rawSymbolId != null ? rawSymbolId.longValue() : -1L;
         // Without a symbol id, attach a placeholder symbol with a negative id.
         if (symbolIdValue == -1L) {
            // The SymbolID takes the negated one-based position, so the item at index 1 gets -2
            // and each placeholder within one message is distinct; a null code or description
            // becomes an empty string.
            SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(-1, -((long)next), false, 0, 12, null));
            String code = sourceItem.getCode();
            if (code == null) {
               code = "";
            }

            symbol.setSymbolName(code);
            String description = sourceItem.getDescription();
            if (description == null) {
               description = "";
            }

            symbol.setDescription(description);
            item.setInstrument(symbol);
         }

         Iterator legs = sourceItem.getLegs().iterator();

         while(legs.hasNext()) {
            ProductLeg rankItem = (ProductLeg)legs.next();
            Integer value = rankItem.getLevel();
            // Each leg's bid, ask, high and low are stored under its level, with -1 for a leg that
            // has no level.
            int level = value != null ? value.intValue() : -1;
            item.getRankings().put(level, new IpoRanking(rankItem.getBid(), rankItem.getAsk(), rankItem.getHigh(), rankItem.getLow()));
         }

         items.add(item);
         i = next;
      }

      // Listeners get an ItemList with the message's request id, also when there are no accounts.
      ServerApi.INSTANCE.getNotificationManager().onEvent(new ItemList(message.getRequestId(), items));
      return items;
   }
}
