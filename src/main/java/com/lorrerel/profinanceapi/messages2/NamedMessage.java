/*
 * Message of type 407 that sets a view-type int and a text string, with setText writing the string
 * under FIELD_NAME.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class NamedMessage extends MessageBase {

    {
        setMsgType(407);
    }

    private String value = "";

    public final void setViewType(int viewType) {
        // PFixField.FIELD_VIEW_TYPE
        setField(PFixField.FIELD_VIEW_TYPE, viewType);
    }

    public final void setText(String value) {
        // A null text throws here before anything is written.
        Intrinsics.checkNotNullParameter(value, "value");

        // PFixField.FIELD_NAME
        setField(PFixField.FIELD_NAME, value);
    }
}
