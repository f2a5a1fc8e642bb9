/*
 * Implements MessageWriter by ignoring the message, version and stream, so choosing it drops
 * output and never throws IOException.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.messages2.Countable;
import org.jetbrains.annotations.NotNull;

import java.io.DataOutputStream;

public final class NoOpMessageWriter implements MessageWriter {
    @Override
    public void write(@NotNull Countable message, int version, @NotNull DataOutputStream ostream) {
        // Intentionally writes nothing.
    }
}
