/*
 * Text notification message that both writes and reads fields in the base message's field map.
 * Setters store code, date, type, text, flags and state; getters decode them, turning stored
 * numbers into NotificationType and MessageFormat through their companion lookups. Mandatory
 * getters throw when a field is absent, while optional ones fall back to fixed defaults or null.
 * Child records give two more views: getMessages keeps only the InstrumentTitles children of one
 * group. toHtmlReport joins the text of another group's children and renders it as an HTML table.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;
import com.lorrerel.profinanceapi.types.MessageFormat;
import com.lorrerel.profinanceapi.types.NotificationType;
import com.lorrerel.profinanceapi.utils.TableHtmlRenderer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextMessage2 extends MessageBase {

    /**
     * Companion holder with no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes a DefaultConstructorMarker, ignores it and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public TextMessage2() {
        setMsgType(51);
    }

    public final void setCode(final int code) {
        setField(FixField.FIELD_TEXT_CODE, Integer.valueOf(code));
    }

    public final void setDate(final long date) {
        setField(FixField.FIELD_DATE, Long.valueOf(date));
    }

    public final void setMessageType(final NotificationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The notification type is stored as its integer type code, which getMessageType maps
        // back.
        setField(FixField.FIELD_TEXT_MESSGE_TYPE, Integer.valueOf(type.getType()));
    }

    public final void setText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        setField(FixField.FIELD_TEXT, text);
    }

    /**
     * Reads the mandatory type code and maps it through the NotificationType lookup; throws if the
     * field is missing.
     */
    public final NotificationType getMessageType() {
        final NotificationType.NotificationTypeLookup findByType = NotificationType.Companion;
        Object fieldValue = getField(FixField.FIELD_TEXT_MESSGE_TYPE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_TEXT_MESSGE_TYPE)");
        return findByType.findByType(((Number) fieldValue).intValue());
    }

    public final void setFlags(final int flags) {
        setField(FixField.FIELD_TEXT_FLAGS, Integer.valueOf(flags));
    }

    public final MessageFormat getDisplayType() {
        final MessageFormat.MessageFormatLookup fromKey = MessageFormat.Companion;
        // When no display type is stored, the TEXT format's key is used as the value before the
        // lookup.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_DISPLAY_TYPE, Integer.valueOf(MessageFormat.TEXT.getKey()));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026sageDisplayType.TEXT.key)");
        return fromKey.fromKey(((Number) unnecessaryFieldValue).intValue());
    }

    public final long getId() {
        // Id, text, date and name are all mandatory here: each getter throws when its field is
        // missing.
        Object fieldValue = getField(FixField.FIELD_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ID)");
        return ((Number) fieldValue).longValue();
    }

    public final Long getParentId() {
        return getFieldOrDefault(FixField.FIELD_PARENT_ID, null);
    }

    public final String getText() {
        Object fieldValue = getField(FixField.FIELD_TEXT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_TEXT)");
        return (String) fieldValue;
    }

    public final long getDate() {
        Object fieldValue = getField(FixField.FIELD_DATE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_DATE)");
        return ((Number) fieldValue).longValue();
    }

    public final String getName() {
        Object fieldValue = getField(FixField.FIELD_NAME);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_NAME)");
        return (String) fieldValue;
    }

    public final boolean getShowPopup() {
        // Defaults to true, so a popup is indicated unless the message carries this field.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_SHOW_POPUP, Boolean.valueOf(true));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026d.FIELD_SHOW_POPUP, true)");
        return (Boolean) unnecessaryFieldValue;
    }

    public final String[] getResponseCases() {
        // A missing field yields a new empty array rather than null.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_RESPONSE_CASES, new String[0]);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026ESPONSE_CASES, arrayOf())");
        return (String[]) unnecessaryFieldValue;
    }

    public final List<InstrumentTitles> getMessages() {
        // Children of this group are filtered by type, and anything that is not an
        // InstrumentTitles is dropped.
        List children = getChildren(111);
        List<InstrumentTitles> list = null;
        // Having no children list gives an empty list, not null. The same holds when no child
        // matches the type.
        if (children == null) {
            list = null;
        }
        else {
            Iterable iterable = children;
            // A new list is built on each call, so changes to it never reach the message's
            // children.
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : iterable) {
                if (element$iv$iv instanceof InstrumentTitles) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }
            list = (List)destination$iv$iv;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public final int getProductId() {
        // Returns -1 when no product id is present.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_PRODUCT_ID, Integer.valueOf(-1));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026eld.FIELD_PRODUCT_ID, -1)");
        return ((Number) unnecessaryFieldValue).intValue();
    }

    public final boolean isUnread() {
        // Defaults to false when the field is absent, so a message without it reads as already
        // read.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_IS_UNREAD, Boolean.valueOf(false));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026d.FIELD_IS_UNREAD, false)");
        return (Boolean) unnecessaryFieldValue;
    }

    public final String toHtmlReport() {
        // Returns an empty string only when the group has no children list at all. An empty list
        // still goes through the renderer, with an empty input.
        final List<Record> xmlReportList = getChildren(3);
        final StringBuilder builder = new StringBuilder();
        if (xmlReportList != null) {
            for (final Record child : xmlReportList) {
                // Each child's text is appended with no separator, and a child without text adds
                // nothing. For example, children with texts "A" and "B" give the renderer "AB".
                final String textField = (String)child.getFieldOrDefault(FixField.FIELD_TEXT, "");
                builder.append(textField);
            }
            final String renderedTable = new TableHtmlRenderer().render(builder.toString());
            Intrinsics.checkNotNullExpressionValue(renderedTable, "TableBuilder().getHtmlTa\u2026XML(XMLreport.toString())");
            return renderedTable;
        }
        return "";
    }

    public final void setState(int state) {
        // State is stored in the status field as an integer.
        setField(FixField.FIELD_STATUS, Integer.valueOf(state));
    }

    public final Boolean isActive() {
        // Returns null when the field is absent, like the other null-default getters that follow.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ACTIVE, null);
    }

    public final Object getAnswers() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ANSWERS, null);
    }

    /** The format the message's text is shown in: its display type. */
    public final MessageFormat getFormat() {
        return getDisplayType();
    }

    public final byte[] getPayload() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PAYLOAD, null);
    }

    public final Long getTimestamp() {
        // Read through the PFixField key set, whereas getDate reads the date through FixField and
        // throws when it is missing.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TIMESTAMP, null);
    }

    /** The title the dialogs show: the message's name, as the trading screens read it. */
    public final String getTitle() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_NAME, null);
    }

    public final Byte getType() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TYPE, null);
    }

    public final Boolean getUnread() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_UNREAD, null);
    }
}
