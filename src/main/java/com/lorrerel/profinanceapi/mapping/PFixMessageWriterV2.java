/*
 * Behaves like PFixMessageWriter: MessageBase instances write themselves through writeTo with the
 * given version, and any other Countable is skipped without writing a byte or throwing.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.io.DataOutputStream;
import java.io.IOException;

/** Writes messages that are {@link MessageBase} instances; other messages are skipped. */
public final class PFixMessageWriterV2 implements MessageWriter {
  @Override
  public void write(
    final Countable message,
    final int version,
    final DataOutputStream ostream
  ) throws IOException {
    if (!(message instanceof MessageBase)) return;
    ((MessageBase) message).writeTo(ostream, version);
  }
}
