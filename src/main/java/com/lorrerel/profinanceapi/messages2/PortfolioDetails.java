/*
 * Reads message type 480, whose body is seven repeating groups of child records, each under its
 * own tag: 86, 84, 83, 88, 87, 90 and 89. Every getter calls getChildren for its tag. It copies
 * the records that are instances of the expected group class into a new ArrayList, in their
 * original order, and skips any others. No getter returns null, and each call builds a fresh list,
 * so repeated calls copy again.
 */
package com.lorrerel.profinanceapi.messages2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.AmountDateGroup;
import com.lorrerel.profinanceapi.messages.PercentDateGroup;
import com.lorrerel.profinanceapi.messages.EntriesGroup;
import com.lorrerel.profinanceapi.messages.PercentDateValueGroup;
import com.lorrerel.profinanceapi.messages.PercentSideGroup;
import com.lorrerel.profinanceapi.messages.FullRouteGroup;
import com.lorrerel.profinanceapi.messages.RouteListGroup;

public final class PortfolioDetails extends MessageBase {
    public PortfolioDetails() {
        setMsgType(480);
    }

    /**
     * Tag 86 holds AmountDateGroup records; a child of another class under this tag is left out,
     * so the list can be shorter than the raw child count.
     */
    public final List<AmountDateGroup> getAccounts() {
        List<Record> children = getChildren(86);
        List<AmountDateGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<AmountDateGroup> arrayList2 = new ArrayList();
            // The instanceof test also drops null entries, since instanceof is false for null.
            for (Record record : iterable) {
                if (record instanceof AmountDateGroup) {
                    arrayList2.add((AmountDateGroup) record);
                }
            }
            // Only the reference is cast; callers get the ArrayList filled above.
            arrayList = (List) arrayList2;
        }
        // When the tag has no children, CollectionsKt.emptyList() is returned in place of null. The same
        // holds for every getter here.
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Tag 84 yields PercentDateGroup records, filtered and ordered the same way as the accounts.
     */
    public final List<PercentDateGroup> getPositions() {
        List<Record> children = getChildren(84);
        List<PercentDateGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<PercentDateGroup> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof PercentDateGroup) {
                    arrayList2.add((PercentDateGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Tag 83 yields EntriesGroup records; an empty or missing tag gives an empty list.
     */
    public final List<EntriesGroup> getCashMovements() {
        List<Record> children = getChildren(83);
        List<EntriesGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<EntriesGroup> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof EntriesGroup) {
                    arrayList2.add((EntriesGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Tag 88 with FullRouteGroup is the same tag and group class that
     * AccountReturnInfo.getPositions reads, so both messages share that group shape.
     */
    public final List<FullRouteGroup> getDocumentsFirst() {
        List<Record> children = getChildren(88);
        List<FullRouteGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<FullRouteGroup> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof FullRouteGroup) {
                    arrayList2.add((FullRouteGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Tag 87 yields PercentDateValueGroup records; children of the other group classes are skipped
     * even when present under this tag.
     */
    public final List<PercentDateValueGroup> getOrders() {
        List<Record> children = getChildren(87);
        List<PercentDateValueGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<PercentDateValueGroup> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof PercentDateValueGroup) {
                    arrayList2.add((PercentDateValueGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Tag 90 yields PercentSideGroup records, kept in the order getChildren returns them.
     */
    public final List<PercentSideGroup> getTrades() {
        List<Record> children = getChildren(90);
        List<PercentSideGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<PercentSideGroup> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof PercentSideGroup) {
                    arrayList2.add((PercentSideGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Tag 89 yields RouteListGroup records; like every getter here, it is recomputed on each call,
     * with no caching.
     */
    public final List<RouteListGroup> getReports() {
        List<Record> children = getChildren(89);
        List<RouteListGroup> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<RouteListGroup> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof RouteListGroup) {
                    arrayList2.add((RouteListGroup) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }
}
