/*
 * Change handler for one column checkbox: given the new checked state it adds or removes its field
 * in the option-master default fields, hands the set back to setDefaultFields, then posts an
 * EmptyPlaceholder event on the EventBus.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.EmptyPlaceholder;
import com.lorrerel.core.settings2.OptionMasterSettings;
import com.lorrerel.core.symbolinfo.WatchlistField;

import java.util.SortedSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ColumnToggle extends Lambda implements Function1 {
    ColumnToggle(final WatchlistField it) {
        super(1);
        this.field = it;
    }


    public void onSelectionChanged(boolean selected) {
        OptionMasterSettings settings;
        SortedSet<WatchlistField> defaultFields;
        // Adding a field already present, or removing one that is absent, leaves the set unchanged
        // but still runs the write and the event below.
        if (selected) {
            settings = AppSettings.FeatureFlags.getOptionMasterSettings();
            defaultFields = AppSettings.FeatureFlags.getOptionMasterSettings().getDefaultFields();
            defaultFields.add(this.field);
        } else {
            settings = AppSettings.FeatureFlags.getOptionMasterSettings();
            defaultFields = AppSettings.FeatureFlags.getOptionMasterSettings().getDefaultFields();
            defaultFields.remove(this.field);
        }
        settings.setDefaultFields(defaultFields);

        // Posted after the settings write, so listeners reacting to it read the updated fields.
        EventBus.INSTANCE.onEvent(new EmptyPlaceholder());
    }

    public Object invoke(Object value) {
        // The argument must be a Boolean; any other value fails the cast.
        this.onSelectionChanged(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }

    final WatchlistField field;
}
