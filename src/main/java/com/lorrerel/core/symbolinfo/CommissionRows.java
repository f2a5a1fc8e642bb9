/*
 * Turns commission, fee and swap data for an account into display rows, one per CommissionField.
 * build picks a builder for the field, and the builder returns a SingleKeyItem, or null when there
 * is nothing to show; build then gives any non-null row its title, view ids and a fallback color.
 * Total-fee and per-type commission rows come from rowPool, so the same object is reused and
 * refilled on each call, while free-commission and swap rows are new objects every time. Amounts
 * are formatted with the price scale of the account's position, or a scale of 0 when there is no
 * position.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;
import android.util.TypedValue;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Commission;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.lazy.LazyArray;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public class CommissionRows {
   /**
    * Used only to resolve the theme color given to rows that have no color yet.
    */
   private final Context context;
   // One reusable row per commission field, created on first access
   private final LazyArray<SingleKeyItem> rowPool;
   public static final CommissionRows.Companion Companion = new CommissionRows.Companion((DefaultConstructorMarker)null);

   /**
    * Callers must handle a null result, which means the field has nothing to show.
    * currentMarginGroup is read only for FREE_COMMISSION and chartBoundOrders only for the three
    * swap fields. Any field without its own case goes to buildCommissionRow, which shows the
    * amount for the field's commission type.
    */
   public final DataColumn build(CommissionField commissionData, AccountMetrics assetAccount, Commission commission, OrderMessage currentMarginGroup, List<OrderMessage> chartBoundOrders) {
      SingleKeyItem row;
      switch(commissionData) {
      case TOTAL_FEE:
         row = this.buildTotalFeeRow(assetAccount, commission);
         break;
      case SWAP_INFO:
         row = this.buildSwapInfoRow(assetAccount, chartBoundOrders);
         break;
      case SWAP_BUY:
         row = this.buildSwapBuyRow(assetAccount, chartBoundOrders);
         break;
      case SWAP_SELL:
         row = this.buildSwapSellRow(assetAccount, chartBoundOrders);
         break;
      case FREE_COMMISSION:
         row = this.buildFreeCommissionRow(assetAccount, currentMarginGroup);
         break;
      default:
         row = this.buildCommissionRow(commissionData, assetAccount, commission);
      }

      // A color of -1 marks a row that no builder colored, and such a row gets the zero-number
      // color. Pooled rows keep the color they got on an earlier call, so this step only affects
      // them the first time.
      if (row != null && row.getColor() == -1) {
         row.setColorValue(ContextKt.resolveAttributeData$default(this.context, R.attr.color_number_zero, (TypedValue)null, false, 6, (Object)null));
      }

      if (row != null) {
         // Title and view ids are set here rather than in the builders, so each builder only has
         // to supply the value.
         row.setKey(StringResources.INSTANCE.getString(commissionData.getStrResId()));
      }

      if (row != null) {
         row.setIds(commissionData.getKeyResId(), commissionData.getValueResId());
      }

      return (DataColumn)row;
   }

   /**
    * The pooled row is fetched before the count check but is only returned when there are at least
    * two commissions. For example, a count of 1 gives null and a count of 2 shows the total.
    */
   private final SingleKeyItem buildTotalFeeRow(AccountMetrics assetAccount, Commission commission) {
      SingleKeyItem row = this.rowPool.getOrCreate(CommissionField.TOTAL_FEE.ordinal());
      // A total is only shown when there is more than one commission
      if (commission.getCommissionsCount() < 2) {
         return null;
      } else {
         double totalCommission = commission.getTotalCommission();
         QuoteSnapshot position = assetAccount.getPosition();
         row.setValue(NumberFormatter.formatNumber(totalCommission, position != null ? position.getPriceScale() : 0, (Function1) null, 2, (Object) null));
         return row;
      }
   }

   /**
    * Returns null when the field has no commission type or the commission map holds no amount for
    * that type. Otherwise it writes the formatted amount into the pooled row at the field's
    * ordinal.
    */
   private final SingleKeyItem buildCommissionRow(CommissionField field, AccountMetrics assetAccount, Commission commission) {
      CommissionType commissionType = field.getCommissionType();
      if (commissionType != null) {
         Double amount = (Double)commission.getCommissionByType().get(commissionType);
         if (amount != null) {
            double commissionValue = amount.doubleValue();
            SingleKeyItem row = this.rowPool.getOrCreate(field.ordinal());
            QuoteSnapshot position = assetAccount.getPosition();
            int scale = position != null ? position.getPriceScale() : 0;
            row.setValue(NumberFormatter.formatNumber(commissionValue, scale, (Function1) null, 2, (Object) null));
            return row;
         }
      }

      return null;
   }

   /**
    * Shows the fee amount of currentMarginGroup, which is dereferenced without a check and so must
    * be non-null for this field. A null, NaN or infinite fee, or a null formatted string, gives
    * null.
    */
   private final SingleKeyItem buildFreeCommissionRow(AccountMetrics assetAccount, OrderMessage currentMarginGroup) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      Double d = currentMarginGroup.getFeeAmount();
      if (d != null) {
         double it = d.doubleValue();
         // Only finite amounts are shown
         boolean finite = !Double.isInfinite(it) && !Double.isNaN(it);

         if (finite) {
            double value = d.doubleValue();
            QuoteSnapshot position = assetAccount.getPosition();
            String formatted = NumberFormatter.formatNumber(value, position != null ? position.getPriceScale() : 0, (Function1) null, 2, (Object) null);
            if (formatted != null) {
               row.setValue(formatted);
               return row;
            }
         }
      }

      return null;
   }

   /**
    * Shows the account code of the first order whose operation type is 0, trimmed of surrounding
    * whitespace. For example, "  AB " shows as "AB". A null list, no such order, or a code that is
    * empty after trimming gives null.
    */
   private final SingleKeyItem buildSwapInfoRow(AccountMetrics assetAccount, List<OrderMessage> chartBoundOrders) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      if (chartBoundOrders != null) {
         Iterator<OrderMessage> iterator = chartBoundOrders.iterator();

         OrderMessage order;
         // Walks the list until it reaches an order with operation type 0. Running out of orders
         // sets order to null, and the check below depends on that.
         do {
            if (!iterator.hasNext()) {
               order = null;
               break;
            }

            order = iterator.next();
         } while(order.getOperationType() != 0);

         if (order != null) {
            String accountCode = order.getAccountCode();
            if (accountCode != null) {
               String trimmed = StringsKt.trim((CharSequence)accountCode).toString();
               if (trimmed.length() > 0) {
                  row.setValue(trimmed);
                  return row;
               }
            }
         }
      }

      return null;
   }

   /**
    * Uses the same search as buildSwapInfoRow for the first order with operation type 0, but shows
    * that order's price formatted with the position's scale. A null price gives null.
    */
   private final SingleKeyItem buildSwapBuyRow(AccountMetrics assetAccount, List<OrderMessage> chartBoundOrders) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      if (chartBoundOrders != null) {
         Iterator<OrderMessage> iterator = chartBoundOrders.iterator();

         OrderMessage order;
         do {
            if (!iterator.hasNext()) {
               order = null;
               break;
            }

            order = iterator.next();
         } while(order.getOperationType() != 0);

         if (order != null) {
            Double d = order.getPrice();
            if (d != null) {
               double it = d.doubleValue();
               QuoteSnapshot position = assetAccount.getPosition();
               row.setValue(NumberFormatter.formatNumber(it, position != null ? position.getPriceScale() : 0, (Function1) null, 2, (Object) null));
               return row;
            }
         }
      }

      return null;
   }

   /**
    * Searches for the first order with operation type 1 instead and shows its quantity. No such
    * order, or a null quantity, gives null.
    */
   private final SingleKeyItem buildSwapSellRow(AccountMetrics assetAccount, List<OrderMessage> chartBoundOrders) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      if (chartBoundOrders != null) {
         Iterator<OrderMessage> iterator = chartBoundOrders.iterator();

         OrderMessage order;
         do {
            if (!iterator.hasNext()) {
               order = null;
               break;
            }

            order = iterator.next();
         } while(order.getOperationType() != 1);

         if (order != null) {
            Double d = order.getQuantity();
            if (d != null) {
               double it = d.doubleValue();
               QuoteSnapshot position = assetAccount.getPosition();
               row.setValue(NumberFormatter.formatNumber(it, position != null ? position.getPriceScale() : 0, (Function1) null, 2, (Object) null));
               return row;
            }
         }
      }

      return null;
   }

   /**
    * The pool has one slot for each CommissionField constant, which is what lets ordinal() serve
    * as a slot index in the builders.
    */
   public CommissionRows(Context context) {
      this.context = context;
      this.rowPool = new LazyArray<>(CommissionField.values().length, CommissionRows.CommissionRowFactory.INSTANCE);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Supplies the blank SingleKeyItem that the pool creates and stores the first time a slot is
    * read.
    */
   static final class CommissionRowFactory extends Lambda<SingleKeyItem> implements Function0<SingleKeyItem> {
      public static final CommissionRows.CommissionRowFactory INSTANCE = new CommissionRows.CommissionRowFactory();

      public final SingleKeyItem invoke() {
         return new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      }

      CommissionRowFactory() {
         // The 0 passed up is the lambda's arity, matching the no-argument invoke.
         super(0);
      }
   }
}
