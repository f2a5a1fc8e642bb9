/*
 * Saves a picked ConditionType as its id in the feature-flag alert settings, the reverse of
 * ConditionGetter. The shared INSTANCE handles changes on the condition row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.ConditionType;

final class ConditionSetter extends Lambda implements Function1 {
    public static final ConditionSetter INSTANCE = new ConditionSetter();

    ConditionSetter() {
        super(1);
    }

    public final void setCondition(ConditionType it) {
        // A null argument throws before the settings change.
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.FeatureFlags.getDefaultAlertSettings().setDefaultCondition(it.getId());
    }

    @Override
    public Object invoke(Object arg) {
        setCondition((ConditionType) arg);
        return Unit.INSTANCE;
    }
}
