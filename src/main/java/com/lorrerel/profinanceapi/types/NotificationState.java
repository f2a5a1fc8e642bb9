/*
 * Four notification states, each carrying a byte key from 0 to 3 read through getKey; the
 * Companion Helpers object defines only constructors and no key lookup.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Read/reaction state values.
 */
public enum NotificationState {
  NONE((byte)0),
  RADIO_BUTTON((byte)1),
  REACTION((byte)2),
  WAS_READ((byte)3);

  public static final Helpers Companion = new Helpers(null);
  private final byte key;

  NotificationState(byte key) {
    this.key = key;
  }

  public final byte getKey() {
    return this.key;
  }

  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }
  }
}
