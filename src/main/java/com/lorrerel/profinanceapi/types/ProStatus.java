/*
 * Assigns the five ProStatus values the integer keys -1 through 3, exposed by getKey. Its
 * Companion has only constructors, so no key-to-constant lookup exists here.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ProStatus {
    NONE(-1),
    NOT_DEFINED(0),
    NOT_REQUIRED(1),
    NON_PRO(2),
    PRO(3);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private ProStatus(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
