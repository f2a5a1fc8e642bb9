/*
 * Option metrics shown in a symbol info view, each tying a label string to the view ids of its key
 * and value cells. The companion's fromName maps a constant name back to a metric.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum OptionGreek {
    P_L(R.string.wl_pl, R.id.id_symbol_info_pl_key, R.id.id_symbol_info_pl_value),
    DELTA(R.string.wl_delta, R.id.id_symbol_info_delta_key, R.id.id_symbol_info_delta_value),
    GAMMA(R.string.wl_gamma, R.id.id_symbol_info_gamma_key, R.id.id_symbol_info_gamma_value),
    VEGA(R.string.wl_vega, R.id.id_symbol_info_vega_key, R.id.id_symbol_info_vega_value),
    THETA(R.string.wl_theta, R.id.id_symbol_info_theta_key, R.id.id_symbol_info_theta_value),
    RHO(R.string.wl_rho, R.id.id_symbol_info_rho_key, R.id.id_symbol_info_rho_value);

    public static final Companion Companion = new Companion(null);
    private final int keyResId;
    private final int strResId;
    private final int valueResId;

    OptionGreek(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matches name() exactly, including letter case: "DELTA" gives DELTA, while "delta" or any
         * unknown name gives null, so callers must handle null. A null name throws from the Kotlin
         * parameter check.
         */
        public final OptionGreek fromName(String name) {
            Object found;
            Intrinsics.checkNotNullParameter(name, "name");
            Object[] values = OptionGreek.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                found = values[index];
                if (Intrinsics.areEqual((Object) ((OptionGreek) found).name(), (Object) name)) {
                    break;
                }
                index++;
            }
            return (OptionGreek) found;
        }
    }
}
