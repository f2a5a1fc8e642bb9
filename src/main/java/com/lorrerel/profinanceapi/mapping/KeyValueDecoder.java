/*
 * Builds a new ExtraParamsMessage for each call. The count, name and code fields become its count,
 * name and value, and each child record of group 11 adds one key/value pair to the message's own
 * params map.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.ExtraParamsMessage;

import java.util.List;
import java.util.Map;

/** Decodes a named value with its key/value parameters into an {@link ExtraParamsMessage}. */
public final class KeyValueDecoder implements FieldsMapper {
  @Override
  public Countable map(final Record fields) {
    ExtraParamsMessage message = new ExtraParamsMessage();
    message.setCount((Integer) fields.getField(FixField.FIELD_COUNT));
    message.setName(fields.getFieldOrDefault(FixField.FIELD_NAME, ""));
    message.setValue(fields.getFieldOrDefault(FixField.FIELD_CODE, ""));
    // group 11 holds the key/value parameter records
    List children = fields.getChildren(11);
    // With no group 11, the params map is left as the new message made it.
    if (children != null)
      for (Record record : (List<Record>) children) {
        String key = (String) record.getField(FixField.FIELD_PARAM_KEY);
        String value = (String) record.getField(FixField.FIELD_PARAM_VALUE);
        Map<String, String> params = message.getParams();
        // A repeated key keeps the value from the last record that carries it.
        params.put(key, value);
      }
    return message;
  }
}
