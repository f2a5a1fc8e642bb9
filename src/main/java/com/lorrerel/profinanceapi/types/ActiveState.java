package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Active/inactive state values.
 */
public enum ActiveState {
  NONE(-1),
  ACTIVE(0),
  NOT_ACTIVE(1);

  public static final Helpers Companion = new Helpers(null);
  private final int id;

  ActiveState(int id) {
    this.id = id;
  }

  public final int getId() {
    return this.id;
  }

  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Converts nullable numeric value to active state; unknown values map to NONE.
     */
    public final ActiveState fromValue(Integer value) {
      // Null and any value other than 0 or 1 give NONE, and -1 reaches NONE only by this fallback.
      return value != null && value == 0 ? ACTIVE : (value != null && value == 1 ? NOT_ACTIVE : NONE);
    }
  }

  /**
   * Calculates the inverse active state.
   */
  public final ActiveState inverseStatus() {
    // NONE is not ACTIVE, so it inverts to ACTIVE.
    return this == ACTIVE ? NOT_ACTIVE : ACTIVE;
  }
}
