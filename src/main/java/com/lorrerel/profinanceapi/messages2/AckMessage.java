/*
 * Message of type 89 whose only settable content is a byte priority, written into the shared field
 * map through setField; its companion object holds no state.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AckMessage extends MessageBase {
   public static final AckMessage.Companion Companion = new AckMessage.Companion((DefaultConstructorMarker)null);

   public final void setPriority(byte priority) {
      this.setField(FixField.FIELD_PRIORITY, Byte.valueOf(priority));
   }

   public AckMessage() {
      this.setMsgType(89);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Only delegates to the private constructor so the static Companion field can be created.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
