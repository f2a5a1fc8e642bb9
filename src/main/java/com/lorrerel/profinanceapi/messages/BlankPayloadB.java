/*
 * A codec Record with no accessors that tags itself with id 13; newUnset returns a new blank
 * instance.
 */
package com.lorrerel.profinanceapi.messages;

public final class BlankPayloadB extends com.lorrerel.profinanceapi.codec.Record {
   public BlankPayloadB() {
      this.setId(13);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new BlankPayloadB());
   }
}
