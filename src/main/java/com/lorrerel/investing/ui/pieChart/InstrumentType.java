/*
 * Display categories, each holding a string resource id for its label and the list of API
 * instrument types it groups. toString resolves the label through StringResources, so a constant
 * can be shown as text directly. The lazily built display list comes from ValuesInitializer and
 * drops SPOT when the merge flag is on. With the flag on, FUTURES covers both FUTURES and SPOT
 * instead, so spot instruments are counted once, under futures.
 */
package com.lorrerel.investing.ui.pieChart;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;

public enum InstrumentType {
    FOREX(R.string.instrumentType_forex, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.FOREX})),
    EQUITIES(R.string.instrumentType_equities, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.EQUITIES})),
    /**
     * The merge flag is read once, when the enum class is initialized, and FUTURES keeps the list
     * chosen at that moment.
     */
    FUTURES(R.string.instrumentType_futures,
            AppSettings.FeatureFlags.isMergeSpotToFuturesEnabled()
                    ? CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.FUTURES, com.lorrerel.profinanceapi.types.InstrumentType.SPOT})
                    : CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.FUTURES})),
    OPTIONS(R.string.instrumentType_options, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.OPTIONS})),
    /**
     * CFD groups two API types, so equity CFDs and futures CFDs fall into one category.
     */
    CFD(R.string.instrumentType_cfd, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.EQUITIES_CFD, com.lorrerel.profinanceapi.types.InstrumentType.FUTURES_CFD})),
    FORWARD(R.string.instrumentType_forward, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.FORWARD})),
    INDICES(R.string.instrumentType_indices, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.INDICIES})),
    CRYPTO(R.string.instrumentType_crypto, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.CRYPTO})),
    SPREADBET(R.string.instrumentType_spreadbet, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.SPREADBET})),
    BOND(R.string.instrumentType_bond, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.BOND})),
    EXCHANGE_TRADE_FUND(R.string.instrumentType_exchange_traded_fund, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.EXCHANGE_TRADE_FUND})),
    T_BILL(R.string.instrumentType_t_bill, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.T_BILL})),
    SPOT(R.string.instrumentType_spot, CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.SPOT})),
    CORPORATE(R.string.instrumentType_corporate,
            CollectionsKt.mutableListOf(new com.lorrerel.profinanceapi.types.InstrumentType[]{com.lorrerel.profinanceapi.types.InstrumentType.CORPORATE}));

    public static final Companion Companion = new Companion();
    /**
     * This is the cached display list. ValuesInitializer runs at the first getValues() or all()
     * call and reads the merge flag at that point, which can be later than the read made for
     * FUTURES.
     */
    private static final Lazy<List<InstrumentType>> values$delegate = LazyKt.lazy((Function0) ValuesInitializer.INSTANCE);
    private final int nameID;
    private final List<com.lorrerel.profinanceapi.types.InstrumentType> instrumentTypes;

    InstrumentType(int nameID, List<com.lorrerel.profinanceapi.types.InstrumentType> instrumentTypes) {
        this.nameID = nameID;
        this.instrumentTypes = instrumentTypes;
    }

    /**
     * Returns the stored mutable list itself, which every caller shares.
     */
    public final List<com.lorrerel.profinanceapi.types.InstrumentType> getInstrumentTypes() {
        return instrumentTypes;
    }

    public final int getNameID() {
        return nameID;
    }

    @Override
    public String toString() {
        // The lookup is made on every call, not cached here.
        return StringResources.INSTANCE.getString(nameID);
    }

    /**
     * The display list (Companion.getValues()), for callers that cannot reach the companion.
     */
    public static List<InstrumentType> all() {
        return Companion.getValues();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns the same cached list on every call. The list is mutable, so a change made by one
         * caller is seen by all later callers.
         */
        public final List<InstrumentType> getValues() {
            return (List) InstrumentType.values$delegate.getValue();
        }
    }
}
