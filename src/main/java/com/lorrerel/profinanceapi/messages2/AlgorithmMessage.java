/*
 * Message type 454. It exposes a required algorithm id, several optional fields that return null
 * when absent, and an int array that defaults to empty. FeeSchedule2 children come from group 109.
 * A second set of getters reads PFixField keys through getUnnecessaryFieldValue with null
 * defaults. getPeriods delegates to getItems, so both build the same content afresh on each call.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.FeeSchedule2;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AlgorithmMessage extends MessageBase {
    public AlgorithmMessage() {
        setMsgType(454);
    }

    /**
     * Unlike the optional getters below, this one unboxes. A null value throws
     * NullPointerException instead of returning null.
     */
    public final long getAlgorithmId() {
        Object value = getField(FixField.FIELD_ALGORITHM_ID);
        return ((Number) value).longValue();
    }

    public final Integer getKeySize() {
        // The cast needs the stored value to be exactly an Integer. A Long or Byte would throw
        // ClassCastException, and the same holds for the other Integer getters here.
        return (Integer) getFieldOrDefault(FixField.FIELD_KEY_SIZE, null);
    }

    public final Integer getIterations() {
        return (Integer) getFieldOrDefault(FixField.FIELD_ITERATIONS, null);
    }

    public final String getAlgorithmName() {
        return (String) getFieldOrDefault(FixField.FIELD_ALGORITHM_NAME, null);
    }

    public final Byte getFlags() {
        // Any Number is accepted and narrowed to a byte, so values outside -128..127 wrap. For
        // example, 200 becomes -56.
        Number flags = getFieldOrDefault(FixField.FIELD_FLAGS, null);
        return flags == null ? null : flags.byteValue();
    }

    public final Integer getVersionNumber() {
        return (Integer) getFieldOrDefault(FixField.FIELD_VERSION_NUMBER, null);
    }

    public final String getDescription() {
        return (String) getFieldOrDefault(FixField.FIELD_DESCRIPTION, null);
    }

    public final int[] getGroupIds() {
        // An absent field yields a new zero-length array, so callers can loop over the result
        // without a null check.
        Object value = getFieldOrDefault(FixField.FIELD_GROUP_IDS, new int[0]);
        return (int[]) value;
    }

    // Entries of group 109 that have the expected type; empty when the group is absent.
    public final List<FeeSchedule2> getItems() {
        List children = getChildren(109);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        // The list is new on each call, so adding to or removing from it does not change the
        // message's children.
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof FeeSchedule2) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }

    public final String getName() {
        // Each PFixField getter passes null as its default, so it returns null when its field is
        // missing.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
    }

    /** The same FeeSchedule2 children as getItems(). */
    public final List<FeeSchedule2> getPeriods() {
        return getItems();
    }

    public final Integer getSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);
    }

    public final String getSourceName() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_NAME, null);
    }

    public final Byte getSourceType() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_TYPE, null);
    }

    public final Long getStatusId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_STATUS_ID, null);
    }

    public final Integer getTypeId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TYPE_ID, null);
    }

    public final int[] getValues() {
        // Unlike getGroupIds, this returns null rather than an empty array when the field is
        // absent.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_VALUES, null);
    }
}
