package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.FixMessageWithHeader;

/** Returns a new empty message whatever the fields hold. */
public final class EmptyDecoder implements FieldsMapper {
  @Override
  public Countable map(final Record fields) {
    // Ignores the input. Each call allocates a new instance, so results are never shared.
    return new FixMessageWithHeader();
  }
}
