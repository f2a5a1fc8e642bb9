/*
 * Marks a change as a new entry, an update or a removal.
 */
package com.lorrerel.profinanceapi.types;

public enum UpdateAction {
    NEW,
    UPDATE,
    REMOVE
}
