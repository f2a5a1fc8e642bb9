/*
 * Immutable wrapper for a single int id; any value is accepted.
 */
package com.lorrerel.profinanceapi.model;

public final class IdHolder {

    private final int id;

    public IdHolder(int id) {
        super();
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
