package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.LabelFields;
import java.util.ArrayList;

/**
 * List of label entries with a kind, a sequence and a text.
 */
public final class ItemListMessage extends IndexedRecord {
    /**
     * Kind and sequence default to 0 and text to null until their setters run.
     */
    private byte kind;
    private ArrayList<LabelFields> items;
    private String text;
    private long sequence;

    /**
     * Creates an empty list message ready to collect label fields.
     */
    public ItemListMessage() {
        // Record index 92. The items list is created here, so getItems never returns null after
        // construction.
        setIndex(92);
        items = new ArrayList<>();
    }

    /**
     * Sets the kind of this list.
     *
     * @param value kind code
     */
    public final void setKind(byte value) {
        kind = value;
    }

    /**
     * Assigns the sequence value.
     *
     * @param value sequence number
     */
    public final void setSequence(long value) {
        sequence = value;
    }

    /**
     * Sets text associated with the list of labels.
     *
     * @param value text
     */
    public final void setText(String value) {
        text = value;
    }

    /**
     * Returns the mutable collection of label items associated with this message.
     *
     * @return list of label entries
     */
    public final ArrayList<LabelFields> getItems() {
        // Returns the live list; callers fill the message by adding to it directly.
        return items;
    }
}
