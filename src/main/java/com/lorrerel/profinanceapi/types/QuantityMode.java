/*
 * Two quantity input modes, by quantity or by cash, each tied to an int key; Helpers.fromKey maps
 * a stored key back to its mode.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Quantity input mode.
 */
public enum QuantityMode {
  QUANTITY(0),
  CASH(1);

  public static final Helpers Companion = new Helpers(null);
  private final int key;

  QuantityMode(int key) {
    this.key = key;
  }

  public final int getKey() {
    return this.key;
  }

  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Converts key to quantity mode; unknown keys map to QUANTITY.
     */
    public final QuantityMode fromKey(int key) {
      QuantityMode found = null;

      // Scans the constants in declaration order and stops at the first key match; for example 1
      // gives CASH, while 2 or -1 find nothing and fall to the default.
      for (QuantityMode mode : QuantityMode.values()) {
        if (mode.getKey() == key) {
          found = mode;
          break;
        }
      }

      return found == null ? QUANTITY : found;
    }
  }
}
