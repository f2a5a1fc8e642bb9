/*
 * A single shared Marker instance; the private constructor prevents any other instance.
 */
package com.lorrerel.core.model;

public final class EmptyMarketItem implements Marker {
    public static final EmptyMarketItem INSTANCE = new EmptyMarketItem();

    private EmptyMarketItem() {
    }
}
