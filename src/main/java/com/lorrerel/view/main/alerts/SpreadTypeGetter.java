/*
 * Reads the spread type stored in chart settings on every invoke and serves as the current-value
 * supplier of the spread-type choice item.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.SpreadType;

final class SpreadTypeGetter extends Lambda implements Function0 {
    public static final SpreadTypeGetter INSTANCE = new SpreadTypeGetter();

    SpreadTypeGetter() {
        super(0);
    }

    public SpreadType get() {
        return AppSettings.INSTANCE.getChartSettings().getSpreadType();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
