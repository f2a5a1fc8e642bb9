package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.settings.SettingsSnapshotter;
import com.lorrerel.core.items.ListItem.CheckObject;
import com.lorrerel.core.items.SnapshotEntry;

final class AlertCloseSetter extends Lambda implements Function1 {
    final CheckObject item;
    final ConfirmationsSettings settings;

    AlertCloseSetter(CheckObject item, ConfirmationsSettings settings) {
        super(1);
        this.item = item;
        this.settings = settings;
    }

    /**
     * The flag is written before the detail supplier is invoked, so the recorded SnapshotEntry
     * carries the new value. Without a detail supplier, null is recorded under the section id.
     */
    public final void applyValue(boolean value) {
        AppSettings.FeatureFlags.setAlertCloseConfirmation(value);
        SettingsSnapshotter settingsSnapshotter = SettingsSnapshotter.INSTANCE;
        Function0 detailSupplier = this.item.getExtra();
        settingsSnapshotter.recordChange(detailSupplier != null ? (SnapshotEntry) detailSupplier.invoke() : null, this.settings.getSectionId());
    }

    @Override
    public Object invoke(Object value) {
        // value must be a non-null Boolean, otherwise this throws.
        applyValue(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
