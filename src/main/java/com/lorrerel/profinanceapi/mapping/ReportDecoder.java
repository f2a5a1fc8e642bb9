package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.AccountRecord;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;

/** Decodes fields into an {@link AccountRecord}. */
public final class ReportDecoder extends MarketOperationMapper {
  /**
   * Builds a new record on each call. Every lookup below falls back to null, so a field missing
   * from the record is set to null rather than to a default.
   */
  @Override
  public Countable map(final Record fields) {
    AccountRecord message = new AccountRecord();
    // Shared market-operation fields are filled first. Any setter below that writes the same
    // property runs later and wins.
    fillMarketOperation(message, fields);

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

    // The raw value is handed to the converter as is, and is null when the field is absent.
    message.setPendingSide(PriceSide.Companion.fromKey(fields.getFieldOrDefault(FixField.FIELD_PENDING_SIDE, null)));
    message.setBidPriceSide(PriceSide.Companion.fromKey(fields.getFieldOrDefault(FixField.FIELD_BID_PRICE_SIDE, null)));
    message.setAskPriceSide(PriceSide.Companion.fromKey(fields.getFieldOrDefault(FixField.FIELD_ASK_PRICE_SIDE, null)));
    Short tsTrigger = fields.getFieldOrDefault(FixField.FIELD_TS_TRIGGER, null);
    // The wire value is a short widened to int. A missing trigger is still set, as null.
    message.setTsTrigger(tsTrigger != null ? (int) tsTrigger : null);
    Byte quantityType = fields.getFieldOrDefault(FixField.FIELD_QUANTITY_TYPE, null);
    // Unlike the trigger, a missing quantity type skips the setter, so the record keeps its own
    // value.
    if (quantityType != null) message.setQuantityType((int) quantityType);
    Byte tsExprType = fields.getFieldOrDefault(FixField.FIELD_TS_EXP_TYPE, null);
    if (tsExprType != null) message.setTsExpType((int) tsExprType);
    Integer slBound = fields.getFieldOrDefault(FixField.FIELD_SL_BOUND, null);
    if (slBound != null) message.setNegateLossLimit((int) slBound);
    Byte bidOffsetType = fields.getFieldOrDefault(FixField.FIELD_BID_OFFSET_TYPE, null);
    // An ordinal equal to or above the number of OffsetType constants leaves the field unset
    // instead of indexing past the array.
    if (bidOffsetType != null && bidOffsetType < OffsetType.values().length)
      message.setBidOffsetType(OffsetType.values()[bidOffsetType]);
    Byte askOffsetType = fields.getFieldOrDefault(FixField.FIELD_ASK_OFFSET_TYPE, null);
    if (askOffsetType != null && askOffsetType < OffsetType.values().length)
      message.setAskOffsetType(OffsetType.values()[askOffsetType]);

    Byte instType = fields.getFieldOrDefault(FixField.FIELD_INSTRUMENT_TYPE, null);
    // Uses the same ordinal bound check against InstrumentType2.
    if (instType != null && instType < InstrumentType2.values().length)
      message.setInstrumentType(InstrumentType2.values()[instType]);

    return message;
  }
}
