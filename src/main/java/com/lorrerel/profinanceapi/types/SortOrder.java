/*
 * Sort direction choice: ascending, descending, or NONE for no ordering.
 */
package com.lorrerel.profinanceapi.types;

public enum SortOrder {
    ASC,
    DESC,
    NONE
}
