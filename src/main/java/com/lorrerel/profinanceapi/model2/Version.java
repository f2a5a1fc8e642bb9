package com.lorrerel.profinanceapi.model2;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Version implements Comparable {
    private int major;
    private int minor;
    private int patch;

    /**
     * Leaves all three numbers at 0, giving version 0.0.0.
     */
    public Version() {
    }

    public Version(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // A limit of 0 means no limit, so "1..2" splits into three parts with an empty middle one
        // and parses as 1.0.2.
        List<String> parts = StringsKt.split((CharSequence)value, new String[]{"."}, false, 0);

        String major = CollectionsKt.getOrNull(parts, 0);
        Integer tmpMajor = major != null ? StringsKt.toIntOrNull(major) : null;
        this.major = tmpMajor != null ? tmpMajor : 0;
        String minor = CollectionsKt.getOrNull(parts, 1);
        Integer tmpMinor = minor != null ? StringsKt.toIntOrNull(minor) : null;

        this.minor = tmpMinor != null ? tmpMinor : 0;

        String patch = CollectionsKt.getOrNull(parts, 2);
        Integer tmpPatch = patch != null ? StringsKt.toIntOrNull(patch) : null;
        this.patch = tmpPatch != null ? tmpPatch : 0;
    }

    public int compareVersion(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");

        if (this.major != other.major) {
            // Returns the difference rather than -1, 0 or 1, so only the sign matters: 1.2.3
            // against 1.10.0 gives 2 - 10 = -8.
            return this.major - other.major;
        }
        if (this.minor != other.minor) {
            return this.minor - other.minor;
        }
        return this.patch - other.patch;
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with anything other than a Version throws
        // ClassCastException.
        return compareVersion((Version) o);
    }

    public boolean equals(Object other) {
        Version thatVersion = other instanceof Version ? (Version)other : null;
        if (thatVersion == null) {
            return false;
        } else {
            boolean eqMajor = this.major == thatVersion.major;
            boolean eqMinor = this.minor == thatVersion.minor;
            boolean eqPatch = this.patch == thatVersion.patch;
            return eqMajor && eqMinor && eqPatch;
        }
    }

    public int hashCode() {
        // Example: 1.0.0 hashes to ((17 * 31 + 1) * 31 + 0) * 31 + 0 = 507408.
        int result = 17;
        result = 31 * result + this.major;
        result = 31 * result + this.minor;
        result = 31 * result + this.patch;
        return result;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
