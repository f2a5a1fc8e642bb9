/*
 * Builds the display list of InstrumentType constants in declaration order, dropping SPOT when the
 * merge flag is on, since FUTURES then also covers spot. Of the 14 constants, 13 remain with the
 * flag on.
 */
package com.lorrerel.investing.ui.pieChart;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ValuesInitializer extends Lambda implements Function0 {
    public static final ValuesInitializer INSTANCE = new ValuesInitializer();

    ValuesInitializer() {
        super(0);
    }

    public final List<InstrumentType> create() {
        List<InstrumentType> tmp = ArraysKt.toMutableList(InstrumentType.values());
        if (AppSettings.FeatureFlags.isMergeSpotToFuturesEnabled()) {
            tmp.remove(InstrumentType.SPOT);
        }
        return tmp;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
