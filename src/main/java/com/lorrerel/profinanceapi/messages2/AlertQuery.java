/*
 * Reads an alert record of type 483 back out of its PFixField fields and child groups. Most
 * getters return a boxed value, or null when the field is absent. getAlertId, getAlertValue and
 * getAlertEvent instead pass a zero fallback and unbox it through Number into a primitive.
 * createRecord combines the base id and level getters into a SymbolID. getAlerts and getOrders
 * filter child groups by record class.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.OrderMessage2;
import com.lorrerel.profinanceapi.messages.SymbolAllocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlertQuery extends MessageBase {
    /**
     * Needs both FIELD_BASE_ID and FIELD_LEVEL, and returns null rather than a partial SymbolID if
     * either is missing. With base id 1200 and level 3, it builds a SymbolID from level 3, base id
     * 1200, false and 0.
     */
    public final SymbolID createRecord() {
        Long baseIdValue = getBaseId();
        if (baseIdValue == null) {
            return (SymbolID)null;
        } else {
            long baseId = baseIdValue.longValue();
            Integer levelValue = getLevel();
            if (levelValue == null) {
                return (SymbolID)null;
            } else {
                int level = levelValue.intValue();
                // 12 marks the last two arguments as defaulted
                return new SymbolID(level, baseId, false, 0, 12, (DefaultConstructorMarker)null);
            }
        }
    }

    public final Integer getCount() {
        return (Integer)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_COUNT, (Object)null);
    }

    public final Long getBaseId() {
        return (Long)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_BASE_ID, (Object)null);
    }

    public final Integer getLevel() {
        return (Integer)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_LEVEL, (Object)null);
    }

    public final long getAlertId() {
        // The cast goes through Number rather than Long, so any boxed numeric type the field holds
        // is accepted, and the 0L fallback makes the result 0 instead of null.
        Object value = this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_ID, 0L);
        return ((Number)value).longValue();
    }

    public final Byte getAlertType() {
        return (Byte)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_TYPE, (Object)null);
    }

    public final Byte getRelation() {
        return (Byte)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_RELATION, (Object)null);
    }

    public final double getAlertValue() {
        // Same pattern with a 0.0 fallback, so callers can't tell an unset alert value from a zero
        // one.
        Object value = this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_VALUE, 0.0D);
        return ((Number)value).doubleValue();
    }

    public final Byte getFlagMode() {
        return (Byte)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_FLAG_MODE, (Object)null);
    }

    public final Long getRefValue() {
        return (Long)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_REF_VALUE, (Object)null);
    }

    public final Byte getOp() {
        return (Byte)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_OP, (Object)null);
    }

    public final Byte getAlertState() {
        return (Byte)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_STATE, (Object)null);
    }

    public final Integer getAlertStatus() {
        return (Integer)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_STATUS, (Object)null);
    }

    public final String getText() {
        return (String)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_TEXT, (Object)null);
    }

    public final byte getAlertEvent() {
        // The fallback is a byte 0, and byteValue narrows whatever numeric type is stored.
        Object value = this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_EVENT, (byte)0);
        return ((Number)value).byteValue();
    }

    public final Byte getDisabled() {
        return (Byte)this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_ALERT_DISABLED, (Object)null);
    }

    public final Integer getPriority() {
        // The value arrives as a Number and is narrowed with intValue, so a field stored as
        // another numeric type still yields an Integer; an absent field stays null.
        Number priority = this.getUnnecessaryFieldValue(PFixField.FIELD_PRIORITY, null);
        return priority == null ? null : priority.intValue();
    }

    public final List<SymbolAllocation> getAlerts() {
        // Keeps only the SymbolAllocation entries of group 124, so children [SymbolAllocation,
        // OrderMessage2, SymbolAllocation] give a list of two. A missing group returns Kotlin's
        // read-only empty list, so the result is never null.
        List children = super.getChildren(124);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : (Iterable) children) {
                if (element instanceof SymbolAllocation) {
                    filtered.add(element);
                }
            }
            result = (List) filtered;
        }

        return result == null ? CollectionsKt.emptyList() : result;
    }

    public final List<OrderMessage2> getOrders() {
        // Filters group 1 the same way as getAlerts, keeping OrderMessage2 records. Each call
        // builds a new list, so adding to it doesn't change the record.
        List children = super.getChildren(1);
        List result;
        if (children == null) {
            result = null;
        } else {
            Collection filtered = (Collection) (new ArrayList());
            for (Object element : (Iterable) children) {
                if (element instanceof OrderMessage2) {
                    filtered.add(element);
                }
            }
            result = (List) filtered;
        }

        return result == null ? CollectionsKt.emptyList() : result;
    }

    public AlertQuery() {
        setMsgType(483);
    }

}
