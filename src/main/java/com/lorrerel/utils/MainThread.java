/*
 * Holds the main looper's Handler and Thread, captured once when the class loads. ThreadUtils uses
 * them to check for and post to the main thread without looking them up on each call.
 */
package com.lorrerel.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

final class MainThread {
  public static final MainThread instance = new MainThread();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private static final Thread mainThread;

  static {
    Thread thread = Looper.getMainLooper().getThread();
    Intrinsics.checkNotNullExpressionValue(thread, "getMainLooper().thread");
    mainThread = thread;
  }

  private MainThread() {
  }

  public final Handler getMainHandler() {
    return mainHandler;
  }

  public final Thread getMainThread() {
    return mainThread;
  }
}
