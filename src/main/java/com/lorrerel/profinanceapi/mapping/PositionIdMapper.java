/*
 * Wraps one record's position id in a TimestampMessage, stored as its timestamp.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.TimestampMessage;

import kotlin.jvm.internal.Intrinsics;

public final class PositionIdMapper implements FieldsMapper {

   @Override
   public Countable map(Record fields) {
      Intrinsics.checkNotNullParameter(fields, "fields");
      TimestampMessage result = new TimestampMessage();
      // The default is a Long -1L, so an absent position id becomes -1; an Integer id is widened
      // to long.
      result.setTimestamp(((Number)fields.getFieldOrDefault(FixField.FIELD_POSITION_ID, -1L)).longValue());
      return (Countable)result;
   }
}
