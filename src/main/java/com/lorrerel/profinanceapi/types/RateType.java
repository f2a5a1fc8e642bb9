/*
 * Three rate types keyed by a signed byte, with CONST_RATE at -1. Companion.fromKey maps a boxed
 * Byte back to its constant.
 */
package com.lorrerel.profinanceapi.types;

public enum RateType {
  CONST_RATE((byte) -1),
  SIMPLE((byte) 0),
  REVERSE((byte) 1);

  public static final Companion Companion = new Companion();

  private final byte key;

  RateType(byte key) {
    this.key = key;
  }

  public final byte getKey() {
    return key;
  }

  public static final class Companion {

    public final RateType fromKey(Byte rateType) {
      for (RateType oneOfRateTypes : values()) {
        boolean isCorrect = false;
        if (rateType != null) {
          final byte key = oneOfRateTypes.getKey();
          // The Byte is unboxed for this comparison, which is why the null check must come first.
          // A null or unknown byte yields null.
          isCorrect = key == rateType;
        }
        if (isCorrect) {
          return oneOfRateTypes;
        }
      }
      return null;
    }
  }
}
