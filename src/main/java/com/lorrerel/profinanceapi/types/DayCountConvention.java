/*
 * Three day-count conventions keyed by the bytes 0, 1 and 2. Companion.fromKey scans values() for
 * the constant with the matching byte.
 */
package com.lorrerel.profinanceapi.types;

public enum DayCountConvention {
  DAY_360((byte) 0),
  DAY_ACTUAL((byte) 1),
  DAY_365((byte) 2);

  public static final Companion Companion = new Companion();

  private final byte key;

  DayCountConvention(byte key) {
    this.key = key;
  }

  public final byte getKey() {
    return key;
  }

  public static final class Companion {
    /**
     * Returns null for any other byte, such as 3 or -1.
     */
    public final DayCountConvention fromKey(byte key) {
      for (DayCountConvention type : values()) {
        if (type.getKey() == key) {
          return type;
        }
      }
      return null;
    }
  }
}
