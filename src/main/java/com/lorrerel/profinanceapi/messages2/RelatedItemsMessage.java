package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import com.lorrerel.profinanceapi.messages.QuoteInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RelatedItemsMessage extends MessageBase {

    {
        setMsgType(498);
    }

    /**
     * Returns a new list of only the QuoteInfo records from getRecords(102). Other types are
     * dropped, and a missing list falls back to CollectionsKt.emptyList().
     */
    public final List<QuoteInfo> getRelatedItems() {
        List list = getRecords(102);
        List result;
        if (list == null) {
            result = null;
        } else {
            // keeps only the records of the expected type
            Collection collection = new ArrayList();
            for (Object item : (Iterable) list) {
                if (item instanceof QuoteInfo) {
                    collection.add(item);
                }
            }
            result = (List) collection;
        }
        return result == null ? CollectionsKt.emptyList() : result;
    }
}
