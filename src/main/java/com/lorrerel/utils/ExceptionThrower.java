/*
 * Each call to throwRandomException throws a new exception, with no message, of one of seven types
 * chosen at random.
 */
package com.lorrerel.utils;

import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExceptionThrower {
  public static final Companion companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Math.abs(Integer.MIN_VALUE) stays negative, and -2147483648 % 7 is -2. That one value
     * therefore falls to the default branch and throws a plain Exception.
     */
    private final Exception randomException() {
      switch (Math.abs(new Random().nextInt()) % 7) {
        case 0:
          return new ArrayStoreException();
        case 1:
          return new NoSuchMethodException();
        case 2:
          return new ArithmeticException();
        case 3:
          return new ClassCastException();
        case 4:
          return new NullPointerException();
        case 5:
          return new SecurityException();
        case 6:
          return new ArrayIndexOutOfBoundsException();
        default:
          return new Exception();
      }
    }

    public final void throwRandomException() throws Exception {
      throw randomException();
    }
  }
}
