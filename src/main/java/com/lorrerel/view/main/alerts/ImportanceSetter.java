/*
 * Saves a picked PriorityLevel as its id in the feature-flag alert settings, which
 * ImportanceGetter reads back. The shared INSTANCE is the importance row's change handler.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.PriorityLevel;

final class ImportanceSetter extends Lambda implements Function1 {
    public static final ImportanceSetter INSTANCE = new ImportanceSetter();

    ImportanceSetter() {
        super(1);
    }

    public final void setImportance(PriorityLevel it) {
        // A null argument throws here, before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.FeatureFlags.getDefaultAlertSettings().setDefaultImportance(it.getId());
    }

    @Override
    public Object invoke(Object arg) {
        setImportance((PriorityLevel) arg);
        return Unit.INSTANCE;
    }
}
