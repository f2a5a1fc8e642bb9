/*
 * Holds one labelled account detail: a name, a list of InfoMakerText values, a separator string
 * and a single-line flag, with equals, hashCode and toString over all four. The name and separator
 * are fixed, while the values list and the single-line flag can be replaced through setters. The
 * shorter constructors go through a mask-driven one that fills in defaults and then calls the full
 * constructor, which rejects a null name, values list or separator.
 */
package com.lorrerel.core.symbolinfo;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDetailsValue {
    private final String name;
    /**
     * Mutable and part of equals and hashCode, so replacing it changes the hash; avoid changing it
     * while the object sits in a hash-based collection.
     */
    private List<InfoMakerText> values;
    private final String separator;
    private boolean singleLine;

    public final String getName() {
        return this.name;
    }

    public final void setValues(List<InfoMakerText> values) {
        // Kotlin's null check throws on null, so values is never null.
        Intrinsics.checkNotNullParameter(values, "<set-?>");
        this.values = values;
    }

    public final void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public final List<InfoMakerText> getValues() {
        return this.values;
    }

    public final String getSeparator() {
        return this.separator;
    }

    public final boolean getSingleLine() {
        return this.singleLine;
    }

    @Override
    public String toString() {
        return "AccountDetailsValue(name=" + this.name + ", values=" + this.values + ", separator=" + this.separator + ", singleLine=" + this.singleLine + ")";
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the multiply-by-31 scheme in the same order equals
        // compares them, so equal objects hash equally; singleLine adds 1 when true and 0 when
        // false.
        int result = this.name.hashCode();
        result = result * 31 + this.values.hashCode();
        result = result * 31 + this.separator.hashCode();
        result = result * 31;
        boolean singleLine = this.singleLine;
        int singleLineHash = singleLine ? 1 : 0;
        return result + singleLineHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AccountDetailsValue)) {
            return false;
        } else {
            AccountDetailsValue value = (AccountDetailsValue) other;
            // Fields are compared in order and the method returns false at the first mismatch.
            if (!Intrinsics.areEqual(this.name, value.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.values, value.values)) {
                return false;
            } else if (!Intrinsics.areEqual(this.separator, value.separator)) {
                return false;
            } else {
                return this.singleLine == value.singleLine;
            }
        }
    }

    public AccountDetailsValue(String name, List<InfoMakerText> values, String separator, boolean singleLine) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(separator, "separator");
        this.name = name;
        this.values = values;
        this.separator = separator;
        this.singleLine = singleLine;
    }

    // Only the name given: values, separator and singleLine take their defaults (mask 14)
    public AccountDetailsValue(String name) {
        // Mask 14 is 2 + 4 + 8, so every argument passed here after the name is replaced: values
        // becomes an empty list, separator becomes "/" and singleLine becomes true.
        this(name, null, null, false, 14, null);
    }

    // Applies the default arguments selected by the mask bits
    public AccountDetailsValue(String name, List values, String separator, boolean singleLine, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces values with CollectionsKt.emptyList(), bit 4 sets separator to "/", and bit 8
        // sets singleLine to true. name has no default. For example, mask 12 keeps the given
        // values but uses "/" and single-line layout.
        this(name,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : values,
                (mask & 4) != 0 ? "/" : separator,
                (mask & 8) != 0 ? true : singleLine);
    }
}
