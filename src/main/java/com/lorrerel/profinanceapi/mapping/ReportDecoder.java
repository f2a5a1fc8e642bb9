/*
 * Builds an AccountRecord for an order report in three passes. First, the inherited
 * fillMarketOperation fills the shared market-operation members. Next, volume, price, tick and
 * commission fields are copied and small codes are turned into enums. Finally, fillOrderFields
 * maps order fields onto the members read by order handling. Each pass only writes through
 * setters, so a later pass overwrites anything an earlier one set on the same member. Most
 * optional fields either pass null or are skipped when absent, leaving the new record's own value
 * in place.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.AccountRecord;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.PriceSide;

/** Decodes fields into an {@link AccountRecord}. */
public final class ReportDecoder extends MarketOperationMapper {
  @Override
  public Countable map(final Record fields) {
    AccountRecord message = new AccountRecord();
    // Runs first, so every setter below, and fillOrderFields, can overwrite what it sets.
    fillMarketOperation(message, fields);

    // Fields in this block are copied unchanged; an absent one passes null to its setter rather
    // than being skipped.
    message.setFilledVolume(fields.getFieldOrDefault(FixField.FIELD_FILLED_VOLUME, null));
    message.setFilledBidVolume(fields.getFieldOrDefault(FixField.FIELD_FILLED_BID_VOLUME, null));
    message.setBidAskVolume(fields.getFieldOrDefault(FixField.FIELD_BID_ASK_VOLUME, null));
    message.setFilledAskVolume(fields.getFieldOrDefault(FixField.FIELD_FILLED_ASK_VOLUME, null));
    message.setRemainderBidVolume(fields.getFieldOrDefault(FixField.FIELD_FILLED_ASK_VOLUME, null));
    message.setRemainderAskVolume(fields.getFieldOrDefault(FixField.FIELD_REMAINDER_ASK_VOLUME, null));
    message.setRemainderVolume(fields.getFieldOrDefault(FixField.FIELD_OPTION_CODE, null));
    message.setLoss(fields.getFieldOrDefault(FixField.FIELD_LOSS, null));
    message.setSpread(fields.getFieldOrDefault(FixField.FIELD_SPREAD, null));
    message.setCloseTick(fields.getFieldOrDefault(FixField.FIELD_CLOSE_TICK, null));
    message.setBidPrice(fields.getFieldOrDefault(FixField.FIELD_BID_PRICE, null));
    message.setAskPrice(fields.getFieldOrDefault(FixField.FIELD_ASK_PRICE, null));
    message.setBidCommision(fields.getFieldOrDefault(FixField.FIELD_FILLED_ASK_VOLUME, null));
    message.setAskCommision(fields.getFieldOrDefault(FixField.FIELD_ASK_COMMISSION, null));
    message.setTrailingStop(fields.getFieldOrDefault(FixField.FIELD_TRAILING_STOP, null));
    message.setBidSlippage(fields.getFieldOrDefault(FixField.FIELD_BID_SLIPPAGE, null));
    message.setAskSlippage(fields.getFieldOrDefault(FixField.FIELD_ASK_SLIPPAGE, null));
    message.setBidStopPrice(fields.getFieldOrDefault(FixField.FIELD_BID_STOP_PRICE, null));
    message.setAskStopPrice(fields.getFieldOrDefault(FixField.FIELD_ASK_STOP_PRICE, null));
    message.setCloseBidTick(fields.getFieldOrDefault(FixField.FIELD_CLOSE_BID_TICK, null));
    message.setAskLoss(fields.getFieldOrDefault(FixField.FIELD_ASK_LOSS, null));
    message.setAskSpread(fields.getFieldOrDefault(FixField.FIELD_ASK_SPREAD, null));
    message.setAskBasisTick(fields.getFieldOrDefault(FixField.FIELD_ASK_BASIS_TICK, null));
    message.setCloseAskTick(fields.getFieldOrDefault(FixField.FIELD_CLOSE_ASK_TICK, null));
    message.setAskOpenPrice(fields.getFieldOrDefault(FixField.FIELD_ASK_OPEN_PRICE, null));
    message.setAskClosePrice(fields.getFieldOrDefault(FixField.FIELD_ASK_CLOSE_PRICE, null));

    // Each side key, or null when absent, is handed as is to PriceSide.fromKey.
    message.setPendingSide(PriceSide.Companion.fromKey(fields.getFieldOrDefault(FixField.FIELD_PENDING_SIDE, null)));
    message.setBidPriceSide(PriceSide.Companion.fromKey(fields.getFieldOrDefault(FixField.FIELD_BID_PRICE_SIDE, null)));
    message.setAskPriceSide(PriceSide.Companion.fromKey(fields.getFieldOrDefault(FixField.FIELD_ASK_PRICE_SIDE, null)));
    Short tsTrigger = fields.getFieldOrDefault(FixField.FIELD_TS_TRIGGER, null);
    // Unlike the codes below, an absent trigger is set explicitly to null; a present Short is
    // widened to int.
    message.setTsTrigger(tsTrigger != null ? (int) tsTrigger : null);
    Byte quantityType = fields.getFieldOrDefault(FixField.FIELD_QUANTITY_TYPE, null);
    // Quantity type, expiry type and loss bound are set only when sent, so otherwise they keep the
    // record's initial values.
    if (quantityType != null) message.setQuantityType((int) quantityType);
    Byte tsExprType = fields.getFieldOrDefault(FixField.FIELD_TS_EXP_TYPE, null);
    if (tsExprType != null) message.setTsExpType((int) tsExprType);
    Integer slBound = fields.getFieldOrDefault(FixField.FIELD_SL_BOUND, null);
    if (slBound != null) message.setNegateLossLimit((int) slBound);
    Byte bidOffsetType = fields.getFieldOrDefault(FixField.FIELD_BID_OFFSET_TYPE, null);
    // The byte is used as an ordinal only when it is below the number of OffsetType constants. For
    // example, with three constants a code of 2 maps to the third, while a code of 3 leaves the
    // member unset.
    if (bidOffsetType != null && bidOffsetType < OffsetType.values().length)
      message.setBidOffsetType(OffsetType.values()[bidOffsetType]);
    Byte askOffsetType = fields.getFieldOrDefault(FixField.FIELD_ASK_OFFSET_TYPE, null);
    if (askOffsetType != null && askOffsetType < OffsetType.values().length)
      message.setAskOffsetType(OffsetType.values()[askOffsetType]);

    Byte instType = fields.getFieldOrDefault(FixField.FIELD_INSTRUMENT_TYPE, null);
    // Instrument type follows the same rule: an out-of-range code is ignored rather than throwing.
    if (instType != null && instType < InstrumentType2.values().length)
      message.setInstrumentType(InstrumentType2.values()[instType]);

    // Runs last; it reads the trade type already on the record, which none of the setters in this
    // method assign.
    fillOrderFields(message, fields);
    return message;
  }

