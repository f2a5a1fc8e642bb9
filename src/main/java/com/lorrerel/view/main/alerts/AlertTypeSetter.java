/*
 * Saves a picked QuoteField as its id in the feature-flag alert settings. The shared INSTANCE is
 * the change handler on the alert-type row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.QuoteField;

final class AlertTypeSetter extends Lambda implements Function1 {
    public static final AlertTypeSetter INSTANCE = new AlertTypeSetter();

    AlertTypeSetter() {
        super(1);
    }

    public final void setAlertType(QuoteField it) {
        // A null argument throws here, so nothing is written.
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.FeatureFlags.getDefaultAlertSettings().setDefaultAlertType(it.getId());
    }

    @Override
    public Object invoke(Object arg) {
        setAlertType((QuoteField) arg);
        // Unit is returned to meet the Function1 contract.
        return Unit.INSTANCE;
    }
}
