/*
 * Screener algorithm types, each owning a set of integer payload keys; GAINERS_LOSERS covers two
 * keys, and Helpers.fromKey finds the type whose set contains a given key.
 */
package com.lorrerel.profinanceapi.types;

import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Screener algorithm types and the payload keys they cover.
 */
public enum ScreenerType {
  CUSTOM(SetsKt.setOf(-1)),
  HIGH_LOW(SetsKt.setOf(0)),
  GAINERS_LOSERS(SetsKt.setOf(new Integer[]{1, 4})),
  TOP_VOLUME(SetsKt.setOf(3)),
  MOST_TRADED(SetsKt.setOf(5)),
  HEATMAP(SetsKt.setOf(6));

  public static final Helpers Companion = new Helpers(null);
  private final Set<Integer> keys;

  ScreenerType(Set<Integer> keys) {
    this.keys = keys;
  }

  public final Set<Integer> getKeys() {
    return this.keys;
  }

  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Resolves screener algorithm type from payload key, or null when no type matches.
     */
    public final ScreenerType fromKey(Integer key) {
      for (ScreenerType type : ScreenerType.values()) {
        // Returns the first type in declaration order whose set holds the key: 4 gives
        // GAINERS_LOSERS and -1 gives CUSTOM, while 2 and null are in no set, so the method
        // returns null.
        boolean matches = CollectionsKt.contains(type.getKeys(), key);

        if (matches) {
          return type;
        }
      }

      return null;
    }
  }
}
