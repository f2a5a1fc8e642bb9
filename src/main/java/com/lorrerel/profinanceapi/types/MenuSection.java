/*
 * Menu sections keyed by a display label. Companion.fromLabel turns a label into a section and
 * falls back to MORE.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.text.StringsKt;

public enum MenuSection {
  ACCOUNT("Account"),
  MORE("More"),
  TOOLS("Tools"),
  HELP("Help"),
  CUSTOM_TAB("Custom tab");

  public static final Companion Companion = new Companion();

  private final String key;

  MenuSection(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }

  public static final class Companion {
    public final MenuSection fromLabel(String label) {
      // A null label is replaced by MORE's label, so it matches MORE in the loop below.
      if (label == null) {
        label = MORE.getKey();
      }

      for(MenuSection item: MenuSection.values()) {
        // Passing false makes the comparison case-sensitive: "tools" matches nothing and falls
        // through to MORE.
        if (StringsKt.equals(item.getKey(), label, false)) {
          return item;
        }
      }
      return MORE;
    }
  }
}
