/*
 * Identifies a symbol by an int id plus either a long or an int value, chosen by intKind. Its text
 * form id&value&intKind is parsed back by the String constructor. equals and the cached hashCode
 * look only at the value that intKind selects, while matches compares the id and the long value
 * alone. The Companion builds keys from nullable ids, and the three route getters all return the
 * same id.
 */
package com.lorrerel.profinanceapi.symbol;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class SymbolID implements Serializable {
    private long longValue;
    private int intValue;
    private int id;
    private boolean intKind;
    private int hash;
    private boolean hashDirty;

    public static final Companion Companion = new Companion(null);

    public SymbolID(int id, long longValue, boolean intKind, int intValue) {
        this.longValue =  -1L;
        this.intValue =  -1;
        this.hashDirty = true;
        this.id = id;
        this.longValue = longValue;
        this.intKind = intKind;
        this.intValue = intValue;
    }

    // Default-argument form: bit 4 of mask defaults intKind to false, bit 8 defaults intValue to -1.
    /**
     * A key by route id and long instrument id.
     */
    public SymbolID(int id, long longValue) {
        this(id, longValue, false, -1);
    }

    public SymbolID(int id, long longValue, boolean intKind, int intValue, int mask, DefaultConstructorMarker marker) {
        // Mask 12, as passed by create, sets both bits, so the intKind and intValue given there
        // are replaced by false and -1.
        this(id, longValue, (mask & 4) != 0 ? false : intKind, (mask & 8) != 0 ?  -1 : intValue);
    }

    // Parses the "id&value&intKind" form produced by toString().
    public SymbolID(final String strKey) {
        Intrinsics.checkNotNullParameter(strKey, "strKey");
        // Both values start at -1, so after parsing the unused one stays -1: a long key has
        // intValue -1 and an int key has longValue -1.
        this.longValue = -1L;
        this.intValue = -1;
        this.id = -1;
        this.hashDirty = true;
        // For example, "5&123&false" gives id 5, intKind false and longValue 123. Fewer than three
        // parts throws IndexOutOfBoundsException, a non-number throws NumberFormatException, and
        // any third part other than "true" (ignoring case) reads as false.
        List parts = kotlin.text.StringsKt.split((CharSequence)strKey, new String[]{"&"}, false, 0);
        this.id = Integer.parseInt((String)parts.get(0));
        this.intKind = Boolean.parseBoolean((String)parts.get(2));
        String value = (String)parts.get(1);
        if (this.intKind) {
            this.intValue = Integer.parseInt(value);
        } else {
            this.longValue = Long.parseLong(value);
        }
    }

    private final void computeHash() {
        // Only the value that intKind selects counts, matching equals. Id 7 with long value 100
        // hashes to 107, and id 5 with int value 3 hashes to 35.
        this.hash = this.id + (this.intKind ? this.intValue * 10 : (int)this.longValue);
        this.hashDirty = false;
    }

    public final long getLongValue() {
        return this.longValue;
    }

    public final boolean matches(SymbolID other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ignores intKind and intValue, so two keys with the same id and long value match even
        // when their int values differ.
        return this.id == other.id  & this.longValue == other.longValue;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isIntKind() {
        return this.intKind;
    }

    public boolean equals(Object other) {
        SymbolID that = other instanceof SymbolID ? (SymbolID)other : null;
        if (that == null) {
            return false;
        } else {
            that = (SymbolID)other;
            // When intKind is true the long values are not compared, and when it is false the int
            // values are not, so keys that differ only in the unused value are equal.
            return that.id == this.id
                    && that.intKind == this.intKind
                    && (this.intKind ? that.intValue == this.intValue : that.longValue == this.longValue);
        }
    }

    // The hash is computed lazily on first use.
    public int hashCode() {
        if (this.hashDirty) {
            this.computeHash();
        }
        return this.hash;
    }

    public String toString() {
        return this.intKind ? this.id + "&" +  this.intValue + "&" + this.intKind
                : this.id + "&" +  this.longValue + "&" + this.intKind;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null unless both ids are present and positive.
        public final SymbolID create(Long longId, Integer intId) {

            SymbolID symbolId;
            if (longId == null) {
                symbolId = null;
            } else {
                long longIdValue = longId;
                if (intId == null) {
                    symbolId = null;
                } else {
                    int intIdValue = intId;
                    // The long id becomes longValue and the int id becomes the route id.
                    // create(100L, 7) yields id 7, longValue 100, intKind false and intValue -1,
                    // while a zero or negative id yields null.
                    symbolId = longIdValue > 0L && intIdValue > 0 ? new SymbolID(intId, longId, false, 0, 12, null) : null;
                }
            }
            return symbolId;
        }
    }

    /** The route id, the same as getId(). */
    public final int getInstrumentId() {
        return this.id;
    }

    /** The trade route id, the same as getId(). */
    public final int getTradeRouteId() {
        return this.id;
    }

    /** The route id, the same as getId(). */
    public final int getRouteId() {
        return this.id;
    }
}
