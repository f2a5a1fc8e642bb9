/*
 * Exposes the child records stored under key 67 of record id 100 as a list of OrderEntryList
 * entries.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ItemListFields extends Record {

    {
        setId(100);
    }

    public ItemListFields() {
    }

    @Override
    public Record newUnset() {
        return new ItemListFields();
    }

    public final List<OrderEntryList> getItems() {
        List children = getChildren(67);
        List list = null;
        Iterable iterable = children;
        if (iterable != null) {
            Collection arrayList = new ArrayList();
            // Children of any other type are dropped silently, so the result can be shorter than
            // the child list.
            for (Object next : iterable) {
                if (next instanceof OrderEntryList) {
                    arrayList.add(next);
                }
            }
            list = (List) arrayList;
        }
        // A null child list gives an empty immutable list rather than null.
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
