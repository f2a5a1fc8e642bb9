/*
 * Builds a new QuoteData for each operation record. Account id and account operation id are read
 * without defaults. Every other field is optional and, when absent, passes null, a fixed default,
 * or the message's own current value. Quantity is chosen through a fallback chain, and millisecond
 * timestamps become java.util.Date objects.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.types.TradeType;

import java.util.Date;

/** Decodes account operation fields into a {@link QuoteData}. */
public final class OperationDecoder implements FieldsMapper {
  @Override
  public Countable map(final Record fields) {
    QuoteData message = new QuoteData();

    Object unnecessaryField = fields.getField(FixField.FIELD_ACCOUNT_ID);
    message.setAccountId(((Number) unnecessaryField).intValue());

    message.setTrailingStop(fields.getFieldOrDefault(FixField.FIELD_TRAILING_STOP, null));
    message.setLot(fields.getFieldOrDefault(FixField.FIELD_LOT, null));
    message.setOpenPrice(fields.getFieldOrDefault(FixField.FIELD_OPEN_PRICE, null));
    message.setOpenTime(fields.getFieldOrDefault(FixField.FIELD_OPEN_TIME, null));
    message.setOptionCode(fields.getFieldOrDefault(FixField.FIELD_OPTION_CODE, ""));
    // Defaulting to the message's own counter id means an absent field leaves it unchanged; any
    // numeric box is accepted through the Number cast.
    message.setCounterID(((Number) fields.getFieldOrDefault(FixField.FIELD_COUNTER_ID, message.getCounterID())).longValue());
    Long tickTime = fields.getFieldOrDefault(FixField.FIELD_CLOSE_TICK, null);
    // The millisecond value becomes a Date; an absent field gives null, not the epoch.
    message.setTickDate(tickTime != null ? new Date(tickTime) : null);
    message.setAccountOperationId(
      ((Number) fields.getField(FixField.FIELD_ACCOUNT_OPERATION_ID)).longValue());
    message.setSymbol(fields.getFieldOrDefault(FixField.FIELD_SYMBOL, null));
    Long tradeTime = fields.getFieldOrDefault(FixField.FIELD_CLOSE_TICK, null);
    message.setTradeDate(tradeTime != null ? new Date(tradeTime) : null);

    message.setPending(fields.getFieldOrDefault(FixField.FIELD_IS_PENDING, null));

    // The short quantity wins; the byte one is the fallback, then the current value.
    int quantity;
    // For example, QUANTITY 5 gives 5. With no QUANTITY and an AMOUNT of 7.9, the double is
    // truncated to 7. With neither field, the quantity QuoteData already holds is kept.
    Integer shortQuantity = fields.getFieldOrDefault(FixField.FIELD_QUANTITY, null);
    Integer tempQuantity = shortQuantity;
    if (tempQuantity == null) {
      Double byteQuantity = fields.getFieldOrDefault(FixField.FIELD_AMOUNT, null);
      tempQuantity = byteQuantity == null ? null : Integer.valueOf(byteQuantity.intValue());
      if (tempQuantity == null)
        quantity = message.getQuantity();
      else
        quantity = tempQuantity;
    }
    else
      quantity = tempQuantity;
    message.setQuantity(quantity);
    // An absent trade type falls back to GENERAL's ordinal as a byte, which then goes through
    // fromIndex like a sent value.
    message.setTradeType(TradeType.Companion.fromIndex(
      ((Number) fields.getFieldOrDefault(FixField.FIELD_TRADE_TYPE, (byte) TradeType.GENERAL.ordinal())).byteValue()));
    message.setCommission(fields.getFieldOrDefault(FixField.FIELD_COMMISSION, null));
    message.setDescription(fields.getFieldOrDefault(FixField.FIELD_DESCRIPTION, null));
    message.setExtraInfo(fields.getFieldOrDefault(FixField.FIELD_EXTRA_INFO, null));
    message.setLeverage(fields.getFieldOrDefault(FixField.FIELD_LEVERAGE, null));
    message.setMaxPeriod(fields.getFieldOrDefault(FixField.FIELD_MAX_PERIOD, null));
    // An absent removed flag counts as false.
    Object unnecessaryField2 = fields.getFieldOrDefault(FixField.FIELD_IS_REMOVED, false);
    message.setRemoved(((Boolean) unnecessaryField2).booleanValue());


    return message;
  }
}
