/*
 * Message type 455, read after decoding. It has a required algorithm id, an optional status code
 * and limit, and child groups 67 and 100. Those groups are filtered to OrderEntryList and
 * ItemListFields entries, each into a new list.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.ItemListFields;
import com.lorrerel.profinanceapi.messages.OrderEntryList;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SessionStatusMessage extends MessageBase {
    public SessionStatusMessage() {
        setMsgType(455);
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

    public final List<OrderEntryList> getEntries() {
        // Keeps only OrderEntryList entries of group 67 and returns an empty list when the group
        // is missing.
        List children = getChildren(67);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof OrderEntryList) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }

    public final List<ItemListFields> getDetails() {
        // Keeps only ItemListFields entries of group 100, with the same empty-list fallback.
        List children = getChildren(100);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof ItemListFields) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }

    public final Integer getLimit() {
        // Read from a PFixField key with a null default, so the result is null when the field is
        // absent.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LIMIT, null);
    }
}
