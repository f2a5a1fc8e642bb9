/*
 * Four price trigger kinds keyed by the ints 1 to 4. Companion.fromKey finds a constant by its
 * key.
 */
package com.lorrerel.profinanceapi.types;

public enum TriggerType {
  TOUCH_HIGH(1),
  TOUCH_LOW(2),
  BREAKING_HIGH(3),
  BREAKING_LOW(4);

  public static final Companion Companion = new Companion();

  private final int key;

  TriggerType(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {

    /**
     * There is no entry at 0, so fromKey(0) returns null, as do null and 5.
     */
    public final TriggerType fromKey(Integer key) {
      for (TriggerType value : values()) {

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
