/*
 * Cancel callback for the biometric prompt: invoking it calls resetAdapter on the owning
 * SettingsFragment, which redraws its settings list, then returns Unit.
 */
package com.lorrerel.investing.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnCancelClick extends Lambda<Unit> implements Function0<Unit> {
    final SettingsFragment fragment;

    OnCancelClick(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }

    @Override
    public Unit invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        this.fragment.resetAdapter();
    }
}
