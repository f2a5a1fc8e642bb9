/*
 * Decides whether the alert-closing item is shown by reading the current session's position on
 * every call.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

final class AlertsEnabledSupplier extends Lambda implements Function0 {
    public static final AlertsEnabledSupplier INSTANCE = new AlertsEnabledSupplier();

    AlertsEnabledSupplier() {
        super(0);
    }

    public final Boolean compute() {
        Position position = ApiManager.INSTANCE.getSessionManager().getCurrentSession().getPosition();
        // With no position or no details the result is false, so the item stays hidden until a
        // position whose details have alerts enabled exists.
        RuleSettings details = position != null ? position.getDetails() : null;
        return details != null && details.isAlerts();
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
