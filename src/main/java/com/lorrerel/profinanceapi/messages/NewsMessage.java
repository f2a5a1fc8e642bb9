/*
 * Read-only view of a news record, message type 10. Each getter casts a stored field value to
 * long, int or String, getText maps a placeholder to an empty string, and getNewsItems collects
 * the TextMessage children listed under 3.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NewsMessage extends Record {

    @Override
    public Record newUnset() {
        return new NewsMessage();
    }

    public final long getNewsId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_NEWS_ID);
        return ((Number) fieldValue).longValue();
    }

    public final int getRouteId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ROUTE_ID);
        return ((Number) fieldValue).intValue();
    }

    public final long getDate() {
        Object fieldValue = getFieldValue(PFixField.FIELD_DATE);
        return ((Number) fieldValue).longValue();
    }

    public final String getTheme() {
        Object fieldValue = getFieldValue(PFixField.FIELD_THEME);
        return (String) fieldValue;
    }

    public final String getSource() {
        Object fieldValue = getFieldValue(PFixField.FIELD_SOURCE);
        return (String) fieldValue;
    }

    // "#" stands for an empty text.
    public final String getText() {
        // The field is read twice; any value other than "#" is cast to String and returned
        // unchanged, null included.
        return Intrinsics.areEqual(getFieldValue(PFixField.FIELD_TEXT), (Object) "#") ? "" : (String) getFieldValue(PFixField.FIELD_TEXT);
    }

    public final List<TextMessage> getNewsItems() {
        List list = null;
        // Children of other types are dropped, and a null child list yields an empty list rather
        // than null, so callers can iterate without a check.
        List children = getChildren(3);
        if (children != null) {
            List arrayList = new ArrayList();
            for (Object next : children) {
                if (next instanceof TextMessage) {
                    arrayList.add(next);
                }
            }
            list = (List) arrayList;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public NewsMessage() {
        setMessageType(10);
    }
}
