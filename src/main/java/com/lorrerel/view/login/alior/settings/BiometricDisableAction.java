/*
 * Failure callback of the biometric prompt. It turns the switch back off so the screen no longer
 * shows biometrics as on, then saves a temporary login.
 */
package com.lorrerel.view.login.alior.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BiometricDisableAction extends Lambda implements Function0 {
    final AliorAuthSettingsFragment fragment;

    BiometricDisableAction(AliorAuthSettingsFragment aliorAuthSettingsFragment) {
        super(0);
        this.fragment = aliorAuthSettingsFragment;
    }

    public final void execute() {
        // Unchecking the switch comes before the save, so the switch is already off when the view
        // model is called.
        AliorAuthSettingsFragment.bindingOf(this.fragment).switchBiometric.setChecked(false);
        AliorAuthSettingsFragment.presenterOf(this.fragment).saveTemporaryLogin();
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
