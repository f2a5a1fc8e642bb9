/*
 * Four keyless product categories, identified by name and declaration order.
 */
package com.lorrerel.profinanceapi.types;

public enum ProductCategory {
  DEFAULT,
  CONTRACT,
  BETS,
  SECURITIES
}
