/*
 * Declares one call that serializes a Countable message to a data stream for a given version.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.messages2.Countable;

import java.io.DataOutputStream;
import java.io.IOException;

public interface MessageWriter {
    void write(Countable message, int version, DataOutputStream ostream) throws IOException;
}
