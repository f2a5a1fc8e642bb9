/*
 * Returns the default ListingProvider, which is always NONE.
 */
package com.lorrerel.utils.extension;

public final class DefaultAlignmentKt {
    public static final ListingProvider defaultAlignment() {
        return ListingProvider.NONE;
    }
}
