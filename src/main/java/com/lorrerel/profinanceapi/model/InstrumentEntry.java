/*
 * Binds an int id to a non-null Instrument; both are fixed at construction and read back through
 * getters, while equality stays by object identity.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Instrument;

public final class InstrumentEntry {

    private final int id;
    private final Instrument instrument;


    public InstrumentEntry(int id, Instrument instrument) {
        super();

        Intrinsics.checkNotNullParameter(instrument, "instrument");
        this.id = id;
        this.instrument = instrument;
    }

    public final int getId() {
        return this.id;
    }

    public final Instrument getInstrument() {
        return this.instrument;
    }
}
