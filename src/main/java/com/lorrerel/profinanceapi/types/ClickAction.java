/*
 * Three click actions with no stored fields, known only by constant name.
 */
package com.lorrerel.profinanceapi.types;

/**
 * Click actions.
 */
public enum ClickAction {
  HIDE,
  OPEN_URL,
  OPEN_SCREEN
}
