/*
 * Message of type 494 describing one item: a required id and list type, an end flag, text, a
 * payload, document ids and two record lists filtered by type. Required fields go through
 * getFieldValue and throw when the value is null; optional ones go through
 * getUnnecessaryFieldValue with a default argument. Each list getter scans the records again on
 * every call and builds a new list.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.ExecutionInfo;
import com.lorrerel.profinanceapi.messages.Translation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItemMessage extends MessageBase {

    {
        setMsgType(494);
    }

    public final long getId() {
        // PFixField.FIELD_ID
        Object value = getFieldValue(PFixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_ID)");
        return ((Number) value).longValue();
    }

    public final int getListType() {
        // PFixField.FIELD_LIST_TYPE
        Object value = getFieldValue(PFixField.FIELD_LIST_TYPE);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_LIST_TYPE)");
        // intValue keeps only the low 32 bits of a wider number; a stored long 4294967297 would
        // read as 1.
        return ((Number) value).intValue();
    }

    public final boolean isResponseEnd() {
        // PFixField.FIELD_RESPONCE_END
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_RESPONCE_END, false);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…IELD_RESPONCE_END, false)");
        return (Boolean) value;
    }

    public final String getName() {
        // PFixField.FIELD_NAME
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_NAME, "");
        // Name and description are null-checked here, so unlike getPayload these getters never
        // return null.
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue(PFixField.FIELD_NAME, \"\")");
        return (String) value;
    }

    public final String getDescription() {
        // PFixField.FIELD_DESCRIPTION
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_DESCRIPTION, "");
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…ld.FIELD_DESCRIPTION, \"\")");
        return (String) value;
    }

    /**
     * The payload is returned without a null check, so it may be null, the default passed in.
     */
    public final byte[] getPayload() {
        // PFixField.FIELD_DATA
        return getUnnecessaryFieldValue(PFixField.FIELD_DATA, null);
    }

    /**
     * Keeps only Translation records from getRecords(63) in a new list. A missing list falls back
     * to CollectionsKt.emptyList().
     */
    public final List<Translation> getChildren() {
        // Kept records stay in source order, and an empty source list yields a new empty ArrayList
        // rather than the shared empty list.
        List list = getRecords(63);
        List result;
        if (list == null) {
            result = null;
        } else {
            // keeps only the records of the expected type
            Collection collection = new ArrayList();
            for (Object item : (Iterable) list) {
                if (item instanceof Translation) {
                    collection.add(item);
                }
            }
            result = (List) collection;
        }
        return result == null ? CollectionsKt.emptyList() : result;
    }

    public final List<ExecutionInfo> getDocuments() {
        // Same filtering as getChildren, but over the records under key 125, keeping ExecutionInfo
        // instances and falling back to CollectionsKt.emptyList().
        List list = getRecords(125);
        List result;
        if (list == null) {
            result = null;
        } else {
            // keeps only the records of the expected type
            Collection collection = new ArrayList();
            for (Object item : (Iterable) list) {
                // Null entries fail instanceof and are dropped along with other types.
                if (item instanceof ExecutionInfo) {
                    collection.add(item);
                }
            }
            result = (List) collection;
        }
        return result == null ? CollectionsKt.emptyList() : result;
    }

    public final long[] getDocumentIds() {
        // PFixField.FIELD_DOCUMENT_IDS
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_DOCUMENT_IDS, new long[0]);
        // A new zero-length long array is the default argument; the null check means this getter
        // never returns null.
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…UMENT_IDS, longArrayOf())");
        return (long[]) value;
    }
}
