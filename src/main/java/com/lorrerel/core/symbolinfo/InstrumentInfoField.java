/*
 * Describes the three instrument-info rows (sector, industry and market cap), each holding a label
 * string id, key and value view ids, and a fallback color attribute. SymbolInfoRowBuilder.buildRow
 * switches on a constant to build the row, then reads these getters to fill in the label, the view
 * ids and the fallback color. Companion.fromName turns a stored name back into a constant.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum InstrumentInfoField {
    /**
     * Each constant passes 0 as the color and 8 as the mask. Since 8 & 8 = 8 is nonzero,
     * defaultColorResId becomes R.attr.color_primary_text for all three.
     */
    SECTOR(R.string.si_sector, R.id.investing_id_instrument_sector_key, R.id.investing_id_instrument_sector_value, 0, 8, null),
    INDUSTRY(R.string.si_industry, R.id.investing_id_instrument_industry_key, R.id.investing_id_instrument_industry_value, 0, 8, null),
    MARKET_CAP(R.string.si_market_cap, R.id.investing_id_instrument_market_cap_key, R.id.investing_id_instrument_market_cap_value, 0, 8, null);

    public static final Companion Companion = new Companion(null);

    /**
     * Holds a theme attribute id, not a color value. Row builders resolve it through the context
     * only when a row's color is still -1.
     */
    private final int defaultColorResId;

    private final int keyResId;

    private final int strResId;

    private final int valueResId;

    InstrumentInfoField(final int strResId, final int keyResId, final int valueResId, final int defaultColorResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
        this.defaultColorResId = defaultColorResId;
    }

    // Default-arguments form: bit 8 of the mask selects the primary text color
    InstrumentInfoField(final int strResId, final int keyResId, final int valueResId, final int defaultColorResId, final int mask, final DefaultConstructorMarker marker) {
        this(strResId, keyResId, valueResId, (mask & 8) != 0 ? R.attr.color_primary_text : defaultColorResId);
    }

    public final int getDefaultColorResId() {
        return defaultColorResId;
    }

    public final int getKeyResId() {
        return keyResId;
    }

    public final int getStrResId() {
        return strResId;
    }

    public final int getValueResId() {
        return valueResId;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in declaration order for an exact, case-sensitive match on name() and
         * returns null when nothing matches. A null name throws before the scan starts.
         */
        public final InstrumentInfoField fromName(final String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            final InstrumentInfoField[] values = InstrumentInfoField.values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final InstrumentInfoField instrumentInfoField = values[i];
                if (Intrinsics.areEqual((Object)instrumentInfoField.name(), (Object)name)) {
                    return instrumentInfoField;
                }
            }
            return null;
        }
    }
}
