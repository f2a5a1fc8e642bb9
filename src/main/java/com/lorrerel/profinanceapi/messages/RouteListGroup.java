/*
 * Read-only view of group 89 holding a required instrument id, a route id and a list of
 * PercentSideGroup children under id 90. Children of other classes under that id are dropped.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RouteListGroup extends Record {
    public RouteListGroup() {
        setId(89);
    }

    @Override
    public Record newUnset() {
        return new RouteListGroup();
    }

    // Child groups with id 90, keeping only PercentSideGroup entries.
    public final List<PercentSideGroup> getItems() {
        // getChildren may return null; that case is turned into an empty list below.
        List<Record> children = getChildren(90);
        List list = null;
        if (children != null) {
            Iterable iterable = (Iterable) children;
            Collection collection = (Collection) new ArrayList();
            for (Object child : iterable) {
                if (child instanceof PercentSideGroup) {
                    collection.add(child);
                }
            }
            list = (List) collection;
        }
        // Null children give Kotlin's empty list. Children that are all of other classes give an
        // empty ArrayList, so the result is never null.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public final long getInstrumentId() {
        Object fieldValue = getField(FixField.FIELD_TRADABLE_INSTRUMENT_ID);
        // Unlike FullRouteGroup and InstrumentRouteGroup, the instrument id is required here, and
        // a null value throws NullPointerException.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.…D_TRADABLE_INSTRUMENT_ID)");
        return ((Number) fieldValue).longValue();
    }

    public final int getRouteId() {
        // Passes -1 as the default and returns a primitive int, so a missing route id surfaces as
        // -1 rather than null, unlike FullRouteGroup's nullable route id.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_ROUTE_ID, -1);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue…Field.FIELD_ROUTE_ID, -1)");
        return ((Number) unnecessaryFieldValue).intValue();
    }
}
