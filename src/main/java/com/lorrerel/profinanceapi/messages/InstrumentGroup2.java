/*
 * Reads a record with id 28 that groups instruments. It collects the InstrumentEntry children of
 * group 35 and reads a required type byte, three optional ids that fall back to -1 and an optional
 * label. Every getter reads the decoded fields again on each call, and nothing is cached.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InstrumentGroup2 extends Record {
    @Override
    public Record newUnset() {
        // The new instance's constructor sets id 28 again, so the fresh copy keeps the same id.
        return new InstrumentGroup2();
    }

    public final List<InstrumentEntry> getInstruments() {
        Iterable iterable = getGroups(35);
        if (iterable != null) {
            Collection arrayList = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // Records of other types in group 35 are skipped. An absent group yields an empty
                // list rather than null.
                if (next instanceof InstrumentEntry) {
                    arrayList.add(next);
                }
            }
            return (List) arrayList;
        }
        return CollectionsKt.emptyList();
    }

    public final byte getInstrumentType() {
        Object value = getFieldValue(PFixField.FIELD_TYPE);
        // This is read without a default and narrowed to byte, so a stored int 300 comes back as
        // 44.
        return ((Number) value).byteValue();
    }

    public final int getInstrumentTypeId() {
        // Here -1 stands for an absent field, as it does in the two getters below.
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENTTYPE_ID, (Object) Integer.valueOf(-1));
        return ((Number) value).intValue();
    }

    public final int getInstrumentId() {
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, (Object) Integer.valueOf(-1));
        return ((Number) value).intValue();
    }

    public final int getAssetId() {
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_ASSET_ID, (Object) Integer.valueOf(-1));
        return ((Number) value).intValue();
    }

    public final String getLabel() {
        return getUnnecessaryFieldValue(PFixField.FIELD_LABEL, null);
    }

    public InstrumentGroup2() {
        setId(28);
    }
}
