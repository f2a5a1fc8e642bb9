/*
 * Quote fields selectable by int id, from ASK at 0 to VOLUME at 4, plus NONE at -1;
 * Helpers.fromValue turns a nullable id back into a field.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Quote field selector.
 */
public enum QuoteField {
  NONE(-1),
  ASK(0),
  BID(1),
  LAST(2),
  CHANGE(3),
  VOLUME(4);

  public static final Helpers Companion = new Helpers(null);
  private final int id;

  QuoteField(int id) {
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
     * Converts nullable numeric value to quote field; unknown values map to NONE.
     */
    public final QuoteField fromValue(Integer value) {
      // Each branch checks for null before unboxing, so a null value falls through to NONE; -1 is
      // never tested but also lands on NONE, so every constant's getId round-trips.
      return value != null && value == 0 ? ASK : (value != null && value == 1 ? BID : (value != null && value == 2 ? LAST : (value != null && value == 3 ? CHANGE : (value != null && value == 4 ? VOLUME : NONE))));
    }
  }
}
