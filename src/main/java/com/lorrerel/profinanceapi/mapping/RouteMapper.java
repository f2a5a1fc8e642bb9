package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.OrderBookEntry;
import org.jetbrains.annotations.NotNull;

/**
 * Both IDs are narrowed to int. The quantity step is narrowed to float, so a step such as 0.1
 * keeps only float precision.
 */
public final class RouteMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        OrderBookEntry route = new OrderBookEntry();
        route.setBidLevel(((Number) pFixFields.getUnnecessaryField(PFixField.FIELD_INSTRUMENT_ID, null)).intValue());
        route.setAskLevel(((Number) pFixFields.getUnnecessaryField(PFixField.FIELD_ROUTE_ID, null)).intValue());
        route.setSize(((Number) pFixFields.getUnnecessaryField(PFixField.FIELD_ALLOWED_QTY_STEP, null)).floatValue());
        return route;
    }
}
