/*
 * Fallback callback for the biometric prompt: invoking it calls enableBiometric on the owning
 * SettingsFragment's presenter, then returns Unit.
 */
package com.lorrerel.investing.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnFallbackClick extends Lambda<Unit> implements Function0<Unit> {
    final SettingsFragment fragment;

    OnFallbackClick(SettingsFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }

    @Override
    public Unit invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        this.fragment.getPresenter().enableBiometric();
    }
}
