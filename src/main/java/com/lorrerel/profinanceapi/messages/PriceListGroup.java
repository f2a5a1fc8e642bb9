package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.List;
import com.lorrerel.profinanceapi.codec.Record;

public final class PriceListGroup extends Record {
    public PriceListGroup() {
        setId(105); // PriceListGroup
    }

    @Override
    public Record newUnset() {
        return new PriceListGroup();
    }

    /**
     * Collects the PriceListEntry children filed under id 106, skipping any other class under that
     * id. With no children, kotlin.collections.CollectionsKt.emptyList() supplies the result.
     */
    public final List<PriceListEntry> getPriceEntries() {
        List<Record> children = getChildren(106);
        if (children == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // Keep only the children of this record type
        List<PriceListEntry> value = new ArrayList<>();
        for (Record element : children) {
            if (element instanceof PriceListEntry)
                value.add((PriceListEntry) element);
        }
        return value;
    }
}
