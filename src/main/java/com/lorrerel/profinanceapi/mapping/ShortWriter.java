/*
 * Writes only the message's count, as a short, through FIELD_MESSAGE_COUNT's own write; the
 * version argument is ignored.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages2.Countable;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/** Writes {@link Countable#count()} into the stream as a short. */
public final class ShortWriter implements MessageWriter {
  @Override
  public void write(
    final Countable message,
    final int version,
    final DataOutputStream ostream
  ) throws IOException {
    // The int count is narrowed, so counts above 32767 wrap, with 40000 becoming -25536.
    FixField.FIELD_MESSAGE_COUNT.write((DataOutput) ostream, Short.valueOf((short) message.count()));
  }
}
