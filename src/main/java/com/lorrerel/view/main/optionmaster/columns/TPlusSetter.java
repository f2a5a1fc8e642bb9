/*
 * Change handler for the T+ row: stores the entered text as the analyzer T+ value when it parses
 * as an integer.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class TPlusSetter extends Lambda implements Function1 {
    public static final TPlusSetter INSTANCE = new TPlusSetter();

    TPlusSetter() {
        super(1);
    }

    public final void setTPlus(String it) {
        // toIntOrNull gives null for text such as "", "1.5" or "abc", and 7 for "7".
        Integer value = StringsKt.toIntOrNull(it);
        // On null nothing is written, so the stored T+ keeps its old value.
        if (value != null) {
            AppSettings.FeatureFlags.getOptionMasterSettings().setAnalyzerTPlus(value.intValue());
        }
    }

    @Override
    public Object invoke(Object obj) {
        setTPlus((String) obj);
        return Unit.INSTANCE;
    }
}
