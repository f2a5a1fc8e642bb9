package com.lorrerel.utils.extension;

/**
 * getDefaultAlignment always yields NONE.
 */
public enum ListingProvider {
    NONE,
    ALIOR
}
