package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.List;
import com.lorrerel.profinanceapi.codec.Record;

public final class PriceListResponse extends Record {
    public PriceListResponse() {
        setId(104); // PriceListResponse
    }

    @Override
    public Record newUnset() {
        return new PriceListResponse();
    }

    /**
     * Same lookup as in PriceListGroup: it keeps the PriceListEntry children under id 106 in a new
     * list. When none exist, it falls back to kotlin.collections.CollectionsKt.emptyList().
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
