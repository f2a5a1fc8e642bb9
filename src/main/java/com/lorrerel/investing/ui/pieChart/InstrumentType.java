package com.lorrerel.investing.ui.pieChart;

import java.util.List;

import c.Lazy;
import c.LazyKt;
import c.a.CollectionsKt;
import c.f.a.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.data.instrument.ProfinanceInstrumentType;

/**
 * Groups the platform's instrument types into display categories. Each constant carries a string
 * resource for its label and the platform types it covers.
 */
public enum InstrumentType {
    FOREX(R.string.instrumentType_forex, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.FOREX})),
    EQUITIES(R.string.instrumentType_equities, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.EQUITIES})),
    /**
     * The flag is read once, when the enum class initialises. With it on, FUTURES also covers
     * SPOT, and changing the flag afterwards does not change this list.
     */
    FUTURES(R.string.instrumentType_futures,
            AppSettings.FeatureFlags.isShowSetting7()
                    ? CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.FUTURES, ProfinanceInstrumentType.SPOT})
                    : CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.FUTURES})),
    OPTIONS(R.string.instrumentType_options, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.OPTIONS})),
    CFD(R.string.instrumentType_cfd, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.EQUITIES_CFD, ProfinanceInstrumentType.FUTURES_CFD})),
    FORWARD(R.string.instrumentType_forward, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.FORWARD})),
    INDICES(R.string.instrumentType_indices, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.INDICIES})),
    CRYPTO(R.string.instrumentType_crypto, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.CRYPTO})),
    SPREADBET(R.string.instrumentType_spreadbet, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.SPREADBET})),
    BOND(R.string.instrumentType_bond, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.BOND})),
    EXCHANGE_TRADE_FUND(R.string.instrumentType_exchange_traded_fund, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.EXCHANGE_TRADE_FUND})),
    T_BILL(R.string.instrumentType_t_bill, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.T_BILL})),
    SPOT(R.string.instrumentType_spot, CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.SPOT})),
    CORPORATE(R.string.instrumentType_corporate,
            CollectionsKt.c(new ProfinanceInstrumentType[]{ProfinanceInstrumentType.CORPORATE}));

    public static final Companion Companion = new Companion();
    /**
     * ValuesInitializer removes SPOT under the same flag. This way SPOT is not shown both as its
     * own category and inside FUTURES.
     */
    private static final Lazy<List<InstrumentType>> values$delegate = LazyKt.a((Function0) ValuesInitializer.INSTANCE);
    private final int nameID;
    private final List<ProfinanceInstrumentType> instrumentTypes;

    InstrumentType(int nameID, List<ProfinanceInstrumentType> instrumentTypes) {
        this.nameID = nameID;
        this.instrumentTypes = instrumentTypes;
    }

    public final List<ProfinanceInstrumentType> getInstrumentTypes() {
        return instrumentTypes;
    }

    public final int getNameID() {
        return nameID;
    }

    @Override
    public String toString() {
        // Returns the localised label, not the constant name. Code that needs a stable key should
        // use name().
        return StringResources.INSTANCE.getString(nameID);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Use this instead of values() for display lists, because it applies the SPOT rule.
         */
        public final List<InstrumentType> getValues() {
            return (List) InstrumentType.values$delegate.a();
        }
    }
}
