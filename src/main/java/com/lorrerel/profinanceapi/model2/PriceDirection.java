/*
 * Holds an immutable price and direction pair and compares it by value, so two instances built
 * from the same price and direction are equal, hash alike and print the same text.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.Objects;

public final class PriceDirection {
  private final double price;

  private final int direction;

  public PriceDirection(double price, int direction) {
    this.price = price;
    this.direction = direction;
  }

  public final double getPrice() {
    return this.price;
  }

  public final int getDirection() {
    return this.direction;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PriceDirection)) {
      return false;
    }
    PriceDirection otherPriceDirection = (PriceDirection) other;
    // Boxing to Double makes this use Double.equals, so NaN equals NaN while 0.0 and -0.0 differ,
    // which keeps equals in step with Double.hashCode in hashCode.
    if (!Objects.equals(Double.valueOf(this.price), Double.valueOf(otherPriceDirection.price))) {
      return false;
    }
    return this.direction == otherPriceDirection.direction;
  }

  @Override
  public int hashCode() {
    int result = Double.hashCode(this.price);
    result = 31 * result + Integer.hashCode(this.direction);
    return result;
  }

  @Override
  public String toString() {
    return "PriceDirection(price=" + this.price + ", direction=" + this.direction + ")";
  }
}
