/*
 * Reads the show-alerts flag from chart settings on every invoke. The alerts row shows it as its
 * checked state whenever that row survives the visibility filter in getItems.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowAlertsGetter extends Lambda implements Function0 {
    public static final ShowAlertsGetter INSTANCE = new ShowAlertsGetter();

    ShowAlertsGetter() {
        super(0);
    }

    public Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getShowAlerts();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