  /**
   * The members OrderUpdateHandler reads, from the order's market-operation fields and its own:
   * OPERATION_ID -> order id and ticket id; ACCOUNT_ID -> account id and type id (the order's
   * account); OPERATION_SIDE -> trade side; OPERATION_QUANTITY -> amount; FILLED_VOLUME ->
   * executed amount and close price (the filled amount), FILL -> open price (the last fill's
   * amount), LAST_PRICE -> last fill price (the last fill's price); OPERATION_STATUS -> status and exec type; OPERATION_ORDER_TYPE -> order type
   * and multiplier (stop price and order type are set by fillMarketOperation); OPERATION_PRICE
   * -> price, and the limit price of a non-market order; TRADE_TYPE -> category;
   * OPEN_TIME (else CREATED_TIME) -> created time and open date, UPDATE_TIME -> last update;
   * POSITION_ID, PARENT_ID, CLIENT_ORDER_ID (order ticket), MASTER_ORDER_ID (linked order),
   * TIME_IN_FORCE (period type), EXPIRY_TIME (its expiry date), STOP_LOSS / TAKE_PROFIT, SL/TP offset types,
   * SWAP, PROFIT, LEVERAGE, OPERATION_COMMENT (note) when present. Active = FIELD_IS_OPEN when
   * sent, else the status is a working one (not filled, cancelled, refused or removed).
   */
  private static void fillOrderFields(AccountRecord message, Record fields) {
    // Each block below writes only when its field is present, so absent fields leave members at
    // whatever fillMarketOperation or the constructor left.
    Number orderId = fields.getFieldOrDefault(FixField.FIELD_OPERATION_ID, null);
    if (orderId != null) {
      message.setOrderId(orderId.longValue());
      message.setTicketId(orderId.longValue());
    }
    Number accountId = fields.getFieldOrDefault(FixField.FIELD_ACCOUNT_ID, null);
    if (accountId != null) {
      message.setAccountId(accountId.longValue());
      // The type id gets the account id narrowed to int, which drops the high bits of ids beyond
      // int range.
      message.setTypeId(accountId.intValue());
    }
    Number side = fields.getFieldOrDefault(FixField.FIELD_OPERATION_SIDE, null);
    if (side != null) {
      message.setTradeSide(side.intValue());
    }
    Number quantity = fields.getFieldOrDefault(FixField.FIELD_OPERATION_QUANTITY, null);
    if (quantity != null) {
      message.setAmount(quantity.doubleValue());
    }
    Number filled = fields.getFieldOrDefault(FixField.FIELD_FILLED_VOLUME, null);
    if (filled != null) {
      message.setExecutedAmount(filled.doubleValue());
      message.setClosePrice(filled.doubleValue());
    }
    Number lastFill = fields.getFieldOrDefault(FixField.FIELD_FILL, null);
    if (lastFill != null) {
      message.setOpenPrice(lastFill.doubleValue());
    }
    Number lastFillPrice = fields.getFieldOrDefault(FixField.FIELD_LAST_PRICE, null);
    if (lastFillPrice != null) {
      message.setLastFillPrice(lastFillPrice.doubleValue());
    }
    Number status = fields.getFieldOrDefault(FixField.FIELD_OPERATION_STATUS, null);
    if (status != null) {
      message.setStatus(status.intValue());
      message.setExecType(status.intValue());
    }
    // Order type sets only the multiplier here, and is kept to decide on the limit price below.
    Number orderType = fields.getFieldOrDefault(FixField.FIELD_OPERATION_ORDER_TYPE, null);
    if (orderType != null) {
      message.setMultiplier(orderType.intValue());
    }
    Number price = fields.getFieldOrDefault(FixField.FIELD_OPERATION_PRICE, null);
    if (price != null) {
      // A price is stored as the limit price only when an order type is also present and not 1.
      // For example, type 2 with price 10.5 gives a limit price of 10.5, while type 1 or no type
      // leaves it unset.
      if (orderType != null && orderType.intValue() != 1) {
        message.setLimitPrice(price.doubleValue());
      }
    }
    // Category copies the trade type already on the record; when that is null, the category is
    // left alone.
    if (message.getTradeType() != null) {
      message.setCategory(message.getTradeType());
    }
    Number openTime = fields.getFieldOrDefault(FixField.FIELD_OPEN_TIME, null);
    // CREATED_TIME is consulted only when OPEN_TIME is absent. With only CREATED_TIME of 1000, the
    // created time, open time and date millis all become 1000.
    if (openTime == null) {
      openTime = fields.getFieldOrDefault(FixField.FIELD_CREATED_TIME, null);
    }
    if (openTime != null) {
      message.setCreatedAt(openTime.longValue());
      message.setOpenTime(openTime.longValue());
      message.setDateMillis(openTime.longValue());
    }
    Number updateTime = fields.getFieldOrDefault(FixField.FIELD_UPDATE_TIME, null);
    if (updateTime != null) {
      message.setLastUpdateTime(updateTime.longValue());
    }
    Number positionId = fields.getFieldOrDefault(FixField.FIELD_POSITION_ID, null);
    if (positionId != null) {
      message.setPositionId(positionId.longValue());
    }
    Number parentId = fields.getFieldOrDefault(FixField.FIELD_PARENT_ID, null);
    if (parentId != null) {
      message.setParentOrderId(parentId.longValue());
    }
    Number clientOrderId = fields.getFieldOrDefault(FixField.FIELD_CLIENT_ORDER_ID, null);
    if (clientOrderId != null) {
      message.setOrderTicket(clientOrderId.longValue());
    }
    Number masterOrderId = fields.getFieldOrDefault(FixField.FIELD_MASTER_ORDER_ID, null);
    if (masterOrderId != null) {
      message.setLinkedOrderId(masterOrderId.longValue());
    }
    Number timeInForce = fields.getFieldOrDefault(FixField.FIELD_TIME_IN_FORCE, null);
    if (timeInForce != null) {
      // The time-in-force code goes unchanged to both period type and time in force.
      message.setPeriodType(timeInForce.intValue());
      message.setTimeInForce(timeInForce.intValue());
    }
    Number expiryTime = fields.getFieldOrDefault(FixField.FIELD_EXPIRY_TIME, null);
    if (expiryTime != null) {
      message.setExpiryTime(expiryTime.longValue());
    }
    Number stopLoss = fields.getFieldOrDefault(FixField.FIELD_STOP_LOSS, null);
    if (stopLoss != null) {
      message.setStopLossPrice(stopLoss.doubleValue());
    }
    Number takeProfit = fields.getFieldOrDefault(FixField.FIELD_TAKE_PROFIT, null);
    if (takeProfit != null) {
      message.setTakeProfitPrice(takeProfit.doubleValue());
    }
    Number slOffsetType = fields.getFieldOrDefault(FixField.FIELD_SL_OFFSET_TYPE, null);
    // Codes are checked against both ends of the OffsetType range before being used as ordinals;
    // an out-of-range code leaves the offset type unset.
    if (slOffsetType != null && slOffsetType.intValue() >= 0 && slOffsetType.intValue() < OffsetType.values().length) {
      message.setStopLossOffsetType(OffsetType.values()[slOffsetType.intValue()]);
    }
    Number tpOffsetType = fields.getFieldOrDefault(FixField.FIELD_TP_OFFSET_TYPE, null);
    if (tpOffsetType != null && tpOffsetType.intValue() >= 0 && tpOffsetType.intValue() < OffsetType.values().length) {
      message.setTakeProfitOffsetType(OffsetType.values()[tpOffsetType.intValue()]);
    }
    Number swap = fields.getFieldOrDefault(FixField.FIELD_SWAP, null);
    if (swap != null) {
      message.setSwap(swap.doubleValue());
    }
    Number profit = fields.getFieldOrDefault(FixField.FIELD_PROFIT, null);
    if (profit != null) {
      message.setProfitValue(profit.doubleValue());
    }
    Number leverage = fields.getFieldOrDefault(FixField.FIELD_LEVERAGE, null);
    if (leverage != null) {
      // Leverage is narrowed to short, so a value of 40000 would be stored as -25536.
      message.setLeverage(leverage.shortValue());
    }
    String comment = fields.getFieldOrDefault(FixField.FIELD_OPERATION_COMMENT, null);
    // Only a present comment replaces the note; an empty string still counts as present.
    if (comment != null) {
      message.setNote(comment);
    }
    Boolean open = fields.getFieldOrDefault(FixField.FIELD_IS_OPEN, null);
    // With neither IS_OPEN nor a status, open stays null and neither active nor filled is written.
    if (open == null && status != null) {
      int key = status.intValue();
      open = key != OrderStatus.STATUS_FILLED.getKey() && key != OrderStatus.STATUS_CANCELED.getKey()
          && key != OrderStatus.STATUS_REFUSED.getKey() && key != OrderStatus.STATUS_REMOVED.getKey();
    }
    if (open != null) {
      message.setActive(open);
      // Filled is true only when a status equal to STATUS_FILLED is sent, so an IS_OPEN flag
      // without a status sets filled to false.
      message.setFilled(status != null && status.intValue() == OrderStatus.STATUS_FILLED.getKey());
    }
  }
}
