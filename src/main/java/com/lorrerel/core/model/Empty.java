/*
 * Carries no fields or methods, so an instance holds no data at all.
 */
package com.lorrerel.core.model;

public final class Empty {
}
