/*
 * Two screen kinds with integer keys equal to their declaration indexes (MAIN 0, OPTION_MASTER 1).
 */
package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ScreenType {
    MAIN(0),
    OPTION_MASTER(1);
    
    public static final Companion Companion = new Companion(null);
    
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /** The screen with the given key (keys are the declaration indexes). */
        public final ScreenType fromKey(int key) {
            // Treats the key as an index, which holds only while each constant's key equals its
            // ordinal.
            return fromIndex(key);
        }

        /**
         * Out-of-range input such as -1 or 2 yields MAIN instead of throwing.
         */
        public final ScreenType fromIndex(int index) {
            if (index >= 0 && index < ScreenType.values().length) {
                return ScreenType.values()[index];
            }
            return ScreenType.MAIN;
        }
    }

    private ScreenType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
