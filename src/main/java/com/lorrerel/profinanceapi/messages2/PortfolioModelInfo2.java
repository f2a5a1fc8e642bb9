/*
 * Reads message type 467, a portfolio model with a required id, an optional name and description,
 * and instrument routing groups under tag 74. The id throws if getField gives null. The name and
 * description return null when absent. The group list is filtered by class and is never null.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.InstrumentRouteGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PortfolioModelInfo2 extends MessageBase {
    public PortfolioModelInfo2() {
        setMsgType(467);
    }

    public final int getPortfolioModelId() {
        Object fieldValue = getField(FixField.FIELD_PORTFOLIO_MODEL_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PORTFOLIO_MODEL_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final String getName() {
        // Null is the default, so callers must handle a missing name; the description behaves the
        // same.
        return getFieldOrDefault(FixField.FIELD_NAME, null);
    }

    public final String getDescription() {
        return getFieldOrDefault(FixField.FIELD_DESCRIPTION, null);
    }

    public final List<InstrumentRouteGroup> getPortfolioCashCodes() {
        List<Record> children = getChildren(74);
        List<InstrumentRouteGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<InstrumentRouteGroup> arrayList2 = new ArrayList();
            // Only InstrumentRouteGroup children are kept; others under tag 74 are skipped and the
            // order is kept.
            for (Record record : iterable) {
                if (record instanceof InstrumentRouteGroup) {
                    arrayList2.add((InstrumentRouteGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        // When tag 74 has no children, CollectionsKt.emptyList() is returned in place of null.
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }
}
