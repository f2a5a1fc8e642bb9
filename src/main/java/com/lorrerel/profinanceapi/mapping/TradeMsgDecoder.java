/*
 * Decodes a trade record into an OrderMessage3: the trade id becomes the order id, optional fields
 * are copied as they stand, the side and open flag are translated, and a non-zero profit has its
 * sign flipped. fillMarketOperation from the parent class then adds the market operation fields,
 * and the deal price is set last.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.OrderMessage3;
import com.lorrerel.profinanceapi.types.TradeSide;
import kotlin.jvm.internal.Intrinsics;

public final class TradeMsgDecoder extends MarketOperationMapper {

    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        OrderMessage3 baseRecord = new OrderMessage3();
        // The trade id is required: if it is null the check throws NullPointerException and no
        // message is produced.
        Object id = fields.getFieldValue(FixField.FIELD_TRADE_ID);
        Intrinsics.checkNotNullExpressionValue(id, "fields.getFieldValue(PFixField.FIELD_TRADE_ID)");
        baseRecord.setOrderId(((Number) id).longValue());
        baseRecord.setAccountId((Object) fields.getUnnecessaryFieldValue(FixField.FIELD_ACCOUNT_ID, null));
        baseRecord.setExternalTradeId(fields.getUnnecessaryFieldValue(FixField.FIELD_EXTERNAL_TRADE_ID, null));
        // The default is BUY's ordinal, so a trade without an operation field decodes as a buy.
        Byte tradeOperation = fields.getUnnecessaryFieldValue(FixField.FIELD_TRADE_OPERATION, (byte) TradeSide.BUY.ordinal());
        TradeSide.Companion companion = TradeSide.Companion;
        Intrinsics.checkNotNullExpressionValue(tradeOperation, "tradeOperation");
        baseRecord.setSide(companion.fromOrdinal(tradeOperation.byteValue()));
        Boolean bZero = fields.getUnnecessaryFieldValue(FixField.FIELD_IS_OPEN, null);
        // An opening trade maps to 0 and a closing one to 1; without the flag the open/close type
        // is not set.
        if (bZero != null) {
            baseRecord.setOpenCloseType(Integer.valueOf(bZero.booleanValue() ? 0 : 1));
        }
        baseRecord.setSymbol(fields.getUnnecessaryFieldValue(FixField.FIELD_SYMBOL, null));
        // Passed as Object: the Integer overload inherited from BaseRecord would cast the wire's
        // Byte to Integer. OrderUpdateHandler reads the value as any Number.
        baseRecord.setOrderType((Object) fields.getUnnecessaryFieldValue(FixField.FIELD_ORDER_TYPE, null));
        baseRecord.setCommission(fields.getUnnecessaryFieldValue(FixField.FIELD_COMMISSION, null));
        baseRecord.setAmount(fields.getUnnecessaryFieldValue(FixField.FIELD_AMOUNT, null));
        baseRecord.setPositionId(fields.getUnnecessaryFieldValue(FixField.FIELD_POSITION_ID, null));
        baseRecord.setSwap(fields.getUnnecessaryFieldValue(FixField.FIELD_SWAP, null));
        baseRecord.setExchangeRate(fields.getUnnecessaryFieldValue(FixField.FIELD_EXCHANGE_RATE, null));
        baseRecord.setProductType(fields.getUnnecessaryFieldValue(FixField.FIELD_PRODUCT_TYPE, null));
        Double dVal = fields.getUnnecessaryFieldValue(FixField.FIELD_PROFIT, null);
        // Zero is skipped because 0.0 * -1 gives -0.0; for example 12.5 becomes -12.5 and -3.0
        // becomes 3.0, while 0.0 and null pass through unchanged.
        if (dVal != null && !Intrinsics.areEqual(dVal, 0.0)) {
            // non-zero values change sign
            dVal = Double.valueOf(dVal * -1);
        }
        baseRecord.setProfit(dVal);

        // marketOperation
        fillMarketOperation(baseRecord, fields);
        // The deal's price after the market operation's: both reach OrderMessage3's setPrice, and a deal
        // without an operation price (FIELD_OPERATION_PRICE) would lose its fill price to that null.
        baseRecord.setPrice(fields.getUnnecessaryFieldValue(FixField.FIELD_PRICE, null));

        return baseRecord;
    }
}
