/*
 * Supplies the T+ row's text from the stored analyzer T+ value.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TPlusValueSupplier extends Lambda implements Function0 {
    public static final TPlusValueSupplier INSTANCE = new TPlusValueSupplier();

    TPlusValueSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Plain integer text, the same form TPlusSetter accepts, so a value read here and saved
        // unchanged keeps its value.
        return String.valueOf(AppSettings.FeatureFlags.getOptionMasterSettings().getAnalyzerTPlus());
    }
}
