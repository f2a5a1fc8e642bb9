package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.model2.Instrument;

/**
 * Holds one Instrument; unlike InstrumentEntry, it carries no id.
 */
public final class InstrumentHolder {

    private final Instrument instrument;

    public InstrumentHolder(Instrument instrument) {
        super();

        n.e(instrument, "instrument");
        this.instrument = instrument;
    }

    public final Instrument getInstrument() {
        return this.instrument;
    }
}
