/*
 * Empty class with no members, so its instances differ only by identity.
 */
package com.lorrerel.core.model;

public final class ReservedPlaceholder {}
