/*
 * Supplies the text shown in the interest rate row, taken from the stored rate.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InterestRateValueSupplier extends Lambda implements Function0 {
    public static final InterestRateValueSupplier INSTANCE = new InterestRateValueSupplier();

    InterestRateValueSupplier() {
        super(0);
    }

    // The rate is stored as a fraction and shown as a percentage
    @Override
    public final String invoke() {
        // Example: a stored 0.025 becomes 2.5 before being formatted, so the row and the setter
        // both work in percent.
        return NumberFormatter.formatNumber(AppSettings.FeatureFlags.getOptionMasterSettings().getInterestRate() * 100, 2, null, 6, null);
    }
}
