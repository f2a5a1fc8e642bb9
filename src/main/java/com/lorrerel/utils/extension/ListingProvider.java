package com.lorrerel.utils.extension;

/**
 * defaultAlignment always yields NONE.
 */
public enum ListingProvider {
    NONE,
    ALIOR
}
