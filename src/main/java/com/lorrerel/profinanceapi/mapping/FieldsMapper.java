/*
 * Contract for turning one decoded field record into a countable message.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;

public interface FieldsMapper {
    Countable map(Record fields);
}
