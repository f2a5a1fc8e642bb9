/*
 * Lets a list entry report a long id; both positions-balance row classes implement it.
 */
package com.lorrerel.view.main.positionsbalance;

public interface StableIdentifiable {
    long stableId();
}
