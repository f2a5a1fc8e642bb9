package com.lorrerel.utils.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.InstrumentTypes;
import com.lorrerel.utils.extension.ContextKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The instrument categories the lists show as a coloured chip and offer as filter tabs. Each one
 * covers one or more of the platform's instrument types; ALL covers every type and NONE none.
 */
public enum InstrumentType {
    ALL(R.string.calendar_all, R.string.instrument_type_short_all, R.attr.color_instrument_type_all),
    NONE(R.string.si_none, R.string.instrument_type_short_none, R.attr.color_instrument_type_none),
    GENERAL(R.string.instrumentType_general, R.string.instrument_type_short_general, R.attr.color_instrument_type_general,
            com.lorrerel.profinanceapi.types.InstrumentType.GENERAL, com.lorrerel.profinanceapi.types.InstrumentType.PORTFOLIO),
    FOREX(R.string.instrumentType_forex, R.string.instrument_type_short_forex, R.attr.color_instrument_type_forex,
            com.lorrerel.profinanceapi.types.InstrumentType.FOREX),
    EQUITIES(R.string.instrumentType_equities, R.string.instrument_type_short_equities, R.attr.color_instrument_type_equities,
            com.lorrerel.profinanceapi.types.InstrumentType.EQUITIES),
    FUTURES(R.string.instrumentType_futures, R.string.instrument_type_short_futures, R.attr.color_instrument_type_futures,
            com.lorrerel.profinanceapi.types.InstrumentType.FUTURES),
    OPTIONS(R.string.instrumentType_options, R.string.instrument_type_short_options, R.attr.color_instrument_type_options,
            com.lorrerel.profinanceapi.types.InstrumentType.OPTIONS),
    CFD(R.string.instrumentType_cfd, R.string.instrument_type_short_cfd, R.attr.color_instrument_type_cfd,
            com.lorrerel.profinanceapi.types.InstrumentType.EQUITIES_CFD, com.lorrerel.profinanceapi.types.InstrumentType.FUTURES_CFD),
    FORWARD(R.string.instrumentType_forward, R.string.instrument_type_short_forward, R.attr.color_instrument_type_forward,
            com.lorrerel.profinanceapi.types.InstrumentType.FORWARD),
    INDICES(R.string.instrumentType_indices, R.string.instrument_type_short_indices, R.attr.color_instrument_type_indices,
            com.lorrerel.profinanceapi.types.InstrumentType.INDICIES),
    CRYPTO(R.string.instrumentType_crypto, R.string.instrument_type_short_crypto, R.attr.color_instrument_type_crypto,
            com.lorrerel.profinanceapi.types.InstrumentType.CRYPTO),
    SPREADBET(R.string.instrumentType_spreadbet, R.string.instrument_type_short_spreadbet, R.attr.color_instrument_type_spreadbet,
            com.lorrerel.profinanceapi.types.InstrumentType.SPREADBET),
    BOND(R.string.instrumentType_bond, R.string.instrument_type_short_bond, R.attr.color_instrument_type_bond,
            com.lorrerel.profinanceapi.types.InstrumentType.BOND),
    EXCHANGE_TRADE_FUND(R.string.instrumentType_exchange_traded_fund, R.string.instrument_type_short_etf, R.attr.color_instrument_type_etf,
            com.lorrerel.profinanceapi.types.InstrumentType.EXCHANGE_TRADE_FUND),
    T_BILL(R.string.instrumentType_t_bill, R.string.instrument_type_short_t_bill, R.attr.color_instrument_type_t_bill,
            com.lorrerel.profinanceapi.types.InstrumentType.T_BILL),
    SPOT(R.string.instrumentType_spot, R.string.instrument_type_short_spot, R.attr.color_instrument_type_spot,
            com.lorrerel.profinanceapi.types.InstrumentType.SPOT),
    CORPORATE(R.string.instrumentType_corporate, R.string.instrument_type_short_corporate, R.attr.color_instrument_type_corporate,
            com.lorrerel.profinanceapi.types.InstrumentType.CORPORATE);

    public static final Companion Companion = new Companion(null);
    private final int nameID;
    private final int shortNameResId;
    private final int colorResId;
    private final List<com.lorrerel.profinanceapi.types.InstrumentType> instrumentTypes;

    InstrumentType(int nameID, int shortNameResId, int colorResId, com.lorrerel.profinanceapi.types.InstrumentType... instrumentTypes) {
        this.nameID = nameID;
        this.shortNameResId = shortNameResId;
        this.colorResId = colorResId;
        this.instrumentTypes = Collections.unmodifiableList(Arrays.asList(instrumentTypes));
    }

    /**
     * The category's full name (the short name is the chip's label).
     */
    public final int getNameID() {
        return this.nameID;
    }

    public final int getShortNameResId() {
        return this.shortNameResId;
    }

    /**
     * A theme attribute: resolve it against the context that draws the chip.
     */
    public final int getColorResId() {
        return this.colorResId;
    }

    /**
     * The platform types this category covers; ALL covers all of them.
     */
    public final List<com.lorrerel.profinanceapi.types.InstrumentType> getInstrumentTypes() {
        if (this == ALL) {
            return Arrays.asList(com.lorrerel.profinanceapi.types.InstrumentType.values());
        }
        return this.instrumentTypes;
    }

    /**
     * The chip behind the short name: this category's colour with rounded corners.
     */
    public final Drawable createInstrumentTypeBackground(Context context, float cornerRadius) {
        Intrinsics.checkNotNullParameter(context, "context");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(ContextKt.resolveAttributeData(context, this.colorResId));
        return drawable;
    }

    /**
     * The category of a platform type; NONE for a null type.
     */
    public static final InstrumentType of(com.lorrerel.profinanceapi.types.InstrumentType type) {
        if (type == null || type == com.lorrerel.profinanceapi.types.InstrumentType.NONE) {
            return NONE;
        }
        for (InstrumentType category : values()) {
            if (category != ALL && category.instrumentTypes.contains(type)) {
                return category;
            }
        }
        return GENERAL;
    }

    /**
     * The filter tabs for the given platform types: ALL first, then each category that occurs, in
     * declaration order, with the number of types that fall into it.
     */
    public static final InstrumentTypes toInstrumentTypes(List<com.lorrerel.profinanceapi.types.InstrumentType> types) {
        Intrinsics.checkNotNullParameter(types, "types");
        Map<InstrumentType, Integer> counts = new LinkedHashMap<>();
        counts.put(ALL, types.size());
        for (com.lorrerel.profinanceapi.types.InstrumentType type : types) {
            InstrumentType category = of(type);
            if (category != NONE) {
                Integer count = counts.get(category);
                counts.put(category, count == null ? 1 : count + 1);
            }
        }
        List<InstrumentType> categories = new ArrayList<>();
        for (InstrumentType category : values()) {
            if (counts.containsKey(category)) {
                categories.add(category);
            }
        }
        return new InstrumentTypes(categories, counts);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InstrumentType of(com.lorrerel.profinanceapi.types.InstrumentType type) {
            return InstrumentType.of(type);
        }

        public final InstrumentType forType(com.lorrerel.profinanceapi.types.InstrumentType type) {
            return InstrumentType.of(type);
        }

        /**
         * The category of the platform type with this server key.
         */
        public final InstrumentType fromValue(int key) {
            return InstrumentType.of(com.lorrerel.profinanceapi.types.InstrumentType.Companion.fromKey(key));
        }

        public final InstrumentTypes toInstrumentTypes(List<com.lorrerel.profinanceapi.types.InstrumentType> types) {
            return InstrumentType.toInstrumentTypes(types);
        }
    }
}
