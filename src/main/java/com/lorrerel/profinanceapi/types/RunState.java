/*
 * Three runtime states keyed 0 to 2, with Helpers.fromKey mapping a nullable key back to its
 * state.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Runtime state values.
 */
public enum RunState {
  RUNNING(0),
  STOPPED(1),
  INACTIVE(2);

  public static final Helpers Companion = new Helpers(null);
  private final int key;

  RunState(int key) {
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
     * Converts nullable state key to runtime state, or null when no state matches.
     */
    public final RunState fromKey(Integer key) {
      for (RunState state : RunState.values()) {
        int stateKey = state.getKey();
        // The null check comes first so a null key is never unboxed; it matches nothing and the
        // method returns null, as does any key outside 0 to 2.
        boolean matches = key != null && stateKey == key;

        if (matches) {
          return state;
        }
      }

      return null;
    }
  }
}
