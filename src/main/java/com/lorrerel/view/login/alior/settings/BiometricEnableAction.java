package com.lorrerel.view.login.alior.settings;

import c.f.a.a_2;
import c.f.b.o;
import c.z;

/**
 * Runs after the biometric prompt succeeds. It keeps the fragment so the activation code is saved
 * through its view model.
 */
final class BiometricEnableAction extends o implements a_2 {
    final AliorAuthSettingsFragment fragment;

    BiometricEnableAction(AliorAuthSettingsFragment aliorAuthSettingsFragment) {
        super(0);
        this.fragment = aliorAuthSettingsFragment;
    }

    public final void execute() {
        AliorAuthSettingsFragment.presenterOf(this.fragment).saveActivationCode();
    }

    @Override
    public Object invoke() {
        execute();
        return z.a;
    }
}
