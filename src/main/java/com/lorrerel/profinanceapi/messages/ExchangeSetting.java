/*
 * Outgoing record with id 46 whose only accessor writes the trading exchange string; this class
 * provides no getter for it.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class ExchangeSetting extends Record {

    public ExchangeSetting() {
        this.setId(46);
    }

    @Override
    public Record newUnset() {
        return new ExchangeSetting();
    }

    public final void setTradingExchange(String tradingExchange) {
        this.setField(PFixField.FIELD_TRADING_EXCHANGE, tradingExchange);
    }

}
