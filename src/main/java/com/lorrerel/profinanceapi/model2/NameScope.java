/*
 * Three name scopes, each tagged with an int key from 0 to 2.
 */
package com.lorrerel.profinanceapi.model2;

public enum NameScope {
    NONE(0),
    COUNTRY(1),
    CUSTOM(2);

    private final int key;

    NameScope(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
