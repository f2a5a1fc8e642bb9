/*
 * Reads the fit-alerts flag from chart settings each time it is invoked; the fit-alerts row uses
 * it as its checked state.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class FitAlertsGetter extends Lambda implements Function0 {
    public static final FitAlertsGetter INSTANCE = new FitAlertsGetter();

    FitAlertsGetter() {
        super(0);
    }

    public final Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getFitAlerts();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
