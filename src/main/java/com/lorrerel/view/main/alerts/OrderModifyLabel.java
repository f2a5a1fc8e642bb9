/*
 * Builds the snapshot entry for the order-modifying confirmation: the English label paired with
 * the flag's current value as text. OrderModifySetter calls it after writing the flag, so the
 * entry holds the new value.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.SnapshotEntry;

final class OrderModifyLabel extends Lambda implements Function0 {
    final ConfirmationsSettings settings;

    OrderModifyLabel(ConfirmationsSettings settings) {
        super(0);
        this.settings = settings;
    }

    public final SnapshotEntry compute() {
        // The English resources keep the recorded label stable whatever language the UI shows.
        String label = ConfirmationsSettings.getEnResources(this.settings).getString(R.string.settings_label_order_modifying);
        Intrinsics.checkNotNullExpressionValue(label, "enLocal.getString(R.stri…gs_label_order_modifying)");
        String value = String.valueOf(AppSettings.FeatureFlags.isOrderModifying());
        return new SnapshotEntry(label, value);
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
