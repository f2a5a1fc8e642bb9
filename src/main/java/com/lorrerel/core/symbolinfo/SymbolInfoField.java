/*
 * Lists the symbol-info rows that can be shown, tying each one to a label string resource, the
 * view ids of its key and value, a default color and an optional alternative label for settings.
 * Every constant is built through the mask constructor with mask 18, so each gets no settings
 * label and the primary-text color attribute. The Companion looks up constants by their exact enum
 * name.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SymbolInfoField {
    /**
     * Mask 18 is 0x10 + 2: bit 2 forces strResIdForSetting to null and bit 0x10 replaces the
     * passed 0 with R.attr.color_primary_text, so every constant here ends up with that color
     * attribute.
     */
    DELTA(R.string.wl_delta, null, R.id.id_symbol_info_delta_key, R.id.id_symbol_info_delta_value, 0, 18, null),
    GAMMA(R.string.wl_gamma, null, R.id.id_symbol_info_gamma_key, R.id.id_symbol_info_gamma_value, 0, 18, null),
    VEGA(R.string.wl_vega, null, R.id.id_symbol_info_vega_key, R.id.id_symbol_info_vega_value, 0, 18, null),
    THETA(R.string.wl_theta, null, R.id.id_symbol_info_theta_key, R.id.id_symbol_info_theta_value, 0, 18, null),
    RHO(R.string.wl_rho, null, R.id.id_symbol_info_rho_key, R.id.id_symbol_info_rho_value, 0, 18, null),
    PL(R.string.wl_pl, null, R.id.id_symbol_info_pl_key, R.id.id_symbol_info_pl_value, 0, 18, null),
    INTRINSIC_PL(
            R.string.wl_intrinsic_pl,
            null,
            R.id.id_symbol_info_intrinsic_pl_key,
            R.id.id_symbol_info_intrinsic_pl_value,
            0,
            18,
            null
    ),
    WHAT_IF(R.string.wl_what_if, null, R.id.id_symbol_info_what_if_key, R.id.id_symbol_info_what_if_value, 0, 18, null);

    public static final Companion Companion = new Companion(null);
    private final int strResId;
    /**
     * Nullable; when null, strResIdForSettings() falls back to strResId.
     */
    private final Integer strResIdForSetting;
    private final int keyResId;
    private final int valueResId;
    /**
     * Can hold a theme attribute id rather than a color id, since the mask default is
     * R.attr.color_primary_text.
     */
    private final int defaultColorResId;


    public final int getDefaultColorResId() {
        return this.defaultColorResId;
    }

    private SymbolInfoField(
            int strResId,
            Integer strResIdForSetting,
            int keyResId,
            int valueResId,
            int defaultColorResId
    ) {
        this.strResId = strResId;
        this.strResIdForSetting = strResIdForSetting;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
        this.defaultColorResId = defaultColorResId;
    }

    // Applies the default arguments selected by the mask bits
    private SymbolInfoField(
            int strResId,
            Integer strResIdForSetting,
            int keyResId,
            int valueResId,
            int defaultColorResId,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Only bits 2 and 0x10 are read; keyResId and valueResId are always passed through
        // unchanged.
        this(strResId,
                (mask & 2) != 0 ? null : strResIdForSetting,
                keyResId,
                valueResId,
                (mask & 0x10) != 0 ? R.attr.color_primary_text : defaultColorResId);
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final Integer getStrResIdForSetting() {
        return this.strResIdForSetting;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    public final int strResIdForSettings() {
        Integer setting = this.strResIdForSetting;
        // For every constant declared above this returns strResId, because mask 18 leaves the
        // settings label null.
        return setting != null ? setting.intValue() : this.strResId;
    }

    public static final class Companion {
        public final SymbolInfoField fromName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            SymbolInfoField[] fields = SymbolInfoField.values();
            for (int i = 0; i < fields.length; i++) {
                SymbolInfoField field = fields[i];
                // Matching is exact and case-sensitive, so "delta" does not find DELTA.
                if (Intrinsics.areEqual(field.name(), name)) {
                    return field;
                }
            }
            // Returns null for an unknown name rather than throwing as valueOf would, so callers
            // must handle null.
            return null;
        }

        private Companion() {
        }

        /**
         * Public overload whose marker is ignored; the static Companion field is created through
         * it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
