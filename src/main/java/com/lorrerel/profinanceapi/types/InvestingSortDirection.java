package com.lorrerel.profinanceapi.types;

/**
 * Sort state of an investing table header: descending, ascending, or no sort.
 */
public enum InvestingSortDirection {
    DOWN,
    UP,
    NONE
}
