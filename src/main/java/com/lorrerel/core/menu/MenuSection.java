/*
 * Enumerates two menu sections, MAIN and TOOLS.
 */
package com.lorrerel.core.menu;

public enum MenuSection {
    MAIN,
    TOOLS
};
