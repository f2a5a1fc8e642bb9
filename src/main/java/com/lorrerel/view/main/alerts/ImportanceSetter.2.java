/*
 * One-argument Kotlin function registered as the change handler of the importance item. It stores
 * only the chosen PriorityLevel's id, through setImportanceId on the alert settings.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.PriorityLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImportanceSetter extends Lambda implements Function1 {
    public static final ImportanceSetter INSTANCE = new ImportanceSetter();

    ImportanceSetter() {
        super(1);
    }

    public final void setImportance(PriorityLevel it) {
        // A null level fails here, before the settings change.
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppSettings.FeatureFlags.getAlertSettings().setImportanceId(it.getId());
    }

    @Override
    public Object invoke(Object value) {
        // The untyped argument is cast, so a value that is not a PriorityLevel throws
        // ClassCastException. Unit satisfies Function1's return.
        this.setImportance((PriorityLevel) value);
        return Unit.INSTANCE;
    }

}
