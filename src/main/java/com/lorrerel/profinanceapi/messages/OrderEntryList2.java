package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.List;
import com.lorrerel.profinanceapi.codec.Record;

public final class OrderEntryList2 extends Record {
    public OrderEntryList2() {
        setId(112); // OrderEntryList2
    }

    @Override
    public Record newUnset() {
        return new OrderEntryList2();
    }

    /**
     * Returns a new list holding only the OrderEntry2 children under id 114. With no such
     * children, kotlin.collections.CollectionsKt.emptyList() supplies the result.
     */
    public final List<OrderEntry2> getOrderEntries() {
        List<Record> children = getChildren(114);
        if (children == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // Keep only the children of this record type
        List<OrderEntry2> value = new ArrayList<>();
        for (Record element : children) {
            if (element instanceof OrderEntry2)
                value.add((OrderEntry2) element);
        }
        return value;
    }
}
