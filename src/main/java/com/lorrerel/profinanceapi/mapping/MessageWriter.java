package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.protocol.messages.ProMessage;

import java.io.DataOutputStream;
import java.io.IOException;

public interface MessageWriter {
    /**
     * Writes message to ostream in the form of the given protocol version.
     */
    void write(ProMessage message, int version, DataOutputStream ostream) throws IOException;
}
