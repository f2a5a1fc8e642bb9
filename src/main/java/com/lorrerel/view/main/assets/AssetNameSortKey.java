/*
 * Primary sort key for the asset list: a singleton one-argument function that maps a Quote3 to the
 * unit of the instrument behind its resolved quote.
 */
package com.lorrerel.view.main.assets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class AssetNameSortKey extends Lambda implements Function1 {
    public static final AssetNameSortKey INSTANCE = new AssetNameSortKey();

    AssetNameSortKey() {
        super(1);
    }

    public final Comparable<?> sortKey(Quote3 it) {
        SymbolInfo symbolInfo = it.resolveQuote();
        Instrument instrument;
        String unit;
        // The key is null when either the resolved quote or its instrument is missing, and
        // Kotlin's compareBy orders null keys before any non-null key.
        if (symbolInfo != null && (instrument = symbolInfo.getInstrument()) != null) {
            unit = instrument.getUnit();
        } else {
            unit = null;
        }
        return unit;
    }

    @Override
    public Object invoke(Object o1) {
        return sortKey((Quote3) o1);
    }
}
