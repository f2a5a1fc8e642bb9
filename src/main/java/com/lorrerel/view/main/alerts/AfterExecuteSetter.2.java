/*
 * Stores a newly picked after-execute state as a one-argument Kotlin function, registered as the
 * change handler of the after-execute choice item. Only the state's id is written, through
 * setAfterExecuteId on the alert settings.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.ActivityState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AfterExecuteSetter extends Lambda implements Function1 {
    public static final AfterExecuteSetter INSTANCE = new AfterExecuteSetter();

    AfterExecuteSetter() {
        super(1);
    }

    public final void setAfterExecute(ActivityState it) {
        // A null state fails here, before anything is written.
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppSettings.FeatureFlags.getAlertSettings().setAfterExecuteId(it.getId());
    }

    @Override
    public Object invoke(Object value) {
        // The untyped argument is cast to ActivityState, so a value of any other type throws
        // ClassCastException. Unit is returned because Function1 must yield a value.
        this.setAfterExecute((ActivityState) value);
        return Unit.INSTANCE;
    }

}
