/*
 * Supplies the volatility row's text by formatting the stored volatility.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.TextKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VolatilityValueSupplier extends Lambda implements Function0 {
    public static final VolatilityValueSupplier INSTANCE = new VolatilityValueSupplier();

    VolatilityValueSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Read unscaled, matching VolatilitySetter, which stores the parsed text with no factor.
        double volatility = AppSettings.FeatureFlags.getOptionMasterSettings().getVolatility();
        // Formatting goes through TextKt, the same helper family whose parseDouble the setter uses
        // on the way back.
        String formatted = TextKt.formatDouble(volatility);
        return formatted;
    }
}
