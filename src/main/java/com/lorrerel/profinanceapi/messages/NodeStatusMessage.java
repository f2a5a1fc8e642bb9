/*
 * Reads and writes a record with id 30 that reports a node's state. It holds a required node id
 * and connection mode, both settable, and an optional load that falls back to 0. An address is
 * attached as a child record, and the HistoryParams entries of group 122 can be read back. The
 * three flag getters each read the connection mode afresh on every call and test one bit of it.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NodeStatusMessage extends Record {
    public static final Companion Companion = new Companion(null);

    @Override
    public Record newUnset() {
        return new NodeStatusMessage();
    }

    public final int getNodeId() {
        Object value = getFieldValue(PFixField.FIELD_NODE_ID);
        return ((Number) value).intValue();
    }

    public final void setNodeId(final int value) {
        setFieldValue(PFixField.FIELD_NODE_ID, Integer.valueOf(value));
    }

    public final void setAddress(ProtocolFields address) {
        // The address is added as a nested record through addRecord rather than stored as a field
        // value.
        super.addRecord(address);
    }

    public final int getNodeLoad() {
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_NODE_LOAD, (Object) 0);
        return ((Number) value).intValue();
    }

    public final void setConnectionMode(final int value) {
        setFieldValue(PFixField.FIELD_CONNECTION_MODE, Integer.valueOf(value));
    }

    public final int getConnectionMode() {
        Object value = getFieldValue(PFixField.FIELD_CONNECTION_MODE);
        return ((Number) value).intValue();
    }

    public final List<HistoryParams> getNodes() {
        // Only the HistoryParams entries of group 122 are kept. An absent group gives an empty
        // list, not null.
        Iterable iterable = super.getGroups(122);
        if (iterable != null) {
            Collection arrayList = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof HistoryParams) {
                    arrayList.add(next);
                }
            }
            return (List) arrayList;
        }
        return CollectionsKt.emptyList();
    }

    // The connection mode is a set of bit flags.
    public final boolean isModeFlagOne() {
        // Masking keeps one bit, so a mode of 5 (binary 101) makes flags one and four true and
        // flag two false.
        return (getConnectionMode() & 1) == 1;
    }

    public final boolean isModeFlagTwo() {
        return (getConnectionMode() & 2) == 2;
    }

    public final boolean isModeFlagFour() {
        return (getConnectionMode() & 4) == 4;
    }

    public NodeStatusMessage() {
        setId(30);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            // This synthetic constructor ignores the marker, and the field above passes null to
            // it.
            this();
        }
    }
}
