/*
 * Reads the show-positions flag from chart settings each time it is invoked, giving the
 * show-positions row its checked state in the trading list.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowPositionsGetter extends Lambda implements Function0 {
    public static final ShowPositionsGetter INSTANCE = new ShowPositionsGetter();

    ShowPositionsGetter() {
        super(0);
    }

    public final Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getShowPositions();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
