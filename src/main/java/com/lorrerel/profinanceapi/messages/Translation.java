/*
 * Reads a translation record (codec id 63). Language and name come from getField and are cast to
 * String with no default, while the description falls back to an empty string when unset.
 */
package com.lorrerel.profinanceapi.messages;

public final class Translation extends com.lorrerel.profinanceapi.codec.Record {
   public Translation() {
      this.setId(63);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new Translation());
   }

   public final String getLanguage() {
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_LANG);
      return (String)value;
   }

   public final String getName() {
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_NAME);
      return (String)value;
   }

   public final String getDescription() {
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_DESCRIPTION, "");
      return (String)value;
   }
}
