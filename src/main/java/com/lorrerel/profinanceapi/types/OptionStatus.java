/*
 * Two keyless option outcomes, identified by constant name and declaration order.
 */
package com.lorrerel.profinanceapi.types;

public enum OptionStatus {
  EXERCISED,
  CANCELLED
}
