/*
 * Reads the saved default after-execute id from the feature-flag alert settings and turns it into
 * an ActivityState with ActivityState.Companion.fromId. The one shared INSTANCE is the
 * after-execute row's current-value getter.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.ActivityState;

final class AfterExecuteGetter extends Lambda implements Function0 {
    public static final AfterExecuteGetter INSTANCE = new AfterExecuteGetter();

    AfterExecuteGetter() {
        super(0);
    }

    public final ActivityState getAfterExecute() {
        return ActivityState.Companion.fromId(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultAfterExecute());
    }

    @Override
    public Object invoke() {
        return getAfterExecute();
    }
}
