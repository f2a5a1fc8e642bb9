/*
 * Reads a type-508 message whose positions are the Message children stored under key 115.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.Message;

import java.util.ArrayList;
import java.util.List;

public final class PositionListMessage2 extends MessageBase {
    public PositionListMessage2() {
        setMsgType(508);
    }

    public final List<Message> getPositions() {
        List<Message> list;
        // The list is rebuilt on every call and keeps only Message instances, in order. An absent
        // child list gives an empty list, never null.
        List<Record> children = getChildren(115);
        if (children == null) {
            list = null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Record record : children) {
                if (record instanceof Message) {
                    arrayList.add(record);
                }
            }
            list = arrayList;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /** The same children as getPositions(). */
    public final Iterable<Message> getMessages() {
        // Delegates to getPositions, so each call filters the children again.
        return getPositions();
    }
}
