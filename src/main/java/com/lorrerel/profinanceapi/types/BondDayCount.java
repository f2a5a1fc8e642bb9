/*
 * Two day-count constants keyed by the bytes 0 and 1, with a Companion that finds a constant by
 * that byte.
 */
package com.lorrerel.profinanceapi.types;

public enum BondDayCount {
  DAY_30((byte) 0),
  DAY_ACTUAL((byte) 1);

  public static final Companion Companion = new Companion();

  private final byte key;

  BondDayCount(byte key) {
    this.key = key;
  }
  public final byte getKey() {
    return key;
  }

  public static final class Companion {

    /**
     * Any byte other than 0 or 1 returns null.
     */
    public final BondDayCount fromKey(byte key) {
      for (BondDayCount dayCount : values()) {
        if (dayCount.getKey() == key) {
          return dayCount;
        }
      }
      return null;
    }
  }
}
