/*
 * Message of type 492 describing a link: a required id, a name, and optional external-link fields.
 * Name and URL pass an empty string as the default and are null-checked, so they never return
 * null, while text, title and icon pass null and return it unchecked. The resource kind is stored
 * as an int and turned into a WidgetType on each call.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.types.WidgetType;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class LinkMessage extends MessageBase {

    {
        setMsgType(492);
    }

    public final long getId() {
        // PFixField.FIELD_ID
        Object value = getFieldValue(PFixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_ID)");
        return ((Number) value).longValue();
    }

    public final String getName() {
        // PFixField.FIELD_NAME
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_NAME, "");
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue(PFixField.FIELD_NAME, \"\")");
        return (String) value;
    }

    public final String getExternalLinkUrl() {
        // PFixField.FIELD_EXTERNAL_LINK_URL
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_EXTERNAL_LINK_URL, "");
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…LD_EXTERNAL_LINK_URL, \"\")");
        return (String) value;
    }

    /**
     * A boxed Boolean with a null default, so callers must handle null before unboxing.
     */
    public final Boolean getExternalLinkFlag() {
        // PFixField.FIELD_EXTERNAL_LINK_FLAG
        return getUnnecessaryFieldValue(PFixField.FIELD_EXTERNAL_LINK_FLAG, null);
    }

    public final WidgetType getExternalResource() {
        // PFixField.FIELD_EXTERNAL_RESOURCE
        WidgetType.Companion companion = WidgetType.Companion;
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_EXTERNAL_RESOURCE, -1);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…LD_EXTERNAL_RESOURCE, -1)");
        // The stored number, or -1 when the default is used, is narrowed with intValue and passed
        // to fromKey.
        return companion.fromKey(((Number) value).intValue());
    }

    public final String getExternalLinkText() {
        // PFixField.FIELD_EXTERNAL_LINK_TEXT
        return getUnnecessaryFieldValue(PFixField.FIELD_EXTERNAL_LINK_TEXT, null);
    }

    public final String getExternalLinkTitle() {
        // PFixField.FIELD_EXTERNAL_LINK_TITLE
        return getUnnecessaryFieldValue(PFixField.FIELD_EXTERNAL_LINK_TITLE, null);
    }

    public final String getExternalLinkIcon() {
        // PFixField.FIELD_EXTERNAL_LINK_ICON
        return getUnnecessaryFieldValue(PFixField.FIELD_EXTERNAL_LINK_ICON, null);
    }
}
