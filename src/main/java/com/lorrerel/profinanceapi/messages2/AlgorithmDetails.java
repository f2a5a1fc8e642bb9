/*
 * Exposes a received type-505 record: the algorithm id, read as a required field, optional period
 * and limit values, and two child groups narrowed by class into typed lists that are empty, never
 * null, when the group is absent.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.DealGroup;
import com.lorrerel.profinanceapi.messages.DealGroupAlt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AlgorithmDetails extends MessageBase {

    public final long getAlgorithmId() {
        // getFieldValue takes no fallback, so this getter relies on FIELD_ALGORITHM_ID being
        // present; the Number cast accepts any boxed numeric type.
        Object value = this.getFieldValue((PFixField) PFixField.FIELD_ALGORITHM_ID);
        return ((Number)value).longValue();
    }

    public final Integer getPeriod() {
        return (Integer)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_PERIOD, (Object)null);
    }

    public final List<DealGroupAlt> getMetrics() {
        // Group 107 holds the metrics. Entries that aren't DealGroupAlt are dropped, and a missing
        // group yields an empty list rather than null.
        List children = getChildren(107);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : (Iterable) children) {
                if (element instanceof DealGroupAlt) {
                    filtered.add(element);
                }
            }
            result = (List) filtered;
        }

        return result == null ? CollectionsKt.emptyList() : result;
    }

    public final List<DealGroup> getLevels() {
        // Group 108 is filtered the same way, keeping DealGroup records in their stored order.
        List children = getChildren(108);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : (Iterable) children) {
                if (element instanceof DealGroup) {
                    filtered.add(element);
                }
            }
            result = (List) filtered;
        }

        return result == null ? CollectionsKt.emptyList() : result;
    }

    public AlgorithmDetails() {
        setMsgType(505);
    }

    public final Integer getLimit() {
        // Read on each call with a null fallback, so an absent limit stays null.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LIMIT, null);
    }
}
