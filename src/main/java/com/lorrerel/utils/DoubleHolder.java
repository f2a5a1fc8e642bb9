/*
 * A mutable box for one double. equals uses Double.compare, so NaN equals NaN and 0.0 differs from
 * -0.0. Changing value also changes hashCode, which breaks lookup of a holder already stored in a
 * hash set or map.
 */
package com.lorrerel.utils;

public final class DoubleHolder {
  private double value;

  public DoubleHolder(double value) {
    this.value = value;
  }

  public final double getValue() {
    return this.value;
  }

  public final void setValue(double value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof DoubleHolder)) {
      return false;
    }
    return Double.compare(this.value, ((DoubleHolder) other).value) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(this.value);
  }

  @Override
  public String toString() {
    return "DoubleRef(value=" + this.value + ")";
  }
}
