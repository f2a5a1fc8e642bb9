package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.RecordFactory;
import java.util.Date;
import com.lorrerel.profinanceapi.types.TradeType;
import org.jetbrains.annotations.NotNull;

/**
 * Message type 96, a trading signal (trading idea): the shared RecordFactory builds its
 * ExecutionReport2, whose members are then filled from the record: TRADING_SIGNAL_ID is the report
 * id, TRADING_SYSTEM_ID the system (client order id), the tradable instrument and route its
 * symbol, SIDE the side (0 buy, 1 sell), ORDER_TYPE the order type, PRODUCT_TYPE its trade type,
 * PRICE, STOP_LOSS and TAKE_PROFIT its levels, CREATED_TIME and EXPIRY (millis) its dates, TITLE
 * and COMMENT its text and ACTIVE whether it is still live.
 * Every other field is optional and stays null when absent.
 */
public final class TradingSignalMapper extends InstrumentKeyFactory {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        ExecutionReport2 signal = (ExecutionReport2) RecordFactory.Companion.getInstance().createRecord(pFixFields);
        signal.setReportId(pFixFields.getUnnecessaryField(PFixField.FIELD_TRADING_SIGNAL_ID, null));
        signal.setClientOrderId(pFixFields.getUnnecessaryField(PFixField.FIELD_TRADING_SYSTEM_ID, null));
        signal.setAccount(buildInstrumentKey(pFixFields));
        Byte side = pFixFields.getUnnecessaryField(PFixField.FIELD_SIDE, null);
        signal.setSide(side == null ? null : side.intValue());
        Byte orderType = pFixFields.getUnnecessaryField(PFixField.FIELD_ORDER_TYPE, null);
        signal.setOrderType(orderType == null ? null : orderType.intValue());
        Byte productType = pFixFields.getUnnecessaryField(PFixField.FIELD_PRODUCT_TYPE, null);
        signal.setTradeType(productType == null ? null : TradeType.Companion.fromIndex(productType.intValue()));
        Byte timeInForce = pFixFields.getUnnecessaryField(PFixField.FIELD_TIME_IN_FORCE, null);
        signal.setTimeInForce(timeInForce == null ? null : timeInForce.intValue());
        signal.setPrice(pFixFields.getUnnecessaryField(PFixField.FIELD_PRICE, null));
        signal.setStopPrice(pFixFields.getUnnecessaryField(PFixField.FIELD_STOP_LOSS, null));
        signal.setAvgPrice(pFixFields.getUnnecessaryField(PFixField.FIELD_TAKE_PROFIT, null));
        Long created = pFixFields.getUnnecessaryField(PFixField.FIELD_CREATED_TIME, null);
        signal.setTradeDate(created == null ? null : new Date(created));
        Long expiry = pFixFields.getUnnecessaryField(PFixField.FIELD_EXPIRY, null);
        signal.setExpiryDate(expiry == null ? null : new Date(expiry));
        signal.setReference(pFixFields.getUnnecessaryField(PFixField.FIELD_TITLE, null));
        signal.setComment(pFixFields.getUnnecessaryField(PFixField.FIELD_COMMENT, null));
        signal.setConfirmed(Boolean.TRUE.equals(pFixFields.getUnnecessaryField(PFixField.FIELD_ACTIVE, null)));
        return signal;
    }
}
