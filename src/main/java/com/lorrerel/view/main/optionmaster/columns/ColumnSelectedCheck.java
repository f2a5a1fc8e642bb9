/*
 * Zero-argument function bound to one watchlist field that reports, as a boxed Boolean, whether
 * that field is in the option-master default fields; it reads the settings on every invoke, so it
 * reflects changes made by ColumnToggle.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.symbolinfo.WatchlistField;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class ColumnSelectedCheck extends Lambda implements Function0 {
    ColumnSelectedCheck(final WatchlistField it) {
        super(0);
        this.field = it;
    }
    public final boolean isSelected() {
        return AppSettings.FeatureFlags.getOptionMasterSettings().getDefaultFields().contains(field);
    }

    @Nullable
    public Object invoke() {
        return Boolean.valueOf(this.isSelected());
    }

    final WatchlistField field;
}
