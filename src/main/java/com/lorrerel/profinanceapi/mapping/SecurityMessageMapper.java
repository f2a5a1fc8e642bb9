/*
 * Builds an OrderBookSnapshot from a record, mapping the tradable instrument id to sequence, the
 * route id to max level and the type to version. Entries of child group 7 that are QuoteFields
 * become OrderRecords, which are split by side into bid and ask lists and attached to the
 * snapshot. The instrument and route ids are required, and the remaining fields have defaults or
 * may be absent.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.QuoteFields;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.OrderBookSnapshot;
import com.lorrerel.profinanceapi.messages2.OrderRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityMessageMapper implements FieldsMapper {

    @Override
    public Countable map(Record fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        OrderBookSnapshot projectEntity = new OrderBookSnapshot();
        Object fieldValue = fields.getFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID);
        // Both the instrument id and the route id must be present, or these checks throw.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFi…D_TRADABLE_INSTRUMENT_ID)");
        Number number = (Number) fieldValue;
        projectEntity.setSequence(number.longValue());

        Object fieldValue2 = fields.getFieldValue(PFixField.FIELD_ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue2, "fields.getFieldValue(PFixField.FIELD_ROUTE_ID)");

        projectEntity.setMaxLevel(((Number) fieldValue2).intValue());
        // A record without a type field gets version 1.
        projectEntity.setVersion(((Number) fields.getFieldOrDefault(PFixField.FIELD_TYPE, Byte.valueOf((byte) 1))).byteValue());
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();

        List<QuoteFields> quoteFieldsList = null;

        // Children of any other class are dropped silently, so a group 7 holding no QuoteFields
        // yields empty bid and ask lists.
        List children = fields.getChildren(7);
        if (children != null) {
            quoteFieldsList = new ArrayList<>();
            for (Object child : children) {
                if (child instanceof QuoteFields) {
                    quoteFieldsList.add((QuoteFields) child);
                }
            }
        }

        if (quoteFieldsList != null) {
            for (QuoteFields quoteFields : quoteFieldsList) {
                OrderRecord record = new OrderRecord();
                record.setLimit(quoteFields.getPrice());
                record.setSymbol(quoteFields.getQuoteId());
                Byte optionalValue = quoteFields.getOptionalValue();
                if (optionalValue == null) {
                    // Without an optional value the record keeps whatever mark it already had, so
                    // the setMark below writes that same value back.
                    optionalValue = record.getMark();
                }
                record.setMark(optionalValue);
                record.setState(quoteFields.getSide());
                record.setPrice(quoteFields.getVolume());
                // records with state 1 go to the bid side, all others to the ask side
                if (record.getState() == (byte) 1) {
                    arrayList.add(record);
                } else {
                    arrayList2.add(record);
                }
            }
        }

        // Both lists are always passed, even when empty, and asks are added before bids.
        projectEntity.addAsks(arrayList2);
        projectEntity.addBids(arrayList);

        return projectEntity;
    }
}
