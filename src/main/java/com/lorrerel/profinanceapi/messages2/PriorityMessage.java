/*
 * Message of type 433 that carries only a byte priority in the shared field map.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class PriorityMessage extends MessageBase {

   public final void setPriority(byte priority) {
      this.setField(FixField.FIELD_PRIORITY, Byte.valueOf(priority));
   }

   public PriorityMessage() {
      this.setMsgType(433);
   }
}
