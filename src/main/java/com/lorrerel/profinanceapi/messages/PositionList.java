/*
 * Wraps a type-101 record whose children under key 69, which is Position's own type id, are the
 * positions.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PositionList extends Record {
    public PositionList() {
        setId(101);
    }

    @Override
    public Record newUnset() {
        return new PositionList();
    }

    public final List<Position> getPositions() {
        // Keeps only Position instances, in list order, in a new list on every call. With no child
        // list the result is Kotlin's shared empty list, never null.
        List children = this.getChildList(69);
        List positions;
        if (children == null) {
            positions = null;
        } else {
            Collection matching = (Collection)(new ArrayList());
            for (Object child : children) {
                if (child instanceof Position) {
                    matching.add(child);
                }
            }

            positions = (List)matching;
        }

        return positions == null ? CollectionsKt.emptyList() : positions;
    }
}
