/*
 * Reads an option's strike price and its call and put enable flags from record id 39. Each getter
 * requires its field and throws when the value is null.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class OptionFields extends Record {

    {
        setId(39);
    }

    public OptionFields() {
    }

    @Override
    public Record newUnset() {
        return new OptionFields();
    }

    public final double getStrikePrice() {
        Object fieldValue = getFieldValue(PFixField.FIELD_STRIKE_PRICE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_STRIKE_PRICE)");
        // Any Number type is accepted, so an integer 100 reads as 100.0.
        return ((Number) fieldValue).doubleValue();
    }

    public final boolean isEnableCall() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ENABLE_CALL);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ENABLE_CALL)");
        // The cast to Boolean and the implicit unboxing throw ClassCastException if the field
        // holds something other than a Boolean.
        return (Boolean) fieldValue;
    }

    public final boolean isEnablePut() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ENABLE_PUT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ENABLE_PUT)");
        return (Boolean) fieldValue;
    }
}
