/*
 * Builds margin alerts from account records. The companion's fromMessage accepts only records
 * whose type is 193. It pulls the symbol, order id, operation type, quantity and price, and looks
 * up the symbol's settings in the session held by ApiManager. It formats quantity and price as
 * strings and returns a NotEnoughMargin; any missing piece makes it return null instead of
 * throwing.
 */
package com.lorrerel.profinanceapi.types;

import com.lorrerel.profinanceapi.messages2.AccountRecord;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;
import com.lorrerel.profinanceapi.ApiManager;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public interface MarginAlert {

    /**
     * Shared companion instance, reached through the interface as
     * MarginAlert.COMPANION.fromMessage(...).
     */
    Companion COMPANION = Companion.INSTANCE;

    //<editor-fold defaultstate="collapsed" desc="NOT_ENOUGH_MARGIN">
    final class NotEnoughMargin implements MarginAlert {

        private final SymbolID symbolID;
        private final long orderID;
        private final int operationType;
        private final String amount;
        private final String price;

        /**
         * Rejects null symbol, amount and price at construction, which lets equals, hashCode and
         * toString use these fields without null checks.
         */
        public NotEnoughMargin(SymbolID symbolID, long orderID, int operationType, String amount, String price) {
            Intrinsics.checkNotNullParameter(symbolID, "symbolID");
            Intrinsics.checkNotNullParameter(amount, "amount");
            Intrinsics.checkNotNullParameter(price, "price");
            this.symbolID = symbolID;
            this.orderID = orderID;
            this.operationType = operationType;
            this.amount = amount;
            this.price = price;
        }

        public SymbolID getSymbolID() {
            return symbolID;
        }

        public final long getOrderID() {
            return orderID;
        }

        public final int getOperationType() {
            return operationType;
        }

        public final String getAmount() {
            return amount;
        }

        public final String getPrice() {
            return price;
        }

        /**
         * Value equality over all five fields, consistent with hashCode, so equal alerts collapse
         * in sets and work as map keys.
         */
        @Override
        public boolean equals(Object other) {

            if (this == other) return true;
            if (!(other instanceof NotEnoughMargin)) return false;
            NotEnoughMargin o = (NotEnoughMargin) other;
            if (!Intrinsics.areEqual(
                    this.getSymbolID(),
                    o.getSymbolID()
            )) return false;
            if (this.orderID != o.orderID) return false;
            if (this.operationType != o.operationType) return false;
            if (!Intrinsics.areEqual(this.amount, o.amount)) return false;
            if (!Intrinsics.areEqual(this.price, o.price)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals compares, using the usual 31 multiplier; a
            // field added to one method must be added to the other too.
            int result = this.getSymbolID().hashCode();
            result = result * 31 + Long.hashCode(orderID);
            result = result * 31 + Integer.hashCode(operationType);
            result = result * 31 + this.amount.hashCode();
            result = result * 31 + this.price.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "NOT_ENOUGH_MARGIN(symbolID=" + this.getSymbolID() + ", orderID=" + this.orderID + ", operationType=" + this.operationType + ", amount=" + this.amount + ", price=" + this.price + ')';
        }
    }

    //</editor-fold>

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Rejects a null record, then returns null for any record type other than 193 and at each
         * missing step below, so a null result does not say which check failed.
         */
        public final MarginAlert fromMessage(AccountRecord message) {
            Intrinsics.checkNotNullParameter(message, "message");

            Integer messageType = message.count();
            if (Integer.valueOf(193).equals(messageType)) {

                SymbolID symbolId = message.getSymbolId();

                if (symbolId == null) {
                    return null;
                }

                // Settings are keyed by SymbolID; a symbol absent from the current session yields
                // null, since quantity and price formatting both need its SymbolInfo.
                SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(symbolId);

                if (symbolInfo == null) {
                    return null;
                }

                Long optOrderId = message.getSequence();
                if (optOrderId == null) {
                    return null;
                }
                long orderId = optOrderId;

                Integer optOperationType = message.getMode();
                if (optOperationType == null) {
                    return null;
                }
                int operationType = optOperationType;

                String qty;
                Double optQty = message.getAmount();
                BigDecimal optQtyBD;

                // The double amount is converted to BigDecimal and scaled by the symbol's quantity
                // multiplier before formatting for the record's type id, e.g. amount 2.0 with
                // multiplier 100 becomes 200 before formatting; a failed conversion also ends in
                // null.
                if (optQty != null && (optQtyBD = DecimalUtils.doubleToBigDecimal(optQty)) != null) {
                    qty = NumberUtils.formatForInstrument(optQtyBD.multiply(symbolInfo.getQtyMultiplier()), symbolInfo, message.getTypeId());
                } else {
                    qty = null;
                }

                if (qty == null) {
                    return null;
                }

                String price;
                // The symbol formats the price itself; a null price or a null formatted string
                // aborts the alert.
                Double optPrice = message.getPrice();
                if (optPrice == null) {
                    price = null;
                } else {
                    // mask 14: the last three arguments take their default values
                    price = symbolInfo.formatPriceWithType(optPrice);
                }

                if (price == null) {
                    return null;
                }

                return new NotEnoughMargin(symbolId, orderId, operationType, qty, price);


            } else {
                return null;
            }


        }
    }
}
