/*
 * Decides whether alert-related rows should show by checking the selected position's details for
 * an alerts flag. ChartSettingsDefaults uses it as the visibility condition of the show-alerts
 * row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

final class AlertsAutoFitGetter extends Lambda implements Function0 {
    public static final AlertsAutoFitGetter INSTANCE = new AlertsAutoFitGetter();

    AlertsAutoFitGetter() {
        super(0);
    }

    public Boolean get() {
        Position selectedPosition = ApiManager.INSTANCE.getSessionManager().getPositions().getSelectedPosition();
        RuleSettings details;
        boolean alertsEnabled = false;
        // Short-circuit order matters: with no selected position, or with details of null, the
        // result stays false instead of throwing a NullPointerException.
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
