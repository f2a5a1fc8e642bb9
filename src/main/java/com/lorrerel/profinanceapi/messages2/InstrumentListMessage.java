/*
 * Message type 503, read after decoding. It has a required algorithm id, an optional status code,
 * and two child groups. Group 104 is filtered to PriceListResponse entries and group 105 to
 * PriceListGroup entries. Each group getter returns a new filtered list, or an empty list when the
 * group is absent.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.PriceListGroup;
import com.lorrerel.profinanceapi.messages.PriceListResponse;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class InstrumentListMessage extends MessageBase {
    public InstrumentListMessage() {
        setMsgType(503);
    }

    public final long getAlgorithmId() {
        // A null value makes longValue throw NullPointerException, and a non-Number value throws
        // ClassCastException.
        Object value = getField(FixField.FIELD_ALGORITHM_ID);
        return ((Number) value).longValue();
    }

    public final Integer getStatusCode() {
        // Returns null when absent. A present value must be exactly an Integer for the cast to
        // succeed.
        return (Integer) getFieldOrDefault(FixField.FIELD_STATUS_CODE, null);
    }

    public final List<PriceListResponse> getInstruments() {
        // Entries of other types in group 104 are silently dropped.
        List children = getChildren(104);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof PriceListResponse) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }

    public final List<PriceListGroup> getSymbols() {
        // Same pattern for group 105, keeping only PriceListGroup entries.
        List children = getChildren(105);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof PriceListGroup) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }
}
