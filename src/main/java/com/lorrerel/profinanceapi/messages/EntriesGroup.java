/*
 * Container record for group 83 whose only typed accessor exposes its id-85 child groups as a list
 * of EntryGroup. Children of any other class under that id are dropped.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EntriesGroup extends Record {
    public EntriesGroup() {
        setId(83);
    }

    @Override
    public Record newUnset() {
        return new EntriesGroup();
    }

    // Child groups with id 85, keeping only EntryGroup entries.
    public final List<EntryGroup> getEntries() {
        // getChildren may return null, which is handled below rather than iterated.
        List<Record> children = getChildren(85);
        List list = null;
        if (children != null) {
            Iterable iterable = (Iterable) children;
            Collection collection = (Collection) new ArrayList();
            for (Object child : iterable) {
                if (child instanceof EntryGroup) {
                    collection.add(child);
                }
            }
            list = (List) collection;
        }
        // A null child list becomes Kotlin's empty list, so callers never receive null. A non-null
        // list with no matching children yields an empty ArrayList instead.
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
