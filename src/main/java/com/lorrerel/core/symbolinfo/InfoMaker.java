/*
 * Single entry point for building table cells: IPO columns with a HoldingSnapshot go to
 * IpoInfoMaker.buildInfo, and instrument columns with a Quote go to InstrumentRowBuilder.make,
 * with both delegates fixed at construction.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.Quote;

public final class InfoMaker {
    /**
     * Holds the InstrumentRowBuilder that builds the Quote rows.
     */
    private final InstrumentRowBuilder instrumentInfoMaker;
    private final IpoInfoMaker ipoInfoMaker;

    public InfoMaker(InstrumentRowBuilder instrumentRowBuilder, IpoInfoMaker ipoInfoMaker) {
        this.instrumentInfoMaker = instrumentRowBuilder;
        this.ipoInfoMaker = ipoInfoMaker;
    }


    public final SingleKeyItem buildIpoInfo(IpoColumn column, HoldingSnapshot ipoInfo) {
        return this.ipoInfoMaker.buildInfo(column, ipoInfo);
    }

    public final SingleKeyItem buildInstrumentInfo(InstrumentSortColumn column, Quote instrumentInfo) {
        return this.instrumentInfoMaker.make(column, instrumentInfo);
    }
}
