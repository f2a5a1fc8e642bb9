/*
 * Read-only view of group 95 that decodes a period from a byte code, exposes an optional limit
 * price and two strings, and collects its id-96 children as AmountMessage legs. Child groups of
 * other classes under id 96 are skipped.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.types.Period;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentGroup extends Record {
    public InstrumentGroup() {
        setId(95);
    }

    @Override
    public Record newUnset() {
        return new InstrumentGroup();
    }

    public final Period getSide() {
        // The FIELD_TYPE byte is converted through Period.Companion.fromKey; a null field value
        // throws NullPointerException on byteValue first.
        return Period.Companion.fromKey(((Number) getField(FixField.FIELD_TYPE)).byteValue());
    }

    public final Double getLimitPrice() {
        // Null is passed as the default, so the boxed result can be null.
        return getFieldOrDefault(FixField.FIELD_LIMIT_PRICE, (Double) null);
    }

    // Child groups with id 96, keeping only AmountMessage entries.
    public final List<AmountMessage> getLegs() {
        // getChildren can return null, which is mapped to an empty list at the end.
        List<Record> children = getChildren(96);
        List list = null;
        if (children != null) {
            Iterable iterable = (Iterable) children;
            Collection collection = (Collection) new ArrayList();
            for (Object child : iterable) {
                if (child instanceof AmountMessage) {
                    collection.add(child);
                }
            }
            list = (List) collection;
        }
        // Null children become Kotlin's empty list. A list with no AmountMessage entries yields an
        // empty ArrayList.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public final String getItems() {
        // Both string getters read keys from PFixField rather than the FixField used by the other
        // accessors, passing null as the default.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ITEMS, null);
    }

    public final String getValue() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_VALUE, null);
    }
}
