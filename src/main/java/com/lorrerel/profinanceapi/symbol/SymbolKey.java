/*
 * Key of a SymbolID plus an int index. Its text form joins the SymbolID text and the index with
 * "*", and the String constructor splits that back apart. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.lorrerel.profinanceapi.symbol;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SymbolKey {

    private SymbolID symbolID;
    private int index;

    public static final Companion Companion = new Companion(null);

    private static final String SEPARATOR = "*";

    public SymbolKey(SymbolID symbolID, int index) {

        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        this.symbolID = symbolID;
        this.index = index;
    }

    // Parses the "symbolID*index" form produced by toString().
    public SymbolKey(String strKey) {

        Intrinsics.checkNotNullParameter(strKey, "strKey");
        // Splitting works because SymbolID text contains "&" but never "*": "5&123&false*2" gives
        // the SymbolID "5&123&false" and index 2. A missing index part throws.
        List parts = kotlin.text.StringsKt.split((CharSequence)strKey, new String[]{SymbolKey.SEPARATOR}, false, 0);
        this.symbolID = new SymbolID((String)parts.get(0));
        this.index = Integer.parseInt((String)parts.get(1));
    }

    public final SymbolID getSymbolID() {
        return this.symbolID;
    }

    public final int getIndex() {
        return this.index;
    }

    public String toString() {
        return this.symbolID + SEPARATOR + this.index;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
