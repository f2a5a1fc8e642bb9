/*
 * Immutable box for one int count; any value, including zero or negative, is accepted.
 */
package com.lorrerel.profinanceapi.model;

public final class CountHolder {

    private final int count;

    public CountHolder(int count) {
        super();
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
