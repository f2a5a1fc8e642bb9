/*
 * Immutable triple of key, name and value strings. Key and name are null-checked and fail at
 * construction if null, while value may be null.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledKey {
   private final String key;
   private final String name;
   private final String value;

   public LabeledKey(String key, String name, String value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(name, "name");
      this.key = key;
      this.name = name;
      this.value = value;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getName() {
      return this.name;
   }

   public final String getValue() {
      return this.value;
   }
}
