/*
 * Supplies the current after-execute choice for the alerts settings list as a no-argument Kotlin
 * function. The stored default after-execute id from the feature-flag default alert settings is
 * mapped to an ActivityState through the companion's fromId on every invoke.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.ActivityState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AfterExecuteProvider extends Lambda implements Function0 {
    public static final AfterExecuteProvider INSTANCE = new AfterExecuteProvider();

    AfterExecuteProvider() {
        super(0);
    }

    public final ActivityState getAfterExecute() {
        return ActivityState.Companion.fromId(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultAfterExecute());
    }

    @Override
    public Object invoke() {
        return this.getAfterExecute();
    }

}
