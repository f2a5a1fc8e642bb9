/*
 * Builds the snapshot entry for the position-closing confirmation: the English label paired with
 * the flag's current value as text. PositionCloseSetter calls it after writing the flag, so the
 * entry holds the new value.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.SnapshotEntry;

final class PositionCloseLabel extends Lambda implements Function0 {
    final ConfirmationsSettings settings;

    PositionCloseLabel(ConfirmationsSettings settings) {
        super(0);
        this.settings = settings;
    }

    public final SnapshotEntry compute() {
        // The English resources keep the recorded label stable whatever language the UI shows.
        String label = ConfirmationsSettings.getEnResources(this.settings).getString(R.string.settings_label_position_closing);
        Intrinsics.checkNotNullExpressionValue(label, "enLocal.getString(R.stri…s_label_position_closing)");
        String value = String.valueOf(AppSettings.FeatureFlags.isPositionClosing());
        return new SnapshotEntry(label, value);
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
