/*
 * Wraps a type-113 record and returns the children stored under key 114 that are OrderEntry2
 * instances.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultList extends Record {

    public ResultList() {
        setId(113);
    }

    @Override
    public Record newUnset() {
        return new ResultList();
    }

    public final List<OrderEntry2> getResults() {
        // A new list is built on each call. When there is no child list, the shared Kotlin empty
        // list is returned instead of null.
        List children = this.getChildList(114);
        List results;
        if (children == null) {
            results = null;
        } else {
            Collection matching = (Collection)(new ArrayList());
            for (Object child : children) {
                if (child instanceof OrderEntry2) {
                    matching.add(child);
                }
            }

            results = (List)matching;
        }

        return results == null ? CollectionsKt.emptyList() : results;
    }
}
