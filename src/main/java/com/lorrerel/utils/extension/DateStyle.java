/*
 * Format lengths whose ordinals 0 to 3 double as java.text.DateFormat style constants.
 */
package com.lorrerel.utils.extension;

public enum DateStyle {
    FULL,
    LONG,
    MEDIUM,
    SHORT
}
