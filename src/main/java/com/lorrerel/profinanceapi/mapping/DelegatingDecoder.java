/*
 * Keeps no state and adds no logic of its own. Every record goes to the single RecordFactory
 * reached through its Companion, and whatever createRecord returns is passed back unchanged.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.RecordFactory;

/** Delegates decoding to the shared {@link RecordFactory} instance. */
public final class DelegatingDecoder implements FieldsMapper {
  @Override
  public Countable map(final Record fields) {
    return RecordFactory.Companion.getInstance().createRecord(fields);
  }
}
