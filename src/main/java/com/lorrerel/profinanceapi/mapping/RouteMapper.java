package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.protocol.fields.PFixField;
import com.lorrerel.profinanceapi.protocol.fields.PFixFields;
import com.lorrerel.profinanceapi.protocol.messages.ProMessage;
import com.lorrerel.profinanceapi.protocol.messages.RouteInfo;
import org.jetbrains.annotations.NotNull;

/**
 * Both IDs are narrowed to int. The quantity step is narrowed to float, so a step such as 0.1
 * keeps only float precision.
 */
public final class RouteMapper implements FieldsMapper {
    @Override
    @NotNull
    public ProMessage map(@NotNull PFixFields pFixFields) {
        RouteInfo route = new RouteInfo();
        route.setInstrumentId(((Number) pFixFields.getUnnecessaryField(PFixField.FIELD_INSTRUMENT_ID, null)).intValue());
        route.setRouteId(((Number) pFixFields.getUnnecessaryField(PFixField.FIELD_ROUTE_ID, null)).intValue());
        route.setQtyStep(((Number) pFixFields.getUnnecessaryField(PFixField.FIELD_ALLOWED_QTY_STEP, null)).floatValue());
        return route;
    }
}
