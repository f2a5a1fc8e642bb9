/*
 * Builds a type-507 message that carries one integer under FIELD_NUMBER, boxed before it is
 * stored.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class SetNumberMessage extends MessageBase {
    public SetNumberMessage() {
        setMsgType(507);
    }

    public final void setNumber(int value) {
        setField(PFixField.FIELD_NUMBER, Integer.valueOf(value));
    }
}
