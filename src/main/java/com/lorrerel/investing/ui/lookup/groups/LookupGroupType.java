/*
 * The three kinds of lookup group, each one built by its own builder.
 */
package com.lorrerel.investing.ui.lookup.groups;

public enum LookupGroupType {
    ALL,
    ALREADY_ADDED,
    COMMON
}
