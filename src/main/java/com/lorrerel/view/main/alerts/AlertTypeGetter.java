/*
 * Reads the saved default alert type from the feature-flag alert settings and converts it with
 * QuoteField.Companion.fromValue. The shared INSTANCE is the alert-type row's current-value
 * getter, paired with AlertTypeSetter.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.QuoteField;

final class AlertTypeGetter extends Lambda implements Function0 {
    public static final AlertTypeGetter INSTANCE = new AlertTypeGetter();

    AlertTypeGetter() {
        super(0);
    }

    public final QuoteField getAlertType() {
        return QuoteField.Companion.fromValue(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultAlertType());
    }

    @Override
    public Object invoke() {
        return getAlertType();
    }
}
