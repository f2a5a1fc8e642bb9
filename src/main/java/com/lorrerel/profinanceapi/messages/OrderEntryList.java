package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Record id 67, whose order entries are child records of id 68.
 */
public final class OrderEntryList extends Record {

    public OrderEntryList() {
        setId(67);
    }

    @Override
    public Record newUnset() {
        return new OrderEntryList();
    }

    public final List<OrderEntry> getEntries() {
        // A fresh list is built on every call. Children of other types are dropped, and no
        // children gives an empty list, never null.
        List children = this.getChildList(68);
        List entries;
        if (children == null) {
            entries = null;
        } else {
            Collection matching = (Collection)(new ArrayList());
            for (Object child : children) {
                if (child instanceof OrderEntry) {
                    matching.add(child);
                }
            }

            entries = (List)matching;
        }

        return entries == null ? CollectionsKt.emptyList() : entries;
    }
}
