package com.lorrerel.profinanceapi.types;

/**
 * Has no explicit key, and ordinal() follows declaration order.
 */
public enum TradeRestriction {
  NONE,
  TRADING,
  RISK,
  REFUSED
}
