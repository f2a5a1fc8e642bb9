/*
 * Reads a type-477 message that carries a custodial plan id, a name, an entries text, an id and a
 * list of CustodialInfo children. The scalar getters read fields of the base message directly,
 * while getAccounts filters the children stored under key 81.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.CustodialInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstrumentMessage2 extends MessageBase {
    public InstrumentMessage2() {
        setMsgType(477);
    }

    public final long getCustodialPlanId() {
        // The default is null. If the lookup yields null, the not-null check throws instead of
        // returning a value.
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_CUSTODIAL_PLAN_ID, null);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…_CUSTODIAL_PLAN_ID, null)");
        return ((Number) value).longValue();
    }

    public final String getName() {
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…ixField.FIELD_NAME, null)");
        return (String) value;
    }

    /**
     * A new list is built on each call, keeping only CustodialInfo children in their original
     * order. Other record types are skipped, and an absent child list gives an empty list rather
     * than null.
     */
    public final List<CustodialInfo> getAccounts() {
        List<CustodialInfo> list;
        List<Record> children = getChildren(81);
        if (children == null) {
            list = null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Record record : children) {
                if (record instanceof CustodialInfo) {
                    arrayList.add(record);
                }
            }
            list = arrayList;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public final String getEntries() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ENTRIES, null);
    }

    public final Long getId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ID, null);
    }
}
