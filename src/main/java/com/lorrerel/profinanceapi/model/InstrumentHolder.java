/*
 * Holds one Instrument without an id; the constructor rejects null, and getInstrument returns the
 * very reference that was passed in.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Instrument;

public final class InstrumentHolder {

    private final Instrument instrument;

    public InstrumentHolder(Instrument instrument) {
        super();

        Intrinsics.checkNotNullParameter(instrument, "instrument");
        this.instrument = instrument;
    }

    public final Instrument getInstrument() {
        return this.instrument;
    }
}
