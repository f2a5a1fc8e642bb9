/*
 * Gives a type-107 record two filtered views of its children. getDeals and getPeriods return the
 * FeeSchedule2 children listed under key 109, and getEntries returns the OrderEntry children under
 * key 68. A fresh list is built on every call and none of them returns null.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DealGroupAlt extends Record {

    public DealGroupAlt() {
        setId(107);
    }

    @Override
    public Record newUnset() {
        return new DealGroupAlt();
    }

    public final List<FeeSchedule2> getDeals() {
        // Anything that is not a FeeSchedule2 is skipped. When no child list exists at all, the
        // result is Kotlin's shared empty list.
        List children = this.getChildList(109);
        List deals;
        if (children == null) {
            deals = null;
        } else {
            Collection matching = (Collection)(new ArrayList());
            for (Object child : children) {
                if (child instanceof FeeSchedule2) {
                    matching.add(child);
                }
            }

            deals = (List)matching;
        }

        return deals == null ? CollectionsKt.emptyList() : deals;
    }

    public final List<OrderEntry> getEntries() {
        // Key 68 is OrderEntry's own type id. Three children of which one is an OrderEntry give a
        // one-element list.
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


    /** The same FeeSchedule2 children as getDeals(). */
    public final List<FeeSchedule2> getPeriods() {
        return getDeals();
    }
}
