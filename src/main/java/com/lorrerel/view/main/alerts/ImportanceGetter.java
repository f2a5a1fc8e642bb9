/*
 * Reads the saved default importance id from the feature-flag alert settings and turns it into a
 * PriorityLevel with fromId. The shared INSTANCE supplies the importance row's current value.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.PriorityLevel;

final class ImportanceGetter extends Lambda implements Function0 {
    public static final ImportanceGetter INSTANCE = new ImportanceGetter();

    ImportanceGetter() {
        super(0);
    }

    public final PriorityLevel getImportance() {
        return PriorityLevel.Companion.fromId(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultImportance());
    }

    @Override
    public Object invoke() {
        return getImportance();
    }
}
