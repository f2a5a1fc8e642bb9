/*
 * Declares one operation that turns a raw byte array into a Countable record.
 */
package com.lorrerel.profinanceapi.messages2;

public interface MessageParser {
    Countable parse(byte[] data);
}
