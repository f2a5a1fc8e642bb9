/*
 * Applies the same selected-position alerts check as AlertsAutoFitGetter. ChartSettingsDefaults
 * uses it as the visibility condition of the fit-alerts row, so that row is dropped from the
 * trading list whenever the check is false.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

final class AutoFitAvailableGetter extends Lambda implements Function0 {
    public static final AutoFitAvailableGetter INSTANCE = new AutoFitAvailableGetter();

    AutoFitAvailableGetter() {
        super(0);
    }

    public Boolean get() {
        Position selectedPosition = ApiManager.INSTANCE.getSessionManager().getPositions().getSelectedPosition();
        RuleSettings details;
        boolean alertsEnabled = false;
        // Each missing link, whether no selected position or details of null, gives false rather
        // than an exception.
        if (selectedPosition != null && (details = selectedPosition.getDetails()) != null && details.isAlerts()) {
            alertsEnabled = true;
        }

        return alertsEnabled;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
