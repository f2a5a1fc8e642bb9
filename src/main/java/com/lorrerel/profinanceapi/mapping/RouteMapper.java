/*
 * Fills an OrderBookEntry from a route record. The instrument id goes to the bid level, the route
 * id to the ask level, and the allowed quantity step to the size; all three are optional.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.OrderBookEntry;
import org.jetbrains.annotations.NotNull;

public final class RouteMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        OrderBookEntry route = new OrderBookEntry();
        // Each field is read with a null fallback and its setter is skipped when null, so the
        // entry keeps its constructor default for that field.
        Number instrumentId = (Number) pFixFields.getUnnecessaryField(PFixField.FIELD_INSTRUMENT_ID, null);
        if (instrumentId != null) {
            route.setBidLevel(instrumentId.intValue());
        }
        Number routeId = (Number) pFixFields.getUnnecessaryField(PFixField.FIELD_ROUTE_ID, null);
        if (routeId != null) {
            route.setAskLevel(routeId.intValue());
        }
        Number qtyStep = (Number) pFixFields.getUnnecessaryField(PFixField.FIELD_ALLOWED_QTY_STEP, null);
        if (qtyStep != null) {
            // floatValue narrows the step, so a double step such as 0.1 is stored as the nearest
            // float.
            route.setSize(qtyStep.floatValue());
        }
        return route;
    }
}
