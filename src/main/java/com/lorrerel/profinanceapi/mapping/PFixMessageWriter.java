/*
 * Serializes a message by calling MessageBase.writeTo with the stream and passing the int argument
 * through untouched. A message that is not a MessageBase writes nothing and raises no error.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.io.DataOutputStream;
import java.io.IOException;

/** Writes messages that are {@link MessageBase} instances; other messages are skipped. */
public final class PFixMessageWriter implements MessageWriter {
  @Override
  public void write(final Countable message, final int intValue, final DataOutputStream ostream)
    throws IOException {
    if (!(message instanceof MessageBase)) return;
    ((MessageBase) message).writeTo(ostream, intValue);
  }
}
