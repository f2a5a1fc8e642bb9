/*
 * Builds a type-422 message by writing the quantity, instrument id and route id as boxed values
 * under their PFixField keys.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class InstrumentSetterMessage extends MessageBase {
    {
        setMsgType(422);
    }

    public final void setQuantity(int value) {
        setField(PFixField.FIELD_QUANTITY, Integer.valueOf(value));
    }

    public final void setInstrumentId(long value) {
        setField(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, Long.valueOf(value));
    }

    public final void setRouteId(int value) {
        setField(PFixField.FIELD_ROUTE_ID, Integer.valueOf(value));
    }
}
