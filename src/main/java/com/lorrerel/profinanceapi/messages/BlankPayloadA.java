/*
 * A codec Record with no accessors that tags itself with id 9; newUnset returns a new blank
 * instance.
 */
package com.lorrerel.profinanceapi.messages;

public final class BlankPayloadA extends com.lorrerel.profinanceapi.codec.Record {
   public BlankPayloadA() {
      this.setId(9);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new BlankPayloadA());
   }
}
