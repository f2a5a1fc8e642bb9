package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.Document2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Message type 127.
 */
public final class DocumentList extends MessageBase {
    public DocumentList() {
        setMsgType(127);
    }

    /**
     * Keeps only Document2 children of tag 92, in order, in a list built fresh per call. With no
     * children, CollectionsKt.emptyList() is returned instead of null.
     */
    public final List<Document2> getDocuments() {
        List<Record> children = getChildren(92);
        List<Document2> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<Document2> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof Document2) {
                    arrayList2.add((Document2) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }
}
