/*
 * Saves a picked ActivityState as its id in the feature-flag alert settings, the reverse of
 * AfterExecuteGetter. The shared INSTANCE is the after-execute row's change handler.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.ActivityState;

final class AfterExecuteSetter extends Lambda implements Function1 {
    public static final AfterExecuteSetter INSTANCE = new AfterExecuteSetter();

    AfterExecuteSetter() {
        super(1);
    }

    public final void setAfterExecute(ActivityState it) {
        // A null argument throws here, before the settings are touched.
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.FeatureFlags.getDefaultAlertSettings().setDefaultAfterExecute(it.getId());
    }

    @Override
    public Object invoke(Object arg) {
        setAfterExecute((ActivityState) arg);
        // Returning Unit lets this void setter meet the Function1 contract.
        return Unit.INSTANCE;
    }
}
