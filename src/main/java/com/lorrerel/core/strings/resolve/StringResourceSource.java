/*
 * Lookup contract mapping a string resource id to its text.
 */
package com.lorrerel.core.strings.resolve;

public interface StringResourceSource {
    String getString(int id);
}
