/*
 * Fee schedule record (id 35) holding a commission type, a payment type, and nested CommissionRule
 * children. getCommissionRules asks the record for its children under id 36 and keeps only those
 * that are CommissionRule instances. It builds a new list on each call instead of caching one.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Fee schedule. The entity consists of nested commission rule entities.
 */
public final class FeeSchedule extends Record {

    public FeeSchedule() {
        this.setId(35);
    }

    @Override
    public Record newUnset() {
        return new FeeSchedule();
    }

    public final List<CommissionRule> getCommissionRules() {
        List<CommissionRule> items;

        items = null;
        // The id 36 matches the id CommissionRule sets in its constructor.
        List<Record> children = this.getChildren(36);
        if (children != null) {
            items = new ArrayList<CommissionRule>();
            for (Object item : children) {
                // Children with id 36 that are not CommissionRule objects are skipped silently
                // rather than failing the whole list.
                if (item instanceof CommissionRule) {
                    items.add((CommissionRule) item);
                }
            }
        }

        if (items == null) {
            // When there are no children, callers get an empty read-only list rather than null, so
            // they can iterate without a null check.
            items = CollectionsKt.emptyList();
        }
        return items;
    }

    public final byte getCommissionType() {
        return this.<Number>getField(PFixField.FIELD_COMMISSION_TYPE).byteValue();
    }

    public final byte getCommissionPaymentType() {
        return this.<Number>getField(PFixField.FIELD_COMMISSION_PAYMENT_TYPE).byteValue();
    }

}
