/*
 * Builds the snapshot entry for the alert-closing confirmation. The entry pairs the English label
 * with the flag's current value as text. AlertCloseSetter invokes it after writing the flag, so
 * the entry carries the new value.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.SnapshotEntry;

final class AlertCloseLabel extends Lambda implements Function0 {
    final ConfirmationsSettings settings;

    AlertCloseLabel(ConfirmationsSettings settings) {
        super(0);
        this.settings = settings;
    }

    public final SnapshotEntry compute() {
        // The English resources keep the recorded label the same whatever language the UI shows.
        String label = ConfirmationsSettings.getEnResources(this.settings).getString(R.string.settings_label_alert_closing);
        Intrinsics.checkNotNullExpressionValue(label, "enLocal.getString(R.stri…ings_label_alert_closing)");
        String value = String.valueOf(AppSettings.FeatureFlags.isAlertCloseConfirmation());
        return new SnapshotEntry(label, value);
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
