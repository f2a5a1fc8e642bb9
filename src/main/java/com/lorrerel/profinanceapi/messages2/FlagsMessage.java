/*
 * Message of type 428 built from four boolean flags and one int array, each stored in its own
 * field through setField.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class FlagsMessage extends MessageBase {

    {
        setMsgType(428);
    }

    public final void setEnabled(boolean enabled) {
        // PFixField.FIELD_ENABLED
        setField(PFixField.FIELD_ENABLED, enabled);
    }

    public final void setIntArray(int[] value) {
        // A null array throws here and no field is written.
        Intrinsics.checkNotNullParameter(value, "value");

        // PFixField.FIELD_INT_ARRAY
        setField(PFixField.FIELD_INT_ARRAY, value);
    }

    public final void setVisible(boolean visible) {
        // PFixField.FIELD_VISIBLE
        setField(PFixField.FIELD_VISIBLE, visible);
    }

    /**
     * setBwFlag and setSmFlag write FIELD_BW_FLAG and FIELD_SM_FLAG through setField just as the
     * other boolean setters do.
     */
    public final void setBwFlag(boolean value) {
        this.setField(PFixField.FIELD_BW_FLAG, value);
    }

    public final void setSmFlag(boolean value) {
        this.setField(PFixField.FIELD_SM_FLAG, value);
    }
}
