/*
 * Holds a value that is computed on first read and can be discarded by a ResetManager. getValue
 * reads through the current Lazy, and the first computation registers this object with the
 * manager. execute swaps in a fresh, unevaluated Lazy, so the next read recomputes.
 */
package com.lorrerel.utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lazily initialized property delegate that may be managed by [ResetManager]
 */
public final class LazyManagedValue<PROPTYPE> implements Task {

  @NotNull
  private final ResetManager manager;

  @NotNull
  private final Function0<PROPTYPE> init;

  /**
   * Volatile so that a getValue on another thread sees the replacement Lazy that execute installs;
   * the holder is replaced whole and never mutated.
   */
  @NotNull
  private volatile Lazy<? extends PROPTYPE> holder;

  public LazyManagedValue(@NotNull ResetManager manager, @NotNull Function0<? extends PROPTYPE> init) {
    this.manager = manager;
    this.init = (Function0<PROPTYPE>) init;
    this.holder = this.createLazy();
  }


  public final PROPTYPE getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    return this.holder.getValue();
  }

  @Override
  public void execute() {
    // Drops the cached value by replacing the holder. The new Lazy registers only when it is read,
    // so a value never read again stays off the manager's list after releaseAll clears it.
    this.holder = this.createLazy();
  }

  @NotNull
  public final ResetManager getManager() {
    return manager;
  }

  @NotNull
  public final Function0<PROPTYPE> getInit() {
    return init;
  }

  @NotNull
  public final Lazy<PROPTYPE> createLazy() {
    // Kotlin's default lazy is synchronized, so concurrent first reads run the initializer once
    // per Lazy.
    var lazyValue = LazyKt.lazy(new Function0<PROPTYPE>() {

      @Override
      @NotNull
      public final PROPTYPE invoke() {
        // Register for reset once the value is actually computed
        manager.register((Task) LazyManagedValue.this);
        return init.invoke();
      }
    });
    return lazyValue;
  }

}
