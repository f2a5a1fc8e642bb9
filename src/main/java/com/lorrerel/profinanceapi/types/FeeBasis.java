/*
 * Two fee bases keyed by the ints 0 and 1. The key has no getter, so Companion.fromKey reads the
 * private field directly, which the nested class may do.
 */
package com.lorrerel.profinanceapi.types;

public enum FeeBasis {

  PERCENT_FROM_FACE_VALUE(0),
  MONETARY_VALUE(1);

  public static final FeeBasis.Companion Companion = new FeeBasis.Companion();

  private final int key;

  FeeBasis(int key) {
    this.key = key;
  }

  public static final class Companion {
    /**
     * A null key or any key other than 0 and 1 yields null.
     */
    public final FeeBasis fromKey(Integer key) {
      for(FeeBasis item: FeeBasis.values()) {
        boolean isCorrect = false;
        if (key != null) {
          int stageKey = item.key;
          isCorrect = stageKey == key.intValue();
        }
        if (isCorrect) {
          return item;
        }
      }
      return null;
    }
  }
}
