/*
 * Base for the message classes in this package. It extends Record with a request id drawn from
 * SequenceCounter at construction and a message type kept both in a Java field and in
 * FIELD_MSG_TYPE. applyFields and mergeFields load a decoded record and then re-read its type, so
 * count reports the received type rather than the one set by the subclass constructor.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.utils.SequenceCounter;

import java.util.List;
import java.util.Map;

public class MessageBase extends Record implements Countable {
    /**
     * Mirrors FIELD_MSG_TYPE so count can return it without a field lookup; setMsgType is its only
     * writer.
     */
    private int msgType;

    public MessageBase() {
        setRequestId(SequenceCounter.Companion.nextId());
    }

    private final void copyHeader(Record header) {
        // Replaces this record's fields and child groups with whatever the header's getters
        // return, discarding the request id and type stored earlier.
        fields = header.getFields();
        childrenByType = header.getGroups();
    }

    public int getRequestId() {
        int requestId;
        if (this.hasField((PFixField) PFixField.FIELD_REQUEST_ID)) {
            Object value = getFieldValue((PFixField) PFixField.FIELD_REQUEST_ID);
            requestId = ((Number) value).intValue();
        } else {
            requestId = 0;
        }

        return requestId;
    }

    public final void applyFields(Record fieldSet) {
        copyHeader(fieldSet);
        // The type is read back from the fields just applied and narrowed to short, so the
        // fieldSet must carry FIELD_MSG_TYPE.
        setMsgType(((Number) getFieldValue((PFixField) PFixField.FIELD_MSG_TYPE)).shortValue());
    }

    public final void mergeFields(Record fieldSet) {
        // Fields come from a copy, but groups are merged into the existing map: a group type
        // present in both is replaced wholesale by fieldSet's list, and the others are kept.
        fields = fieldSet.getFields().copy();
        Map<Integer, List<Record>> children = childrenByType;
        Map<Integer, List<Record>> groups = fieldSet.getGroups();
        children.putAll(groups);
        setMsgType(((Number) getFieldValue((PFixField) PFixField.FIELD_MSG_TYPE)).shortValue());
    }

    public void setMsgType(int value) {
        msgType = value;
        // The field is stored as a short, so types up to 32767 survive; 485 is written unchanged,
        // while msgType keeps the full int.
        setField((PFixField) PFixField.FIELD_MSG_TYPE, Short.valueOf((short) value));
    }

    /**
     * The client's platform key (Platform), sent with requests that identify the client.
     */
    public final void setClientType(int clientType) {
        setField(PFixField.FIELD_CLIENT_TYPE, Integer.valueOf(clientType));
    }

    public void setRequestId(int requestId) {
        setField((PFixField) PFixField.FIELD_REQUEST_ID, Integer.valueOf(requestId));
    }

    @Override
    public int count() {
        return msgType;
    }

}
