/*
 * Change handler for the volatility row: parses the entered text and stores the number in the
 * shared settings.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VolatilitySetter extends Lambda implements Function1 {
    public static final VolatilitySetter INSTANCE = new VolatilitySetter();

    VolatilitySetter() {
        super(1);
    }

    public final void setVolatility(String it) {
        // Stored with no scaling, so "25" stores 25.0, whereas the interest rate setter would
        // store 0.25.
        AppSettings.FeatureFlags.getOptionMasterSettings().setVolatility(TextKt.parseDouble(it));
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to String; any other type throws ClassCastException.
        setVolatility((String) obj);
        return Unit.INSTANCE;
    }
}
