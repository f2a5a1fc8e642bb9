/*
 * Factory that builds a LazyManagedValue tied to the given ResetManager; the value stays
 * uncomputed and unregistered until it is first read.
 */
package com.lorrerel.utils;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class ManagedLazies {


  @NotNull
  public static final <PROPTYPE> LazyManagedValue<PROPTYPE> managedLazy(@NotNull ResetManager manager, @NotNull Function0<? extends PROPTYPE> init) {
    return new LazyManagedValue<>(manager, init);
  }

}
