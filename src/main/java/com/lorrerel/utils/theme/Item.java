/*
 * Marker type for entries of an ItemContainer; declares no members.
 */
package com.lorrerel.utils.theme;

public interface Item {
}
