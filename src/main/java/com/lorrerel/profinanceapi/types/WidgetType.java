/*
 * Widget types keyed by int, with NONE at 0 as the fallback. Companion.fromKey scans values() for
 * the key.
 */
package com.lorrerel.profinanceapi.types;

public enum WidgetType {

  NONE(0),
  LINK_TOKEN_LANG(1),
  TRADING_CENTRAL(2),
  AUTOCHARTIST(3),
  AUTOCHARTIST_IFRAME(4),
  YOUTUBE(6),
  WEB_CONTAINER(7);

  private final int key;

  public static final Companion Companion = new Companion();

  WidgetType(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {

    public final WidgetType fromKey(int key) {
      for (WidgetType type: WidgetType.values()) {
        if (type.getKey() == key) {
          return type;
        }
      }
      // Unknown keys, including the gap at 5, return NONE rather than null.
      return WidgetType.NONE;
    }
  }
}
