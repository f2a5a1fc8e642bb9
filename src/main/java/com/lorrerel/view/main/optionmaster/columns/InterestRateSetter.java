/*
 * Change handler for the interest rate row: parses the entered text as a number and stores it in
 * the shared settings divided by 100.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InterestRateSetter extends Lambda implements Function1 {
    public static final InterestRateSetter INSTANCE = new InterestRateSetter();

    InterestRateSetter() {
        super(1);
    }

    // The entered percentage is stored as a fraction
    public final void setInterestRate(String it) {
        // Example: the text "2.5" stores 0.025, which InterestRateValueSupplier shows again as
        // 2.5.
        AppSettings.FeatureFlags.getOptionMasterSettings().setInterestRate(TextKt.parseDouble(it) / 100);
    }

    @Override
    public Object invoke(Object obj) {
        setInterestRate((String) obj);
        return Unit.INSTANCE;
    }
}
