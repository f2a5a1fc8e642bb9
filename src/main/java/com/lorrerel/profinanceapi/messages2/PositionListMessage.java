/*
 * Message type 506, read after decoding. It has a required algorithm id, an optional status code,
 * and child groups 112 and 113. Those groups are filtered to OrderEntryList2 and ResultList
 * entries, each into a new list.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.OrderEntryList2;
import com.lorrerel.profinanceapi.messages.ResultList;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PositionListMessage extends MessageBase {
    public PositionListMessage() {
        setMsgType(506);
    }

    public final long getAlgorithmId() {
        // A null value makes longValue throw NullPointerException.
        Object value = getField(FixField.FIELD_ALGORITHM_ID);
        return ((Number) value).longValue();
    }

    public final Integer getStatusCode() {
        // Returns null when absent. A present value must be exactly an Integer.
        return (Integer) getFieldOrDefault(FixField.FIELD_STATUS_CODE, null);
    }

    public final List<OrderEntryList2> getPositions() {
        // Keeps only OrderEntryList2 entries of group 112 and returns an empty list when the group
        // is missing.
        List children = getChildren(112);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof OrderEntryList2) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }

    public final List<ResultList> getOrders() {
        // Keeps only ResultList entries of group 113, with the same empty-list fallback.
        List children = getChildren(113);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof ResultList) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }
}
