/*
 * Supplies the current importance choice for the alerts list as a no-argument Kotlin function. The
 * default importance id stored in the feature-flag default alert settings is mapped to a
 * PriorityLevel through the companion's fromId, read again on each invoke.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.PriorityLevel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ImportanceProvider extends Lambda implements Function0 {
    public static final ImportanceProvider INSTANCE = new ImportanceProvider();

    ImportanceProvider() {
        super(0);
    }

    public final PriorityLevel getImportance() {
        return PriorityLevel.Companion.fromId(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultImportance());
    }

    @Override
    public Object invoke() {
        return this.getImportance();
    }

}
