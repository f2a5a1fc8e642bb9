/*
 * Read-only view of a quote tied to an owner SymbolID. Its DefaultImpls helper finds the quote's
 * SymbolInfo in the session's positions map.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public interface Quote extends Serializable {
    Double getAsk();

    Double getBid();

    int getQuantity();

    Double getLastPrice();

    Long getVolume();

    long getTime();

    SymbolID getOwnerKey();

    SymbolInfo getSymbol();

    public static final class DefaultImpls {
        /**
         * Static form of getSymbol's default body: a null quote throws, and an owner key with no
         * entry in the session's positions map yields null.
         */
        public static SymbolInfo getSymbol(Quote quote) {
            Intrinsics.checkNotNullParameter(quote, "this");
            return (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(quote.getOwnerKey());
        }
    }
}
