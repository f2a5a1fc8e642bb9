/*
 * A major.minor version with fixed constants from 1.0 to 1.14; because the constructor is private,
 * no other instances are created outside this class. compareVersion orders by major first and then
 * by minor, comparing numbers, and equals matches both parts. getMinimum gives 1.0 and getLatest
 * gives 1.14, and the Companion methods forward to these static ones.
 */
package com.lorrerel.profinanceapi.cluster;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Version> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int major;
    private final int minor;
    private static final Version V1_0 = new Version(1, 0);
    private static final Version V1_1 = new Version(1, 1);
    private static final Version V1_2 = new Version(1, 2);
    private static final Version V1_3 = new Version(1, 3);
    private static final Version V1_4 = new Version(1, 4);
    private static final Version V1_5 = new Version(1, 5);
    private static final Version V1_6 = new Version(1, 6);
    private static final Version V1_7 = new Version(1, 7);
    private static final Version V1_8 = new Version(1, 8);
    private static final Version V1_9 = new Version(1, 9);
    private static final Version V1_10 = new Version(1, 10);
    private static final Version V1_11 = new Version(1, 11);
    private static final Version V1_12 = new Version(1, 12);
    private static final Version V1_13 = new Version(1, 13);
    private static final Version V1_14 = new Version(1, 14);
    private static final Version LATEST;

    private Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * Compares numbers, not text. For 1.2 against 1.10 the majors are equal and minor 2 < 10, so
     * the result is -1; 2.0 against 1.14 returns 1 from the major alone.
     */
    public int compareVersion(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if(this.major == other.major && this.minor == other.minor) {
            return 0;
        } else if(this.major >= other.major) {
            if(this.major <= other.major) {
                if(this.minor >= other.minor) {
                    if(this.minor <= other.minor) {
                        return 0;
                    }

                    return 1;
                }

                return -1;
            }

            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compareTo(Version other) {
        return compareVersion(other);
    }

    public boolean equals(Object o) {
        Version other = o instanceof Version?(Version)o:null;
        if(other == null) {
            return false;
        } else {
            return this.major == other.major && this.minor == other.minor;
        }
    }

    /**
     * Prints 1.14 for major 1 and minor 14, with no padding.
     */
    public String toString() {
        return this.major + "." + this.minor;
    }

    public static final Version getMinimum() {
        return V1_0;
    }

    public static final Version getLatest() {
        return LATEST;
    }

    static {
        // Static initialisers run in text order, so V1_14 already exists when LATEST is set.
        LATEST = V1_14;
    }

    public static final class Companion {
        public final Version getMinimum() {
            return Version.getMinimum();
        }

        public final Version getLatest() {
            return Version.getLatest();
        }

        private Companion() {
        }

        /**
         * The marker is ignored; the Companion field is built by passing null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
