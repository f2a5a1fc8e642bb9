/*
 * Reads the saved default condition id from the feature-flag alert settings and maps it to a
 * ConditionType with fromId. The shared INSTANCE supplies the condition row's current value.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.ConditionType;

final class ConditionGetter extends Lambda implements Function0 {
    public static final ConditionGetter INSTANCE = new ConditionGetter();

    ConditionGetter() {
        super(0);
    }

    public final ConditionType getCondition() {
        return ConditionType.Companion.fromId(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultCondition());
    }

    @Override
    public Object invoke() {
        return getCondition();
    }
}
