/*
 * Three hedging modes keyed by the ints 0 to 2, with NONE at 0. Companion.fromKey finds a constant
 * by its key.
 */
package com.lorrerel.profinanceapi.types;

public enum HedgingType {
  NONE(0),
  EXCHANGE_HEDGING(1),
  FX_CFD_HEDGING(2);

  public static final Companion Companion = new Companion();

  private final int key;

  HedgingType(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {

    /**
     * A null or unknown key such as 3 returns null, not NONE, so callers must handle null.
     */
    public final HedgingType fromKey(Integer key) {
      for (HedgingType value : values()) {
        boolean isCorrect = false;

        if (key != null) {
          int stageKey = value.getKey();
          isCorrect = stageKey == key.intValue();
        }

        if (isCorrect) {
          return value;
        }
      }
      return null;
    }
  }
}
