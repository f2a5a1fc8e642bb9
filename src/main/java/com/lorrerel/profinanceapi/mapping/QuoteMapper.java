/*
 * Maps a decoded quote record into an OrderRecord, storing each field in a member with a different
 * name. Instrument id goes to timestamp, route id to count, price to limit, volume to price, quote
 * type to state, quote id to symbol, and the closed flag to active.
 */
package com.lorrerel.profinanceapi.mapping;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.OrderRecord;

public final class QuoteMapper implements FieldsMapper {
    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        OrderRecord message = new OrderRecord();
        // The instrument id is mandatory; if it is missing, the not-null check throws and no
        // record is produced.
        Object instrumentId = fields.getFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID);
        Intrinsics.checkNotNullExpressionValue(instrumentId, "fields.getFieldValue(PFi…D_TRADABLE_INSTRUMENT_ID)");
        message.setTimestamp(((Number) instrumentId).longValue());
        Object routeId = fields.getFieldValue(PFixField.FIELD_ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(routeId, "fields.getFieldValue(PFixField.FIELD_ROUTE_ID)");
        message.setCount(((Number) routeId).intValue());
        // A missing price falls back to the fresh record's current limit, so that member keeps its
        // initial value.
        Object price = fields.getUnnecessaryFieldValue(PFixField.FIELD_PRICE, Double.valueOf(message.getLimit()));
        Intrinsics.checkNotNullExpressionValue(price, "fields.getUnnecessaryFie…ELD_PRICE, message.price)");
        message.setLimit(((Number) price).doubleValue());
        // Volume is stored through setPrice; a missing volume keeps the record's current price
        // member.
        Object size = fields.getUnnecessaryFieldValue(PFixField.FIELD_VOLUME, Double.valueOf(message.getPrice()));
        Intrinsics.checkNotNullExpressionValue(size, "fields.getUnnecessaryFie…ELD_VOLUME, message.size)");
        message.setPrice(((Number) size).doubleValue());
        message.setState(((Number) fields.getFieldValue(PFixField.FIELD_QUOTE_TYPE)).byteValue());
        Object quoteId = fields.getUnnecessaryFieldValue(PFixField.FIELD_QUOTE_ID, message.getSymbol());
        Intrinsics.checkNotNullExpressionValue(quoteId, "fields.getUnnecessaryFie…UOTE_ID, message.quoteId)");
        message.setSymbol((String) quoteId);
        // without price, volume and side the message counts as closed
        boolean closed;
        // The closed flag is forced only when price, volume and side are all absent; a record
        // carrying just a quote id counts as closed. Otherwise FIELD_IS_CLOSED decides, and it
        // defaults to false.
        if (!fields.hasField(PFixField.FIELD_PRICE) && !fields.hasField(PFixField.FIELD_VOLUME) && !fields.hasField(PFixField.FIELD_SIDE)) {
            closed = true;
        } else {
            Object closedValue = fields.getUnnecessaryFieldValue(PFixField.FIELD_IS_CLOSED, Boolean.valueOf(false));
            Intrinsics.checkNotNullExpressionValue(closedValue, "fields.getUnnecessaryFie…d.FIELD_IS_CLOSED, false)");
            closed = (Boolean) closedValue;
        }
        // The closed flag computed above is the value that setActive receives.
        message.setActive(closed);
        return message;
    }
}
