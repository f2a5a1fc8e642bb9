package com.lorrerel.investing.ui.pieChart;

import java.util.List;

import c.a.ArraysKt;
import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ValuesInitializer extends Lambda implements Function0 {
    public static final ValuesInitializer INSTANCE = new ValuesInitializer();

    ValuesInitializer() {
        super(0);
    }

    /**
     * Runs on the first getValues() call. The flag's value at that moment decides whether SPOT is
     * left out.
     */
    public final List<InstrumentType> create() {
        List<InstrumentType> tmp = ArraysKt.k(InstrumentType.values());
        if (AppSettings.FeatureFlags.isShowSetting7()) {
            tmp.remove(InstrumentType.SPOT);
        }
        return tmp;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
