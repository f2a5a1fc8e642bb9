/*
 * Named pattern strings that formatWithPattern passes to the locale as skeletons, so each one
 * picks the fields to show while the locale decides their order and separators.
 */
package com.lorrerel.utils.extension;

public enum DatePattern {
    ddMMyyyyHHmmss("dd-MM-yyyy HH:mm:ss"),
    ddMMyyyyHHmm("dd-MM-yyyy HH:mm"),
    ddMMyyyyhmma("dd-MM-yyyy h:mm a"),
    MMMMyyyy("MMMM-yyyy"),
    MMyyyy("MM-yyyy"),
    ddMMyyyy("dd-MM-yyyy"),
    H("H"),
    ha("h a"),
    dMMM("dMMM"),
    MMM("MMM"),
    yyyy("yyyy"),
    HHmmss("HH:mm:ss"),
    HHmmssSSS("HH:mm:ss:SSS"),
    ddMM("ddMM");

    private final String pattern;

    DatePattern(String pattern) {
        this.pattern = pattern;
    }

    public final String getPattern() {
        return this.pattern;
    }
}
