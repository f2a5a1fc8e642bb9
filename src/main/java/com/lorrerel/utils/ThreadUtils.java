/*
 * Runs Kotlin actions later or on the main thread through Android Handlers. runDelayed posts to
 * the calling thread's looper, or to the main looper when that thread has none. runOnUiThread runs
 * the action at once on the main thread and posts it otherwise. runOnUiThreadDelayed always posts
 * to the main handler from MainThread.
 */
package com.lorrerel.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadUtils {
  public static final void runDelayed(long delay, TimeUnit timeUnit, Function0<Unit> action) {
    Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    Intrinsics.checkNotNullParameter(action, "action");
    new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()).postDelayed(() -> {
      invokeDelayedAction(action);
    }, timeUnit.toMillis(delay));
  }

  public static final void runOnUiThread(Function0<Unit> action) {
    Intrinsics.checkNotNullParameter(action, "action");
    // When already on the main thread the action runs synchronously, before this method returns,
    // instead of waiting for a later loop pass.
    if (Intrinsics.areEqual((Object) MainThread.instance.getMainThread(), (Object) Thread.currentThread())) {
      action.invoke();
    } else {
      MainThread.instance.getMainHandler().post(() -> {
        invokeAction(action);
      });
    }
  }

  private static final void invokeAction(Function0<Unit> action) {
    action.invoke();
  }

  private static final void invokeDelayedAction(Function0<Unit> action) {
    action.invoke();
  }

  public static /* synthetic */ void runDelayed$default(long delay, TimeUnit timeUnit, Function0 action, int mask, Object marker) {
    // Bit 2 marks timeUnit as omitted, so the delay is taken in milliseconds.
    if ((mask & 2) != 0) {
      timeUnit = TimeUnit.MILLISECONDS;
    }
    runDelayed(delay, timeUnit, action);
  }

  public static final void runOnUiThreadDelayed(long delay, TimeUnit timeUnit, Function0<Unit> action) {
    Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    Intrinsics.checkNotNullParameter(action, "action");
    MainThread.instance.getMainHandler().postDelayed(() -> {
      invokeMainDelayedAction(action);
    }, timeUnit.toMillis(delay));
  }

  private static final void invokeMainDelayedAction(Function0<Unit> action) {
    action.invoke();
  }
}
