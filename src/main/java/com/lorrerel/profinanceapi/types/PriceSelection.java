/*
 * Two keyless choices between the worst price and the best price.
 */
package com.lorrerel.profinanceapi.types;

public enum PriceSelection {
 WORST,
  BEST
}
