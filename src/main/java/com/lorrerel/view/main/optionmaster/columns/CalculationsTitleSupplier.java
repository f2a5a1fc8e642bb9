/*
 * Supplies the localized title of the calculations section, looking the string up again on every
 * call.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CalculationsTitleSupplier extends Lambda implements Function0 {
    /**
     * Holds no state, so this one shared instance is reused by every header built.
     */
    public static final CalculationsTitleSupplier INSTANCE = new CalculationsTitleSupplier();

    CalculationsTitleSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.INSTANCE.getString((int) R.string.fragment_option_master_settings_caption_calculations);
    }
}
