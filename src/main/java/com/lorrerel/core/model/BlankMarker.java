/*
 * Field-free marker type whose instances mean something only through their class.
 */
package com.lorrerel.core.model;

public final class BlankMarker {
}
