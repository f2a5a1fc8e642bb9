/*
 * Two keyless exercise styles, identified only by constant name and order.
 */
package com.lorrerel.profinanceapi.types;

public enum ExerciseStyle {
  EUROPEAN,
  AMERICAN
}
