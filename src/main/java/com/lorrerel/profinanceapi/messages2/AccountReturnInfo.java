/*
 * Wraps message type 481 as read-only getters over fields and child records held by MessageBase.
 * Each getter reads its value again on every call. The account id passes a Kotlin null check
 * before its cast. The total return falls back to 0.0. The positions list is rebuilt from the
 * children under tag 88.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.FullRouteGroup;
import com.lorrerel.profinanceapi.types.ReportType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountReturnInfo extends MessageBase {
    public AccountReturnInfo() {
        setMsgType(481);
    }

    public final int getAccountId() {
        Object fieldValue = getField(FixField.FIELD_ACCOUNT_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ACCOUNT_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final ReportType getCurrency() {
        ReportType[] values = ReportType.values();
        Object field = getField(FixField.FIELD_REPORT_TYPE);
        // The stored number is narrowed to a byte and used as an ordinal into ReportType.values(),
        // so a value of 2 gives the third constant and only 0..127 can select one.
        return values[((Number) field).byteValue()];
    }

    public final double getTotalReturn() {
        // The 0.0 default is boxed, so the cast to Number holds whether or not the field is
        // present.
        Object fieldValue = getFieldOrDefault(FixField.FIELD_TOTAL_RETURN, Double.valueOf(0.0d));
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getUnnecessaryFieldValue….FIELD_TOTAL_RETURN, 0.0)");
        return ((Number) fieldValue).doubleValue();
    }

    public final List<FullRouteGroup> getPositions() {
        List<Record> children = getChildren(88);
        List<FullRouteGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<FullRouteGroup> arrayList2 = new ArrayList();
            // Children under tag 88 that are not FullRouteGroup are dropped, and the rest keep
            // their order in a list built anew each call.
            for (Record record : iterable) {
                if (record instanceof FullRouteGroup) {
                    arrayList2.add((FullRouteGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        // A null from getChildren(88) turns into an empty list, so callers never see null.
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }
}
