/*
 * Message of type 404 holding a list of QuoteMessage records under key 23 and an end-of-response
 * flag.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResponseListMessage extends MessageBase {

    {
        setMsgType(404);
    }

    public final List<QuoteMessage> getResponseList() {
        List list = getRecords(23);
        List result;
        if (list == null) {
            result = null;
        } else {
            // keeps only the records of the expected type
            Collection collection = new ArrayList();
            for (Object item : (Iterable) list) {
                // Records of any other type are dropped, so the result can be empty even when
                // records exist.
                if (item instanceof QuoteMessage) {
                    collection.add(item);
                }
            }
            result = (List) collection;
        }
        // No empty-list fallback is applied here, so this returns null whenever getRecords(23)
        // does.
        return result;
    }

    public final boolean isResponseEnd() {
        // PFixField.FIELD_RESPONCE_END
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_RESPONCE_END, false);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…IELD_RESPONCE_END, false)");
        return (Boolean) value;
    }
}
