/*
 * Turns a decoded Record into a SymbolID key built from its route id and tradable instrument id;
 * mappers that extend this class share buildInstrumentKey as a final helper.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import kotlin.jvm.internal.Intrinsics;

public abstract class InstrumentKeyFactory implements FieldsMapper {

    /**
     * Parse {@link Record} with instrument data to {@link SymbolID} identification.
     *
     * @param fieldOwner - retrieving instrument id's
     * @return {@link SymbolID} identification
     */
    public final SymbolID buildInstrumentKey(Record fieldOwner) {
        Intrinsics.checkNotNullParameter(fieldOwner, "fieldOwner");

        int routeID;
        long tradableID;

        Long lValue = fieldOwner.getFieldValue(FixField.FIELD_TRADABLE_INSTRUMENT_ID);
        Integer iValue = fieldOwner.getFieldValue(FixField.FIELD_ROUTE_ID);
        // Both ids are required: each null check throws NullPointerException, and since the route
        // id is checked first, a record missing both reports routeID.
        Intrinsics.checkNotNullExpressionValue(iValue, "routeID");
        routeID = iValue.intValue();

        Intrinsics.checkNotNullExpressionValue(lValue, "tradableID");
        tradableID = lValue.longValue();
        return new SymbolID(routeID, tradableID, false, 0, 12, null);
    }
}
