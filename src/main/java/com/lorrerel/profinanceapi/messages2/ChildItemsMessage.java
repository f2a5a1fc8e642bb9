package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import com.lorrerel.profinanceapi.messages.InstrumentInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChildItemsMessage extends MessageBase {

    {
        setMsgType(87);
    }

    /**
     * Returns a new list holding only the InstrumentInfo records from getRecords(34). Other record
     * types are dropped, and a missing list falls back to CollectionsKt.emptyList().
     */
    public final List<InstrumentInfo> getChildItems() {
        List list = getRecords(34);
        List result;
        if (list == null) {
            result = null;
        } else {
            // keeps only the records of the expected type
            Collection collection = new ArrayList();
            for (Object item : (Iterable) list) {
                if (item instanceof InstrumentInfo) {
                    collection.add(item);
                }
            }
            result = (List) collection;
        }
        return result == null ? CollectionsKt.emptyList() : result;
    }
}
