package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.settings.SettingsSnapshotter;
import com.lorrerel.core.items.ListItem.CheckObject;
import com.lorrerel.core.items.SnapshotEntry;

final class OrderCancelSetter extends Lambda implements Function1 {
    final CheckObject item;
    final ConfirmationsSettings settings;

    OrderCancelSetter(CheckObject item, ConfirmationsSettings settings) {
        super(1);
        this.item = item;
        this.settings = settings;
    }

    /**
     * The flag must be written before the detail supplier runs, or the recorded SnapshotEntry would
     * show the old value. With no detail supplier, null is recorded instead.
     */
    public final void applyValue(boolean value) {
        AppSettings.FeatureFlags.setOrderCancelling(value);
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
