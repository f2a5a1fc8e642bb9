/*
 * Success callback of the biometric prompt. It saves the activation code and leaves the switch
 * checked as the user set it.
 */
package com.lorrerel.view.login.alior.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BiometricEnableAction extends Lambda implements Function0 {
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
        return Unit.INSTANCE;
    }
}
