package com.lorrerel.utils

/*
 * Kotlin forms of ManagedLazies.managedLazy as the Kotlin screens call it: with the ResetManager
 * that releases the value as the first argument, or on that ResetManager.
 */

fun <T> managedLazy(manager: ResetManager, init: () -> T): LazyManagedValue<T> = ManagedLazies.managedLazy(manager, init)

@JvmName("managedLazyOn")
fun <T> ResetManager.managedLazy(init: () -> T): LazyManagedValue<T> = ManagedLazies.managedLazy(this, init)
