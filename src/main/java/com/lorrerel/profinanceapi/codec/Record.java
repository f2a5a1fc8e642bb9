/*
 * Holds one message as tagged field values plus nested records grouped by group id. readFrom
 * parses a sequence of 2-byte tags, finds each tag's FixField and lets it read the value.
 * Nested-record tags become children under their group id, and every other tag becomes a field.
 * writeTo does the reverse: it writes the fields whose tag is at most the given level, then each
 * child through RECORD_FIELD. The many get and set methods are aliases over getField,
 * getUnnecessaryFieldValue, setField and getGroupList.
 */
package com.lorrerel.profinanceapi.codec;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.utils.collections.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Record {
    /**
     * Maps tag to value. setField never stores null, so a null from get means the field is absent.
     */
    protected SparseArray fields;
    protected Map<Integer, List<Record>> childrenByType;
    /**
     * Stays -1 until setId is called.
     */
    private int id;

    /**
     * Parses the whole array at once; a malformed array throws IOException from here.
     */
    public Record(byte[] byteArray) throws IOException {
        this.fields = new SparseArray();
        this.childrenByType = new HashMap<>();
        this.id = -1;
        this.readFrom(byteArray);
    }

    public Record newUnset() {
        return new Record(-1);
    }

    /**
     * ver works as a tag ceiling: with ver 100, fields with tags 5 and 100 are written and tag 101
     * is not. Children receive the same ver through RECORD_FIELD.
     */
    public void writeTo(DataOutputStream buffer, int ver) throws IOException {
        for(int i = 0; i < this.fields.size(); ++i) {
            int key = this.fields.keyAt(i);
            if(key <= ver) {
                FixField field = FixField.findByTag(key);
                field.write(buffer, this.fields.get(key));
            }
        }

        for(Map.Entry<Integer, List<Record>> entry : this.getChildMap().entrySet()) {
            Integer kType = entry.getKey();
            List<Record> l = entry.getValue();
            if(l != null) {
                for(Record child : l) {
                    // Sets each child's id to its map key, so the group id written matches the
                    // group the child is stored under.
                    child.setId(kType);
                    FixField.RECORD_FIELD.writeField(buffer, child, ver);
                }
            }
        }

    }

    public void readFrom(byte[] buffer) throws IOException {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(buffer));

        while(stream.available() > 0) {
            short fieldId = stream.readShort();
            FixField field = FixField.findByTag(fieldId);
            if(field != null) {
                Object value = field.read(stream);
                // Nested records go into the child map rather than the fields, so getField never
                // returns them.
                if(fieldId != FixField.RECORD_LIST_FIELD.tag && fieldId != FixField.RECORD_FIELD.tag) {
                    this.fields.put(fieldId, value);
                } else {
                    this.addChild((Record)value);
                }
            }
        }

        stream.close();
    }

    public <Type> Type getFieldOrDefault(PFixField<? extends Type> f, Type defaultValue) {
        Object result = this.fields.get(f.tag);
        if(result != null)
            return (Type) result;
        else
            return defaultValue;
    }

    public <Type> Type getField(PFixField<? extends Type> f) {
        SparseArray values = this.fields;
        Object value = values != null?values.get(f.tag):null;
        if(value == null) {
            // A missing tag 35, for example, throws with a message ending in fieldID=35.
            throw new NullPointerException("Required field not set, fieldID=" + f.getTag());
        } else {
            return (Type) value;
        }
    }

    public boolean hasField(PFixField<?> f) {
        SparseArray values = this.fields;
        return values != null && values.get(f.getTag()) != null;
    }

    public <Type> void setField(PFixField<? super Type> field, Type value) {
        // Values with a tag above the configured maximum are dropped, and so are nulls. Setting
        // null therefore never clears an existing value.
        if(ApiManager.INSTANCE.getConfig().getMaxFieldTag() >= field.tag && value != null) {
            this.fields.put(field.tag, value);
        }

    }

    public List<Record> getChildren(int type) {
        // Returns null when the group has no children; otherwise it returns the stored list
        // itself.
        return this.childrenByType.get(type);
    }

    public void addChild(Record child) {
        // The child is grouped by its id at the time it is added; changing that id later does not
        // move it.
        List<Record> l = this.childrenByType.get(child.getId3());
        if(l == null) {
            l = new ArrayList<>();
            this.childrenByType.put(child.getId3(), l);
        }

        l.add(child);
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The group id of a nested record; same as setId.
     */
    public void setMessageType(int type) {
        setId(type);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < this.fields.size(); ++i) {
            int fi = this.fields.keyAt(i);
            Object field = this.fields.get(fi);
            sb.append(fi);
            sb.append('=');
            sb.append(FixField.findByTag(fi).format(field));
            sb.append('|');
        }

        for(Map.Entry<Integer, List<Record>> entry : this.childrenByType.entrySet()) {
            for(Record child : entry.getValue()) {
                // Each child prints as a marker tag, '=', its group id, and its own fields in
                // braces.
                sb.append(child.id == FixField.RECORD_FIELD.tag?FixField.RECORD_FIELD.getTag():FixField.RECORD_LIST_FIELD.getTag());
                sb.append('=').append(entry.getKey());
                sb.append('{');
                sb.append(child.toString());
                sb.append('}');
            }
        }

        return sb.toString();
    }

    /**
     * Same as getField: a missing field throws NullPointerException naming the tag.
     */
    public <Type> Type getFieldValue(PFixField<?> f) {
        return (Type) getField(f);
    }

    /**
     * Same as getFieldOrDefault: an optional field.
     */
    public <Type> Type getUnnecessaryFieldValue(PFixField<?> f, Type defaultValue) {
        Object result = this.fields.get(f.tag);
        return result != null ? (Type) result : defaultValue;
    }

    public <Type> Type getUnnecessaryField(PFixField<?> f, Type defaultValue) {
        return getUnnecessaryFieldValue(f, defaultValue);
    }

    public <Type> Type opt(PFixField<?> f, Type defaultValue) {
        return getUnnecessaryFieldValue(f, defaultValue);
    }

    public void setFieldValue(PFixField<?> field, Object value) {
        setField((PFixField) field, value);
    }

    public void set(PFixField<?> field, Object value) {
        setField((PFixField) field, value);
    }

    /**
     * The children of one group id; unlike getChildren, an empty list when there are none. The
     * same list is reached as getGroupList, getGroups, getGroup, getChildList, getRecords and
     * subRecords.
     */
    public List<Record> getGroupList(int type) {
        List<Record> children = getChildren(type);
        // The empty list is new and is not stored, so adding to it attaches nothing to this
        // record.
        return children != null ? children : new ArrayList<>();
    }

    public List<Record> getGroups(int type) {
        return getGroupList(type);
    }

    public List<Record> getGroup(int type) {
        return getGroupList(type);
    }

    public List<Record> getChildList(int type) {
        return getGroupList(type);
    }

    public List<Record> getRecords(int type) {
        return getGroupList(type);
    }

    public List<Record> subRecords(int type) {
        return getGroupList(type);
    }

    public void addRecord(Record child) {
        addChild(child);
    }

    public void addField(Record child) {
        addChild(child);
    }

    public Map<Integer, List<Record>> getGroups() {
        // Returns the live map, so any change to it shows up in writeTo.
        return getChildMap();
    }

    public SparseArray getFields() {
        return this.fields;
    }

    public Map<Integer, List<Record>> getChildMap() {
        return this.childrenByType;
    }

    /**
     * The group id, written ahead of this record when it is nested in another. Subclasses keep
     * getId for their own id field.
     */
    public int getId3() {
        return this.id;
    }

    public Record() {
        this.fields = new SparseArray();
        this.childrenByType = new HashMap<>();
        this.id = -1;
    }

    public Record(int id) {
        this.fields = new SparseArray();
        this.childrenByType = new HashMap<>();
        this.id = -1;
        // Sets the group id through setId.
        this.setId(id);
    }
}
