package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.TextShortFields;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Instrument list of message type 91.
 */
public final class InstrumentList extends MessageBase {
    public InstrumentList() {
        setMsgType(91);
    }

    /**
     * Only children of type TextShortFields are kept, and others in group 55 are dropped. An
     * absent group falls back to CollectionsKt.emptyList() instead of returning null.
     */
    public final List<TextShortFields> getInstruments() {
        List<Record> children = getGroup(55);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection collection = new ArrayList<>();
            for (Object child : children) {
                if (child instanceof TextShortFields) {
                    collection.add(child);
                }
            }
            result = (List) collection;
        }
        return result != null ? result : CollectionsKt.emptyList();
    }
}
