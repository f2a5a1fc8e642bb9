package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.protocol.messages.ProMessage;
import org.jetbrains.annotations.NotNull;

import java.io.DataOutputStream;

/**
 * Accepts any message and version and leaves the stream untouched. It declares no IOException.
 */
public final class NoOpMessageWriter implements MessageWriter {
    @Override
    public void write(@NotNull ProMessage message, int version, @NotNull DataOutputStream ostream) {
        // Intentionally writes nothing.
    }
}
