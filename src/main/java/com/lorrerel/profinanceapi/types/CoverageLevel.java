/*
 * Four keyless coverage levels, told apart only by name and order.
 */
package com.lorrerel.profinanceapi.types;

public enum CoverageLevel {
  SIMPLE_OR_NONE,
  SIMPLE,
  FULL,
  NONE
}
