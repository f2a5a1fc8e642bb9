/*
 * Exposes the fields of a codec Record with id 121 through typed getters. The markup type and
 * value are read with getField and have no default. The two optional ints and the asset and
 * instrument ids come back as null when unset, through getFieldOrDefault or
 * getUnnecessaryFieldValue.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.types.FundingFeeType;

public final class MarkupSettings extends com.lorrerel.profinanceapi.codec.Record {
   public MarkupSettings() {
      this.setId(121);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new MarkupSettings());
   }

   public final Integer getFirstOptionalInt() {
      return this.<Integer>getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_FIRST_OPTIONAL_INT, null);
   }

   public final Integer getSecondOptionalInt() {
      return this.<Integer>getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_SECOND_OPTIONAL_INT, null);
   }

   public final FundingFeeType getMarkupType() {
      FundingFeeType.Companion companion = FundingFeeType.Companion;
      // No default is supplied here; the stored value is cast to Number, and its int key is mapped
      // to a FundingFeeType through the companion's fromKey.
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_MARKUP_TYPE);
      return companion.fromKey(((Number)value).intValue());
   }

   public final double getMarkupValue() {
      // Any stored Number is accepted and widened, so an int value of 3 is returned as 3.0.
      Object value = this.getField(com.lorrerel.profinanceapi.codec.FixField.FIELD_MARKUP_VALUE);
      return ((Number)value).doubleValue();
   }

   public final Integer getAssetId() {
      return this.getUnnecessaryFieldValue(PFixField.FIELD_ASSET_ID, null);
   }

   public final Integer getInstrumentId() {
      return this.getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_ID, null);
   }
}
