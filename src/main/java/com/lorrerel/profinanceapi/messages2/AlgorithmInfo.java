/*
 * Exposes a received type-510 record: a required algorithm id plus child groups 116 and 117, each
 * narrowed by class into a typed list that is empty when the group is absent.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.AltOrderInfo;
import com.lorrerel.profinanceapi.messages.BasicOrderInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AlgorithmInfo extends MessageBase  {
    public final long getAlgorithmId() {
        Object value = this.getFieldValue((PFixField) PFixField.FIELD_ALGORITHM_ID);
        // No fallback is passed, so the field must be present for the Number cast and unboxing to
        // succeed.
        return ((Number)value).longValue();
    }

    public final List<AltOrderInfo> getIndicators() {
        // Keeps only the AltOrderInfo entries of group 116. A new list is built on every call, so
        // changes to it don't reach the record.
        List children = getChildren(116);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : (Iterable) children) {
                if (element instanceof AltOrderInfo) {
                    filtered.add(element);
                }
            }
            result = (List) filtered;
        }

        return result == null ? CollectionsKt.emptyList() : result;
    }

    public final List<BasicOrderInfo> getSignals() {
        // Group 117 is filtered the same way, keeping BasicOrderInfo entries.
        List children = getChildren(117);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : (Iterable) children) {
                if (element instanceof BasicOrderInfo) {
                    filtered.add(element);
                }
            }
            result = (List) filtered;
        }

        return result == null ? CollectionsKt.emptyList() : result;
    }

    public AlgorithmInfo() {
        setMsgType(510);
    }

}
